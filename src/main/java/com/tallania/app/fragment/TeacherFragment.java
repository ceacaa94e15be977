/*
 * Shows a list of teachers passed in from outside, or an empty state when there is none.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tallania.app.R;
import com.tallania.app.bean.NetSchoolDetail;
import com.tallania.app.view.LoadingLayout;

import java.util.ArrayList;

public class TeacherFragment extends BaseFragment{
	ArrayList<NetSchoolDetail.TeachersBean> teachers;
	private ListView listView;
	private LoadingLayout loadingLayout;
	/**
	 * Keeps the caller's list reference; call it before onCreateView, because showTeachers reads
	 * the list only there.
	 */
	public void setTeachers(ArrayList<NetSchoolDetail.TeachersBean> teachers){
		this.teachers=teachers;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getActivity(),R.layout.fragment_allclass, null);
		listView = (ListView) view.findViewById(R.id.listView);
		loadingLayout = (LoadingLayout) view.findViewById(R.id.ldl_loadingLayout);
		showTeachers();
		return view;
	}

	private void showTeachers() {
		// A null list and an empty list both show the empty state, and the list view is left
		// without an adapter or click listener.
		if(teachers==null||teachers.size()==0){
			loadingLayout.showEmpty();
		}else{
			// 隐藏进度条
			loadingLayout.showContent();
			// 展示教师列表
			listView.setAdapter(new TeacherListAdapter(this));
			// 条目点击事件
			listView.setOnItemClickListener(new TeacherItemClickListener(this));
		}
	}
}
