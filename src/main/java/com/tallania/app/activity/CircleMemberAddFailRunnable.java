package com.tallania.app.activity;

import android.widget.Toast;

import com.tallania.app.R;

class CircleMemberAddFailRunnable
  implements Runnable
{
  final CircleMemberAddRunnable parent;

  CircleMemberAddFailRunnable(CircleMemberAddRunnable paramCircleMemberAddRunnable)
  {
    this.parent = paramCircleMemberAddRunnable;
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
