/*
 * A pull-to-refresh header for a list, inflated from xlistview_header with zero height so it
 * starts hidden. A caller grows it with setVisiableHeight as the user pulls and drives setState
 * through 0 (normal), 1 (release to refresh) and 2 (refreshing). Each change swaps the arrow and
 * spinner, animates the arrow and updates the hint. The previous state is kept because the arrow
 * animation depends on the transition.
 */
package com.tallania.app.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.app.R;

public class RefreshHeader extends LinearLayout {

    // 图片旋转
    private ImageView arrowView;
    private ProgressBar progressBar;
    private TextView hintView;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    /**
     * Both arrow rotations last 180 ms.
     */
    private final int animDuration = 180;
    private int state = 0;
    private LinearLayout headerView;

    public RefreshHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Height 0 hides the header until setVisiableHeight enlarges it.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 0);

        headerView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header, null);
        // The lookups below find the arrow, hint and spinner through this layout, because
        // headerView is now its child.
        addView(headerView, layoutParams);
        // 控制"下拉刷新"那个View的对其方式，居底
        setGravity(Gravity.BOTTOM);

        // 图片
        arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        // 提示信息
        hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        // 圈圈 ，在刷新时显示
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // 设置图片动画---1
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(animDuration);
        // fillAfter keeps the arrow pointing up after the animation ends instead of snapping back.
        rotateUpAnimation.setFillAfter(true);

        // 设置图片动画---2
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(animDuration);
        rotateDownAnimation.setFillAfter(true);

        // 点击事件
        setOnClickListener(new HeaderClickListener(this));
    }

    // 设置当前状态
    public void setState(int state) {
        // Repeated calls with the same state return at once, so the arrow animation is not
        // restarted.
        if (state == this.state) {// 当前状态等于需要设置的状态
            return;
        }
        if (state == 2) {// 在刷新状态
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);// 隐藏图片
            progressBar.setVisibility(View.VISIBLE);// 显示圈圈
        } else {// 其它状态
            arrowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case 0: // 原始状态
                // Going from 1 back to 0 rotates the arrow down again. Coming from 2, the arrow
                // was hidden and only its animation is cleared.
                if (this.state == 1) {
                    arrowView.startAnimation(rotateDownAnimation);
                }
                if (this.state == 2) {
                    arrowView.clearAnimation();
                }
                hintView.setText(R.string.xlistview_header_hint_normal);
                break;
            case 1: // 释放刷新状态
                if (this.state != state) {
                    // Clearing first lets the up-rotation start cleanly even if the down-rotation
                    // is still running.
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnimation);
                    hintView.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case 2: // 刷新状态
                hintView.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
                break;
        }
        // The state is recorded last, so the switch above can compare the old and new states.
        this.state = state;
    }

    // 设置头部的可见高度
    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0, so -15 becomes 0 and the header is fully hidden.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    // 获取头部的可见高度
    public int getVisiableHeight() {
        // This is the laid-out height, which reflects a new setVisiableHeight value only after the
        // next layout pass.
        return headerView.getHeight();
    }
}
