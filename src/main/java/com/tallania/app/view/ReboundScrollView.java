/*
 * ScrollView that lets its first child be dragged past either end at half speed and springs back
 * on release. It records the child's laid-out rectangle and checks on touch-down whether the view
 * is at the top or bottom. During moves it keeps checking until an edge is reached, then shifts
 * the child's layout while pulling. On release it animates back and restores the recorded
 * rectangle. Every event still goes on to the normal ScrollView handling.
 */
package com.tallania.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 仿IOS的弹性效果ScrollView
 *
 */
public class ReboundScrollView extends ScrollView {

    // 子容器View
    private View contentView;
    /**
     * The child's resting position from the last layout; every pull offset is measured from it and
     * release returns to it.
     */
    private Rect contentRect = new Rect();
    // 开始触摸的Y位置
    private float startY;
    /**
     * Edge flags captured for the current gesture; both are true when the content is shorter than
     * the view.
     */
    private boolean atTop = false;
    private boolean atBottom = false;
    /**
     * Set once the child has been moved, so release only resets when a pull actually happened.
     */
    private boolean isPulling = false;
    /**
     * When false, the top edge never counts as pullable, so only upward pulls at the bottom are
     * possible.
     */
    private boolean canPullDown = true;

    public ReboundScrollView(Context context){
        super(context);
    }
    public ReboundScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setIsCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }


    @Override
    protected void onFinishInflate(){
        // Only the first child is tracked; with no child, touches pass straight through.
        if(getChildCount() > 0){
            contentView = getChildAt(0);
        }
        super.onFinishInflate();
    }

    // 记录contentView的初始位置
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);
        if (contentView != null) {
            contentRect.set(contentView.getLeft(),
                    contentView.getTop(), contentView.getRight(),
                    contentView.getBottom());
        }
    }

    // 处理触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        if(contentView == null){
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                atTop = checkCanPullDown();
                atBottom = checkCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if(isPulling){
                    // The child is laid back at its rest rectangle at once, while the animation
                    // runs from the pulled top, so it looks like a spring-back.
                    TranslateAnimation animation = new TranslateAnimation(0, 0,
                            contentView.getTop(), contentRect.top);
                    animation.setDuration(300);
                    contentView.startAnimation(animation);
                    contentView.layout(contentRect.left, contentRect.top,
                            contentRect.right, contentRect.bottom);
                    atTop = false;
                    atBottom = false;
                    isPulling = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // If no edge was reached at touch-down, the start point and flags are refreshed on
                // each move, so a scroll that reaches an edge begins pulling from there.
                if (!(atTop || atBottom)) {
                    startY = ev.getY();
                    atTop = checkCanPullDown();
                    atBottom = checkCanPullUp();
                    break;
                }
                int deltaY = (int) (ev.getY() - startY);
                // A pull follows only the direction away from the reached edge, or either
                // direction when both edges hold.
                boolean shouldMove = (atTop && deltaY > 0)
                        || (atBottom && deltaY < 0) || (atBottom && atTop);
                if (shouldMove) {
                    // Half the drag distance is applied; a 100px drag moves the child 50px, and
                    // the int cast truncates odd values.
                    int offset = (int) (deltaY * 0.5f);//阻尼系数
                    contentView.layout(contentRect.left,contentRect.top + offset, contentRect.right, contentRect.bottom + offset);
                    isPulling = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean checkCanPullDown() {
        // Counts as top when scrolled to 0, or when the content ends above the visible bottom, and
        // only while pulling down is allowed.
        return (this.canPullDown && (this.getScrollY() == 0 || this.contentView.getHeight() < this.getHeight() + this.getScrollY()));
    }


    private boolean checkCanPullUp() {
        // Counts as bottom when the content's height is at most the visible bottom in scroll
        // coordinates.
        return this.contentView.getHeight() <= this.getHeight() + this.getScrollY();
    }

}
