/*
 * Counts unread messages off the main thread, then, back on it, writes the total into the
 * new-message notification and posts it under ID 371. The total is the sum of unread counts over
 * all IM conversations plus the unread count from CircleMessageDao. A total of 0 posts nothing.
 */
package com.tallania.app.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.easemob.chat.EMConversation;
import com.tallania.app.R;
import com.tallania.app.database.CircleMessageDao;
import com.tallania.app.im.helper.ImHelper;

import java.util.List;

final class UnreadCountTask extends AsyncTask<Void, Void, Integer> {

    UnreadCountTask(Context context, RemoteViews remoteViews, NotificationManager notificationManager, Notification notification) {
        super();
        this.context = context;
        this.remoteViews = remoteViews;
        this.notificationManager = notificationManager;
        this.notification = notification;
    }

    protected Integer doInBackground(Void... avoid)
    {
        // Runs on a background thread, where loading conversations and querying the database do
        // not block the UI.
        return countUnreadMessages(avoid);
    }

    protected void onPostExecute(Integer integer)
    {
        // onPostExecute runs on the main thread, where the RemoteViews are filled and the
        // notification is posted.
        showUnreadCount(integer);
    }

    protected Integer countUnreadMessages(Void avoid[])
    {
        int i = 0;
        List<EMConversation> list = ImHelper.getInstance().loadConversationList();
        int j = 0;
        for(j = 0; j < list.size(); j++)
            i += list.get(j).getUnreadMsgCount();

        CircleMessageDao circlemessagedao = new CircleMessageDao(context);
        // Conversations with 2 and 1 unread plus 3 unread circle messages give 6.
        j = i + circlemessagedao.getUnreadCount();
        return Integer.valueOf(j);

    }

    protected void showUnreadCount(Integer integer)
    {
        if(integer.intValue() > 0)
        {
            // The count fills the format argument of the receive_new_message_unRead_message_count
            // string.
            remoteViews.setTextViewText(R.id.tv_newMessage_unReadCount, String.format(context.getResources().getString(R.string.receive_new_message_unRead_message_count), new Object[] {
                integer
            }));
            notificationManager.notify(371, notification);
        }
    }

    final Context context;
    final RemoteViews remoteViews;
    final NotificationManager notificationManager;
    final Notification notification;
}
