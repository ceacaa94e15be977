/*
 * Inflates the home layout and, on each view creation, replaces whatever is in fragment_container
 * with a new MainFragment tagged Main_TAB.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tallania.app.R;

public class HomeFragment extends BaseFragment {
    private FragmentTransaction fragmentTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.home, container, false);

        // The transaction uses the activity's fragment manager, so the container id is looked up
        // in the activity's views; commit runs it asynchronously.
        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, new MainFragment(), "Main_TAB");
        fragmentTransaction.commit();

        return viewRoot;
    }

}
