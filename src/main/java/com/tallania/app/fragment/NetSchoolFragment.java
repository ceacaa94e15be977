/*
 * Lists online schools fetched from the server and opens a school screen on tap. The loading
 * layout's retry re-runs the load. The adapter shares the schools list that the response listener
 * clears and refills. Loading starts once the activity is created. Each request carries the
 * "NetSchool" tag, and onDestroy cancels requests under that tag. The back button pops the host's
 * fragment back stack.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tallania.app.R;
import com.tallania.app.activity.NetSchoolActivity;
import com.tallania.app.adpater.NetSchoolAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.NetSchool;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

/**
 * 网上学校
 */
public class NetSchoolFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Shared by the adapter and the response listener. It is final, so the adapter's reference
     * stays valid when the listener clears and refills it.
     */
    final ArrayList<NetSchool> schools = new ArrayList<NetSchool>();
    NetSchoolAdapter adapter;
    LoadingLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflateView(inflater, container, R.layout.fragment_net_school);
        layout.findViewById(R.id.id_back).setOnClickListener(this);
        loadingLayout = (LoadingLayout) layout.findViewById(R.id.ldl_loadingLayout);
        // Retry shows the loading state and then calls loadSchools again.
        loadingLayout.setRetryListener(new NetSchoolRefreshListener(this));
        ListView listView = (ListView) layout.findViewById(R.id.lv_net_school);
        adapter = new NetSchoolAdapter(getHostActivity(), schools);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The spinner shows from here until the response listener switches to content, empty or
        // error.
        loadingLayout.showLoading();
        loadSchools();
    }

    final void loadSchools() {
        // The "NetSchool" tag must match the cancelAll call in onDestroy; change both together.
        HttpUtils2.get("http://www.learning.example/api/app/home/GetSchoolList", new NetSchoolResponseListener(this), "NetSchool");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on the adapter returning NetSchool objects from getItemAtPosition.
        NetSchool school = (NetSchool) parent.getItemAtPosition(position);
        Bundle bundle = new Bundle();
        bundle.putString("schoolCode", school.getSchoolCode());
        // The school name is passed under the key "videoName", not a school-named key.
        bundle.putString("videoName", school.getSchoolName());
        startActivityWithBundle(getHostActivity(), NetSchoolActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                // Pops the host activity's back stack; popBackStack does nothing when that stack
                // is empty.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests under this screen's tag before the fragment goes away.
        mApplication.getInstance().cancelAll("NetSchool");
        super.onDestroy();
    }
}
