/*
 * Button handler that removes all new-friend messages. It clears the stored messages through
 * CacheManager, empties the activity's in-memory list and notifies the adapter, so the list
 * redraws empty; the button index is not used.
 */
package com.tallania.app.activity;

import com.tallania.app.database.CacheManager;
import com.tallania.app.popup.ButtonItemClickListener;

class ClearNewFriendsListener
  implements ButtonItemClickListener
{
  final CircleMessageNewFriendActivity activity;

  ClearNewFriendsListener(CircleMessageNewFriendActivity paramCircleMessageNewFriendActivity)
  {
    this.activity = paramCircleMessageNewFriendActivity;
  }
  
  @Override
  public void onButtonItemClick(int paramInt)
  {
    CacheManager localCacheManager = CacheManager.getInstance();
    localCacheManager.clearMessages();
    this.activity.messages.clear();
    // The notify call must follow the clear, or the list would keep drawing rows that no longer
    // exist.
    this.activity.adapter.notifyDataSetChanged();
  }
}
