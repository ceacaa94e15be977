package com.tallania.app.activity;

import android.app.Activity;
import android.widget.Toast;

import com.tallania.app.R;

class CircleMemberAddSuccessRunnable
  implements Runnable
{
  final CircleMemberAddRunnable parent;

  CircleMemberAddSuccessRunnable(CircleMemberAddRunnable paramCircleMemberAddRunnable)
  {
    this.parent = paramCircleMemberAddRunnable;
  }
  
  @Override
  public void run()
  {
    this.parent.activity.progressDialog.dismiss();
    CircleMemberAddActivity localCircleMemberAddActivity1 = this.parent.activity;
    CircleMemberAddActivity localCircleMemberAddActivity2 = this.parent.activity;
    int i = R.string.add_circle_is_success;
    Object localObject = localCircleMemberAddActivity2.getString(i);
    localObject = Toast.makeText(localCircleMemberAddActivity1, (CharSequence)localObject, Toast.LENGTH_SHORT);
    ((Toast)localObject).show();
    this.parent.activity.setResult(Activity.RESULT_OK);
    this.parent.activity.finish();
  }
}
