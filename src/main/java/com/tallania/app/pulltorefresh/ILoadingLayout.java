package com.tallania.app.pulltorefresh;

import android.graphics.drawable.Drawable;

/**
 * 下拉刷新头 / 上拉加载尾的文字和图标
 */
public interface ILoadingLayout {

    /** 拉动中（还没到可刷新的距离）显示的文字 */
    void setPullLabel(CharSequence pullLabel);

    /** 刷新中显示的文字 */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** 拉到可刷新的距离、松手即刷新时显示的文字 */
    void setReleaseLabel(CharSequence releaseLabel);

    /** 拉动时显示的图标，null 表示不显示 */
    void setLoadingDrawable(Drawable drawable);
}
