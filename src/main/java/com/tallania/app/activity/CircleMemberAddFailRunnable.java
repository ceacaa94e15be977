/*
 * Runs on the UI thread after adding members fails. It dismisses the activity's progress dialog
 * and shows a short add_circle_is_failed toast, and the activity stays open.
 */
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
    Toast.makeText(this.parent.activity, this.parent.activity.getString(R.string.add_circle_is_failed), Toast.LENGTH_SHORT).show();
  }
}
