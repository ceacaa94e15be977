/*
 * Runs on the UI thread after members were added. It dismisses the progress dialog, shows
 * add_circle_is_success, then sets RESULT_OK before finishing, so the calling screen receives an
 * OK result.
 */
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
    Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.add_circle_is_success), Toast.LENGTH_SHORT).show();
    this.parent.activity.setResult(Activity.RESULT_OK);
    this.parent.activity.finish();
  }
}
