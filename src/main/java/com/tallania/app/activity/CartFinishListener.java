/*
 * Closes the shopping cart activity when the attached view is clicked, by calling finish on the
 * activity it was built with.
 */
package com.tallania.app.activity;

import android.view.View;

class CartFinishListener implements View.OnClickListener {
    final MyShoppingCartActivity activity;

    CartFinishListener( MyShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view) {
        activity.finish();
    }

}
