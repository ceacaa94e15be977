package com.tallania.app.activity;

import android.widget.Toast;

import com.tallania.app.R;

class CircleMemberInviteFailRunnable
  implements Runnable
{
  final CircleMemberInviteRunnable parent;

  CircleMemberInviteFailRunnable(CircleMemberInviteRunnable paramCircleMemberInviteRunnable)
  {
    this.parent = paramCircleMemberInviteRunnable;
  }
  
  @Override
  public void run()
  {
    this.parent.activity.progressDialog.dismiss();
    CircleMemberAddActivity localCircleMemberAddActivity1 = this.parent.activity;
    CircleMemberAddActivity localCircleMemberAddActivity2 = this.parent.activity;
    int i = R.string.add_circle_is_failed;
    Object localObject = localCircleMemberAddActivity2.getString(i);
    localObject = Toast.makeText(localCircleMemberAddActivity1, (CharSequence)localObject, Toast.LENGTH_SHORT);
    ((Toast)localObject).show();
  }
}
