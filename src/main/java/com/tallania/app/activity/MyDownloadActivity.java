/*
 * Shows downloading and downloaded documents on two tabs, with a manage button in the title bar
 * and a bottom bar whose select-all and delete act on the downloaded tab. editMode is the single
 * switch: toggleEditMode flips it, swaps the button label and the bottom bar's visibility, and on
 * both transitions clears the downloaded fragment's selection and refreshes it. initTabs must have
 * run before any click, because every edit action goes through downedFragment.
 */
package com.tallania.app.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallania.app.R;
import com.tallania.app.adpater.FragmentsTabLayoutAdapter;
import com.tallania.app.fragment.BaseFragment;
import com.tallania.app.fragment.DocDownedFragment;
import com.tallania.app.fragment.DocDowningFragment;

public class MyDownloadActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout          tabLayout;
    private ViewPager          viewPager;
    private DocDowningFragment downingFragment;
    private DocDownedFragment  downedFragment;
    /**
     * Starts hidden (GONE) in initTabs; setTranslucentFlag changes only whether it is enabled, not
     * whether it is visible.
     */
    public  TextView           manageText;     // 管理按钮
    public  LinearLayout       deleteLayout;   // 删除布局
    public  TextView           checkAllText;   // 全选按钮

    public boolean       checkAllState = false;
    public boolean       editMode      = false;
    String[] titles = new String[2];
    private BaseFragment[] fragments = new BaseFragment[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download_2);
        // The bottom bar is wired first, but its click handlers use downedFragment, which only
        // initTabs creates.
        initBottomBar();
        initTabs();

    }

    private void initTabs() {
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.id_title)).setText(R.string.personal_list_item2);
        ((ImageView) findViewById(R.id.id_img_right)).setVisibility(View.GONE);
        manageText = (TextView) findViewById(R.id.id_text_right);
        manageText.setVisibility(View.GONE);
        manageText.setText(R.string.manager);
        manageText.setOnClickListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.tabs_viewpager);
        titles[0] = getResources().getString(R.string.downloading);
        titles[1] = getResources().getString(R.string.downloaded);
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]), true);
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]), false);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        downingFragment = new DocDowningFragment();
        fragments[0] = downingFragment;
        downedFragment = new DocDownedFragment();
        fragments[1] = downedFragment;
        viewPager.setOffscreenPageLimit(2);
        FragmentsTabLayoutAdapter adapter = new FragmentsTabLayoutAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // Added after setupWithViewPager, so it runs alongside the page listener that TabLayout
        // registers.
        viewPager.addOnPageChangeListener(new DownloadPageListener(this));

    }

    private void initBottomBar() {
        deleteLayout = (LinearLayout) findViewById(R.id.ll_delete_button);
        checkAllText = (TextView) findViewById(R.id.tv_checke_all);
        TextView delete = (TextView) findViewById(R.id.tv_delete);
        checkAllText.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_checke_all:
                // 全选或者全清
                downedFragment.toggleSelectAll();
                break;

            // After deleting, editMode is forced to true so the toggle below always leaves edit
            // mode: it sets editMode to false, restores the manager label, hides the bottom bar
            // and clears the selection.
            case R.id.tv_delete: // 删除选中文件
                downedFragment.deleteSelected();
                editMode = true;
                toggleEditMode();
                break;
            case R.id.id_text_right:
                toggleEditMode();
                break;
            case R.id.id_back:
                finish();
                break;
        }
    }

    /**
     * 切换编辑状态
     */
    public void toggleEditMode() {
        if (editMode) {
            // 退出编辑状态
            manageText.setText(R.string.manager);
            deleteLayout.setVisibility(View.GONE);
            editMode = false;

        }
        else {
            // 进入编辑状态
            manageText.setText(R.string.done);
            deleteLayout.setVisibility(View.VISIBLE);
            editMode = true;
        }
        downedFragment.selectedItems.clear();
        downedFragment.refresh();
    }

    /**
     * 根据文件后缀名设置文件种类图标
     */
    public void setFileTypeIcon(int pos, ImageView iv_fileType, String url) {
        switch (url) {
            case "docx":
                iv_fileType.setImageResource(R.drawable.type_word);
                break;
            case "doc":
                iv_fileType.setImageResource(R.drawable.type_word);
                break;
            case "wps":
                iv_fileType.setImageResource(R.drawable.type_word);
                break;
            case "et":
                iv_fileType.setImageResource(R.drawable.type_xls);
                break;
            case "dps":
                iv_fileType.setImageResource(R.drawable.type_ppt);
                break;
            case "xls":
                iv_fileType.setImageResource(R.drawable.type_xls);
                break;
            case "xlsx":
                iv_fileType.setImageResource(R.drawable.type_xls);
                break;
            case "ppt":
                iv_fileType.setImageResource(R.drawable.type_ppt);
                break;
            case "pptx":
                iv_fileType.setImageResource(R.drawable.type_ppt);
                break;
            case "pdf":
                iv_fileType.setImageResource(R.drawable.type_pdf);
        }

    }

    /**
     * 设置管理按钮是否可用
     */
    public void setTranslucentFlag(boolean b) {
        manageText.setEnabled(b);
    }

}
