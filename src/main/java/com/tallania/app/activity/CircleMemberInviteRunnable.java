/*
 * Invites each user code in the activity's selectedUsers to the circle's group through
 * EMGroupManager.inviteUser, then posts a success or failure runnable. Both outcomes go through
 * runOnUiThread, because the dialog, toast and finish they trigger must run on the main thread.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMGroupManager;

class CircleMemberInviteRunnable
  implements Runnable
{
  final CircleMemberAddActivity activity;

  CircleMemberInviteRunnable(CircleMemberAddActivity paramCircleMemberAddActivity)
  {
    this.activity = paramCircleMemberAddActivity;
  }
  
  @Override
  public void run()
  {
    try
    {
      Object localObject1 = EMGroupManager.getInstance();
      Object localObject2 = this.activity.circles.getCircleId();
      CircleMemberAddActivity localCircleMemberAddActivity = this.activity;
      // The selection is copied into a String array sized to its current count, and inviteUser
      // gets null as its third argument.
      int i = this.activity.selectedUsers.size();
      String[] localObject3 = new String[i];
      localObject3 = (String[])localCircleMemberAddActivity.selectedUsers.toArray(localObject3);
      ((EMGroupManager)localObject1).inviteUser((String)localObject2, localObject3, null);
      CircleMemberAddActivity localActivity = this.activity;
      Runnable localRunnable = new CircleMemberInviteSuccessRunnable(this);
      localActivity.runOnUiThread(localRunnable);
    }
    catch (Exception localException)
    {
      CircleMemberAddActivity localActivity = this.activity;
      Runnable localRunnable = new CircleMemberInviteFailRunnable(this);
      localActivity.runOnUiThread(localRunnable);
    }
  }
}
