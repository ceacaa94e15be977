/*
 * Handles the three clickable views on the online search page. The search button finishes the host
 * activity, which makes it act as cancel. The person and circle rows open their search pages with
 * the current input as "searchKey".
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.tallania.app.R;
import com.tallania.app.activity.CircleSearchCircleActivity;
import com.tallania.app.activity.CircleSearchPersonActivity;

class CircelAddNewClickListener implements View.OnClickListener {

    final CircelAddNewFragment fragment;

    CircelAddNewClickListener(CircelAddNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
        case R.id.search:
            // This button acts as "cancel" and closes the page.
            fragment.getHostActivity().finish();
            break;
        case R.id.searchPerson:
            bundle = new Bundle();
            // The text is read at click time. The rows are visible only while the input is
            // non-empty, so the key is normally non-empty.
            bundle.putString("searchKey", fragment.searchEdit.getText().toString());
            fragment.startActivityWithBundle(fragment.getHostActivity(), CircleSearchPersonActivity.class, bundle);
            break;
        case R.id.searchCircle:
            bundle = new Bundle();
            bundle.putString("searchKey", fragment.searchEdit.getText().toString());
            fragment.startActivityWithBundle(fragment.getHostActivity(), CircleSearchCircleActivity.class, bundle);
            break;
        default:
            break;
        }
    }
}
