/*
 * Runs on the UI thread after the invite succeeds. It dismisses the progress dialog, shows
 * add_circle_is_success and finishes the activity without setting a result, so the caller receives
 * the default canceled result.
 */
package com.tallania.app.activity;

import android.widget.Toast;

import com.tallania.app.R;

class CircleMemberInviteSuccessRunnable
  implements Runnable
{
  final CircleMemberInviteRunnable parent;

  CircleMemberInviteSuccessRunnable(CircleMemberInviteRunnable paramCircleMemberInviteRunnable)
  {
    this.parent = paramCircleMemberInviteRunnable;
  }
  
  @Override
  public void run()
  {
    this.parent.activity.progressDialog.dismiss();
    Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.add_circle_is_success), Toast.LENGTH_SHORT).show();
    this.parent.activity.finish();
  }
}
