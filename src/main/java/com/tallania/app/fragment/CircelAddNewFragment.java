/*
 * Builds the online search page. onCreateView binds the input, the cancel button, the hint block
 * and its person and circle rows, then attaches a CircelAddNewTextWatcher and a shared
 * CircelAddNewClickListener. The watcher shows the hint block and fills its tips as the user
 * types, and the listener reads searchEdit when a row is clicked. The fields these helpers use are
 * package-private so that they can reach them.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;

/**
 * 在线搜索（找人 / 找圈子）
 * 输入关键字后显示“搜索用户 / 搜索圈子”两项，点击打开对应的搜索页；“取消”关闭页面
 */
public class CircelAddNewFragment extends BaseFragment {

    /**
     * Read by the click listener when a row is tapped.
     */
    EditText searchEdit;
    private TextView searchButton;
    /**
     * Hidden or shown by the text watcher according to whether the input is empty.
     */
    LinearLayout searchInfoLayout;
    private LinearLayout searchPersonLayout;
    private LinearLayout searchCircleLayout;
    TextView personTipView;
    TextView circleTipView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView(inflater, container, R.layout.fragment_circel_add_new);
        searchEdit = (EditText) rootView.findViewById(R.id.search_content);
        searchButton = (TextView) rootView.findViewById(R.id.search);
        searchInfoLayout = (LinearLayout) rootView.findViewById(R.id.searchInfo);
        searchPersonLayout = (LinearLayout) rootView.findViewById(R.id.searchPerson);
        searchCircleLayout = (LinearLayout) rootView.findViewById(R.id.searchCircle);
        personTipView = (TextView) rootView.findViewById(R.id.personId);
        circleTipView = (TextView) rootView.findViewById(R.id.circleId);

        searchEdit.addTextChangedListener(new CircelAddNewTextWatcher(this));
        // One listener serves all three views and picks the action by view id.
        CircelAddNewClickListener clickListener = new CircelAddNewClickListener(this);
        searchButton.setOnClickListener(clickListener);
        searchPersonLayout.setOnClickListener(clickListener);
        searchCircleLayout.setOnClickListener(clickListener);
        return rootView;
    }
}
