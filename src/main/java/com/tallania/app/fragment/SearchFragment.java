/*
 * Search screen that shows the saved search history and a grid of hot search keys, and opens
 * SearchActivity with the typed or chosen key. onCreateView builds the views and loads the history
 * from SearchHistoryDao. onActivityCreated then requests the hot list over HTTP under the tag
 * "hotSearch", which onDestroy cancels. A tap on either grid copies the key into the text box and
 * clicks the search button, so every search goes through onClick. onClick checks for empty input,
 * saves the key and launches the results screen, and the clear button asks for confirmation before
 * the history is wiped.
 */
package com.tallania.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.activity.SearchActivity;
import com.tallania.app.adpater.SearchKeyAdapter;
import com.tallania.app.application.mApplication;
import com.tallania.app.bean.SearchKey;
import com.tallania.app.database.HotKeyDao;
import com.tallania.app.database.SearchHistoryDao;
import com.tallania.app.utils.HttpUtils2;
import com.tallania.app.utils.ToastUtils;
import com.tallania.app.view.ReboundScrollView;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    ReboundScrollView searchKeysLayout;
    EditText searchContent;
    SearchKeyAdapter searchRecordAdapter, hotSearchAdapter;
    /**
     * Both lists are created with the fragment, not with its view, so they outlive a rebuilt view;
     * each is handed to its adapter in initViews.
     */
    ArrayList<SearchKey> searchRecords = new ArrayList<SearchKey>();
    ArrayList<SearchKey> hotSearchKeys = new ArrayList<>();
    private TextView searchButton;
    private TextView clearRecordButton;
    private CardView searchRecordCard;
    private CardView hotSearchRecordCard;
    LinearLayout searchTips;
    FrameLayout searchNothing;
    private GridView searchRecordList;
    private GridView hotSearchRecordList;
    ListView searchTipsList;
    SearchHistoryDao searchHistoryDao;
    HotKeyDao hotKeyDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflateView(inflater, container, R.layout.search);
        initViews(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the grids and adapters set up in initViews already exist
        // when the hot-search request is sent.
        loadHotSearch();
    }

    private void loadHotSearch() {
        String url = "http://www.school-portal.example/api/app/home/GetVideoSpecialList?gradeCode=&courseCode=&keyCode=&sortkey=hot&pageindex=1";
        // The tag given here is the one onDestroy passes to cancelAll; the two must stay equal.
        HttpUtils2.get(url, new HotSearchResponseListener(this), "hotSearch");
    }

    private void initViews(View root) {
        searchHistoryDao = new SearchHistoryDao(getActivity());
        hotKeyDao = new HotKeyDao(getActivity());
        // Cleared first because the list field outlives the view; if onCreateView runs again for
        // the same fragment, the history would otherwise be appended a second time.
        searchRecords.clear();
        searchRecords.addAll(searchHistoryDao.getAll());
        searchContent = (EditText) root.findViewById(R.id.search_content);
        searchButton = (TextView) root.findViewById(R.id.search);
        clearRecordButton = (TextView) root.findViewById(R.id.clear_record);
        searchRecordCard = (CardView) root.findViewById(R.id.search_record);
        searchNothing = (FrameLayout) root.findViewById(R.id.search_nothing);
        hotSearchRecordCard = (CardView) root.findViewById(R.id.hot_search_record);
        searchTips = (LinearLayout) root.findViewById(R.id.search_tips);
        searchTipsList = (ListView) root.findViewById(R.id.search_tips_list);
        searchNothing.setVisibility(View.GONE);
        searchRecordList = (GridView) root.findViewById(R.id.search_record_list);
        // Both grids report taps to this fragment, and onItemClick tells them apart by the id of
        // the parent view.
        searchRecordAdapter = new SearchKeyAdapter(searchRecords, getActivity());
        searchRecordList.setAdapter(searchRecordAdapter);
        searchRecordList.setOnItemClickListener(this);
        searchKeysLayout = (ReboundScrollView) root.findViewById(R.id.searchKeys_layout);
        hotSearchRecordList = (GridView) root.findViewById(R.id.hot_search_record_list);
        hotSearchAdapter = new SearchKeyAdapter(hotSearchKeys, getActivity());
        hotSearchRecordList.setAdapter(hotSearchAdapter);
        hotSearchRecordList.setOnItemClickListener(this);
        // Every text change goes to SearchTextWatcher, which is given this fragment.
        searchContent.addTextChangedListener(new SearchTextWatcher(this));
        searchButton.setOnClickListener(this);
        clearRecordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // An empty box stops here with a toast, so neither the history store nor
                // SearchActivity receives an empty key.
                if (TextUtils.isEmpty(searchContent.getText())) {
                    ToastUtils.showToast(getActivity().getResources().getString(R.string.search_content_canot_null),
                            Gravity.CENTER, 0, 0, getActivity());
                    return;
                }
                String searchKey = searchContent.getText().toString();
                // The key is handed to SearchKeySaveTask before the results screen is started;
                // both get the same string.
                new SearchKeySaveTask(this, searchKey).execute();
                Bundle data = new Bundle();
                data.putString("SearchKey", searchKey);
                // Grade and subject carry the plain label strings rather than a chosen value, type
                // is "all", and SearchContent is passed as null.
                data.putString("grade", getResources().getString(R.string.grade));
                data.putString("subject", getResources().getString(R.string.subject));
                data.putString("type", "all");
                data.putParcelableArrayList("SearchContent", null);
                startActivityWithBundle(getActivity(), SearchActivity.class, data);
                break;
            case R.id.clear_record:
                // The confirmation dialog only appears when the history store holds at least one
                // entry; with a count of zero, a toast is shown instead.
                if (searchHistoryDao.getCount() > 0) {
                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
                    dialog.setMessage(getActivity().getResources().getString(R.string.Are_you_sure_clear_record));
                    // Confirming runs ClearSearchHistoryListener and cancelling runs
                    // DismissDialogListener, each given this fragment.
                    dialog.setPositiveButton(getActivity().getResources().getString(R.string.Sure_yj), new ClearSearchHistoryListener(this));
                    dialog.setNegativeButton(getActivity().getResources().getString(R.string.cancel_yj), new DismissDialogListener(this));
                    dialog.show();
                } else {
                    ToastUtils.showToast(getActivity().getResources().getString(R.string.No_search_record),
                            Gravity.CENTER, 0, 0, getActivity());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The box is emptied on every resume, so coming back from SearchActivity shows a blank
        // input.
        searchContent.setText("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            // A tapped key follows the button path: setText, cursor moved to the end, then
            // performClick, which calls onClick with the search button so the empty check, the
            // history save and the launch all apply.
            case R.id.search_record_list:
                String searchKey = parent.getItemAtPosition(position).toString();
                searchContent.setText(searchKey);
                searchContent.setSelection(searchKey.length());
                searchButton.performClick();
                break;
            case R.id.search_tips_list:
            case R.id.hot_search_record_list:
                // searchKey was declared in the first case; the whole switch body is one scope, so
                // this case assigns it afresh.
                searchKey = parent.getItemAtPosition(position).toString();
                searchContent.setText(searchKey);
                searchContent.setSelection(searchKey.length());
                searchButton.performClick();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending request carrying the tag used by loadHotSearch.
        mApplication.getInstance().cancelAll("hotSearch");
    }
}
