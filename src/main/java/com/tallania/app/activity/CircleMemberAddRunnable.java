/*
 * Adds each user code in the activity's selectedUsers to the circle's group through
 * EMGroupManager.addUsersToGroup, then posts a success or failure runnable. Both outcomes go
 * through runOnUiThread, because the dialog, toast and finish they trigger must run on the main
 * thread.
 */
package com.tallania.app.activity;

import com.easemob.chat.EMGroupManager;

class CircleMemberAddRunnable
  implements Runnable
{
  final CircleMemberAddActivity activity;

  CircleMemberAddRunnable(CircleMemberAddActivity paramCircleMemberAddActivity)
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
      // The selection is copied into a String array sized to its current count, e.g. 3 picks give
      // a 3-slot array.
      int i = this.activity.selectedUsers.size();
      String[] localObject3 = new String[i];
      String[] localObject4 = (String[])localCircleMemberAddActivity.selectedUsers.toArray(localObject3);
      ((EMGroupManager)localObject1).addUsersToGroup((String)localObject2, localObject4);
      CircleMemberAddActivity localActivity = this.activity;
      Runnable localRunnable = new CircleMemberAddSuccessRunnable(this);
      localActivity.runOnUiThread(localRunnable);
    }
    catch (Exception localException)
    {
      CircleMemberAddActivity localActivity = this.activity;
      Runnable localRunnable = new CircleMemberAddFailRunnable(this);
      localActivity.runOnUiThread(localRunnable);
    }
  }
}
