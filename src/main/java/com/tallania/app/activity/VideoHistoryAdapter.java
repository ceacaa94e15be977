/*
 * Renders the video watch history rows from MyVideoHistoryActivity.histories, reusing recycled
 * rows through a VideoHistoryViewHolder kept in the view tag. Each bind fills the title,
 * description and thumbnail, sets checkbox visibility from isManageMode, restores the checked
 * state from the activity's selectedMap, and attaches a new VideoCheckListener for that position.
 * The holder is also written to the activity's shared editor field on every bind.
 */
package com.tallania.app.activity;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.tallania.app.R;
import com.tallania.app.utils.HttpUtils2;

/**
 * 我的视频观看历史列表项适配器
 */
public final class VideoHistoryAdapter extends BaseAdapter {
    private Context context;
    final MyVideoHistoryActivity activity;

    public VideoHistoryAdapter(MyVideoHistoryActivity activity,
                               Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count follows the activity's history list, so the list must be notified after
        // that list changes.
        return activity.histories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(final int index, View view,
                        ViewGroup viewGroup) {

        if (view == null) {
            view = View.inflate(
                    context, R.layout.videohistory_list_view_item, null);
            // The holder is kept in activity.editor, so that field points at the row bound most
            // recently.
            activity.editor = new VideoHistoryViewHolder(VideoHistoryAdapter.this);

            view.setTag(activity.editor);
            activity.editor.thumbImage = (NetworkImageView) view.findViewById(R.id.id_videohistory_thumb);
            activity.editor.titleView = (TextView) view.findViewById(R.id.id_videohistory_title);
            activity.editor.descripView = (TextView) view.findViewById(R.id.id_videohistory_descrip);
            activity.editor.checkBox = (CheckBox) view.findViewById(R.id.isCheck);
        }
        else {
            activity.editor = (VideoHistoryViewHolder) view.getTag();
        }

        // 标题
        activity.editor.titleView.setText(activity.histories.get(index).getVideoName());

        // 描述
        if (activity.histories.get(index).getVideoPointName() != null ) {
            // The point name may hold HTML markup, which fromHtml turns into styled text.
            activity.editor.descripView.setText(Html.fromHtml(
                    activity.histories.get(index).getVideoPointName()));
        }
        else {
            // Clearing the text matters for recycled rows, which would otherwise keep the earlier
            // entry's description.
            activity.editor.descripView.setText("");
        }

        // 缩略图
        activity.editor.thumbImage.setDefaultImageResId(R.drawable.info_pic);
        // The same placeholder drawable stands in while the image loads and when loading fails.
        activity.editor.thumbImage.setErrorImageResId(R.drawable.info_pic);
        // The cover picture name is URI-encoded before it is appended to the fixed base address,
        // and the image is fetched through the shared Volley image loader.
        activity.editor.thumbImage.setImageUrl("http://www.videos.example/" +
                        Uri.encode( activity.histories.get(index).getCoverPic()),
                HttpUtils2.getImageLoader());

        if (activity.isManageMode) {
            activity.editor.checkBox.setVisibility(View.GONE);
        } else {
            activity.editor.checkBox.setVisibility(View.VISIBLE);
        }

        // The old listener is detached first because it still holds the position this recycled row
        // showed before; for example, a row moved from position 3 to 12 would otherwise have its
        // setChecked(false) remove entry 3 from the selection.
        activity.editor.checkBox.setOnCheckedChangeListener(null);

        // The checked state comes from selectedMap, keyed by position, not from the reused
        // checkbox.
        if (activity.selectedMap.containsKey(index)) {
            activity.editor.checkBox.setChecked(true);
        } else {
            activity.editor.checkBox.setChecked(false);
        }

        // 设置列表项选择监听器
        activity.editor.checkBox.setOnCheckedChangeListener(new VideoCheckListener(VideoHistoryAdapter.this, index));

        return view;
    }

}
