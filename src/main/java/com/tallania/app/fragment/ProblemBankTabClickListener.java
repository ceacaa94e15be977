/*
 * Opens MainActivity's search for the page currently shown in the fragment's view pager. It passes
 * the grade and subject strings plus the matching entry of fragment.fragments. Pages other than 0
 * and 1 do nothing.
 */
package com.tallania.app.fragment;

import android.view.View;

import com.tallania.app.R;
import com.tallania.app.activity.MainActivity;

class ProblemBankTabClickListener implements View.OnClickListener {
    final MassiveProblemBankFragment fragment;

    ProblemBankTabClickListener(MassiveProblemBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast to MainActivity assumes that activity hosts the fragment; any other host throws
        // ClassCastException.
        switch (fragment.viewPager.getCurrentItem()) {
            case 0: {
                ((MainActivity) fragment.getActivity()).openSearch(fragment.getString(R.string.grade), fragment.getResources().getString(R.string.subject),
                        fragment.fragments[0]);
                break;
            }
            case 1: {
                ((MainActivity) fragment.getActivity()).openSearch(fragment.getString(R.string.grade), fragment.getResources().getString(R.string.subject),
                        fragment.fragments[1]);
            }
        }
    }
}
