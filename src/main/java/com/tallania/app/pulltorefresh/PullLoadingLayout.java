/*
 * Builds a centered row of icon, small spinner and gray label in code and switches it between
 * three looks: pulling, ready to release and refreshing. The container drives the looks through
 * pullToRefresh, releaseToRefresh, refreshing and reset, while the ILoadingLayout setters change
 * the stored labels and icon. Icon and spinner start hidden, so a fresh layout shows only the pull
 * label.
 */
package com.tallania.app.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 刷新头 / 加载尾：图标（刷新时换成转圈）+ 提示文字
 */
class PullLoadingLayout extends FrameLayout implements ILoadingLayout {

    private final ImageView iconView;
    private final ProgressBar progressBar;
    private final TextView labelView;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    PullLoadingLayout(Context context, CharSequence pullLabel, CharSequence refreshingLabel, CharSequence releaseLabel) {
        super(context);
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;
        this.releaseLabel = releaseLabel;
        float density = getResources().getDisplayMetrics().density;
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER_VERTICAL);
        // 20 dp in pixels, e.g. 40 px at density 2; the label's 8 dp left gap is converted the
        // same way.
        int iconSize = (int) (20 * density);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        inner.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        inner.addView(progressBar, new LinearLayout.LayoutParams(iconSize, iconSize));
        labelView = new TextView(context);
        labelView.setTextColor(Color.GRAY);
        labelView.setTextSize(14);
        labelView.setPadding((int) (8 * density), 0, 0, 0);
        labelView.setText(pullLabel);
        inner.addView(labelView);
        addView(inner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void pullToRefresh() {
        progressBar.setVisibility(View.GONE);
        // The icon shows only once a drawable is set, since setLoadingDrawable leaves its
        // visibility alone.
        iconView.setVisibility(iconView.getDrawable() == null ? View.GONE : View.VISIBLE);
        labelView.setText(pullLabel);
    }

    void releaseToRefresh() {
        // Only the text changes; icon and spinner stay as pullToRefresh left them.
        labelView.setText(releaseLabel);
    }

    void refreshing() {
        iconView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        labelView.setText(refreshingLabel);
    }

    void reset() {
        pullToRefresh();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // The pull label is shown at once because it is the idle text; the other two labels wait
        // for their next state change.
        labelView.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        // Shows on screen at the next pullToRefresh or reset.
        iconView.setImageDrawable(drawable);
    }
}
