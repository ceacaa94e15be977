/*
 * Keeps the activity's selectedUsers collection in step with one friend row's checkbox by adding
 * or removing that friend's user code. Outside create mode it also relabels the activity's
 * right-hand text, depending on whether any user is still selected.
 */
package com.tallania.app.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.bean.CircleFriends;

class CircleFriendCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final CircleFriendsExpandAdapter adapter;
  final CircleFriends friend;

  CircleFriendCheckListener(CircleFriendsExpandAdapter paramCircleFriendsExpandAdapter, CircleFriends paramCircleFriends)
  {
    this.adapter = paramCircleFriendsExpandAdapter;
    this.friend = paramCircleFriends;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      String str = this.friend.getUserCode();
      this.adapter.activity.selectedUsers.add(str);
    }
    else
    {
      String str1 = this.friend.getUserCode();
      this.adapter.activity.selectedUsers.remove(str1);
    }
    boolean bool = this.adapter.activity.isCreate;
    // In create mode only the selection changes, and the right text is left as it is.
    if (bool)
      return;
    int i = this.adapter.activity.selectedUsers.size();
    // With one or more selections the text reads Sure_yj. Unchecking the last one brings it back
    // to cancel_yj.
    if (i != 0)
    {
      CircleMemberAddActivity localObject = this.adapter.activity;
      String string = localObject.getResources().getString(R.string.Sure_yj);
      TextView textView = this.adapter.activity.rightText;
      textView.setText(string);
      return;
    }
    CircleMemberAddActivity localObject2 = this.adapter.activity;
    String str2 = localObject2.getResources().getString(R.string.cancel_yj);
    TextView localTextView = this.adapter.activity.rightText;
    localTextView.setText(str2);
  }
}
