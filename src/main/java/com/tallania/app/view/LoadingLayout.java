/*
 * A FrameLayout that switches between a progress indicator, an empty hint, an error hint and its
 * own inflated children. Each show method calls showState, which makes visible either one state
 * view or all other children and hides the rest. Showing content with no other children hides the
 * layout itself. Tapping the error hint goes through RetryClickListener to retry, which calls the
 * listener from setRetryListener if one is set.
 */
package com.tallania.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.app.R;

/**
 * 加载状态布局：加载中 / 内容 / 无数据 / 出错(点击重试)。
 * 布局文件里写在它里面的子 View 就是内容；没有子 View 时，显示内容即把自己隐藏。
 */
public class LoadingLayout extends FrameLayout {

    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private OnRefreshListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 作为覆盖层时挡住下面的内容和点击
        if (getBackground() == null) {
            // A background set in the layout is kept; one is only filled in when none was given.
            setBackgroundColor(getResources().getColor(R.color.window_background));
        }
        // Being clickable makes the layout consume taps so they do not reach views beneath it.
        setClickable(true);
        loadingView = new ProgressBar(context);
        emptyView = createHintView(context, "暂无数据");
        errorView = createHintView(context, "加载失败，点击重试");
        errorView.setOnClickListener(new RetryClickListener(this));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // All three state views start hidden, so nothing but content can show before a show method
        // runs.
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的内容在状态视图之后加入，把状态视图放回最上层；开始时显示内容
        loadingView.bringToFront();
        emptyView.bringToFront();
        errorView.bringToFront();
        // After inflation content shows by default; with no inflated children this hides the whole
        // layout.
        showContent();
    }

    private TextView createHintView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        // 16 dp padding, for example 32 px at density 2, enlarges the hint and the tappable area
        // of the error view.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** 出错页点击重试时回调 */
    public void setRetryListener(OnRefreshListener retryListener) {
        this.retryListener = retryListener;
    }

    public void showLoading() {
        showState(loadingView);
    }

    public void showEmpty() {
        showState(emptyView);
    }

    public void showError() {
        showState(errorView);
    }

    public void showContent() {
        showState(null);
    }

    public boolean isShowingError() {
        // Checks the layout's own visibility too, so a hidden layout never reports an error as
        // showing.
        return getVisibility() == VISIBLE && errorView.getVisibility() == VISIBLE;
    }

    void retry() {
        if (retryListener != null) {
            retryListener.onRefresh();
        }
    }

    // state 为 null 时显示内容
    private void showState(View state) {
        boolean hasContent = false;
        // Children are told apart by identity: anything that is not one of the three state views
        // counts as content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == emptyView || child == errorView) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else {
                hasContent = true;
                child.setVisibility(state == null ? VISIBLE : GONE);
            }
        }
        // For example, showContent on a layout with no inflated children leaves nothing to show,
        // so the layout goes GONE.
        if (state == null && !hasContent) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
