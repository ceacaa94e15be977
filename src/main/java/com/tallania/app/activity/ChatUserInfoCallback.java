/*
 * Handles a JSON user-info response by storing the user's name as the chat title that is shared
 * through ChatActivity, then asking the activity's chat view to redraw its title; errors are
 * ignored.
 */
package com.tallania.app.activity;

import com.android.volley.VolleyError;
import com.tallania.app.bean.User;
import com.tallania.app.utils.JsonResponseListener;
import com.tallania.app.utils.JsonUtils;

import org.json.JSONObject;

class ChatUserInfoCallback
  implements JsonResponseListener
{
  final ChatActivity activity;

  ChatUserInfoCallback(ChatActivity paramChatActivity)
  {
    this.activity = paramChatActivity;
  }
  
  @Override
  public void onError(VolleyError paramVolleyError) {}
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    String localObject = paramJSONObject.toString();
    User user = JsonUtils.fromJson(localObject, User.class);
    String str = user.getUserName();
    // chatTitle is reached through the class name, so every ChatActivity reads this same value.
    ChatActivity.chatTitle = str;
    // Without a chat view the title is only stored, and the redraw is skipped.
    if (this.activity.chatView != null)
    {
      this.activity.chatView.refreshTitle();
    }
  }
}
