/*
 * Fans each label and icon setter out to every added layout, in the order added, so one call can
 * style the header, the footer or both; with no layouts added each call does nothing.
 */
package com.tallania.app.pulltorefresh;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 同时设置刷新头和/或加载尾
 */
class LoadingLayoutProxy implements ILoadingLayout {

    /**
     * Filled by getLoadingLayoutProxy when the proxy is created; these are the container's own
     * layouts, so changes show on screen.
     */
    private final List<ILoadingLayout> layouts = new ArrayList<ILoadingLayout>();

    void addLayout(ILoadingLayout layout) {
        layouts.add(layout);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (ILoadingLayout layout : layouts) {
            layout.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (ILoadingLayout layout : layouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (ILoadingLayout layout : layouts) {
            layout.setReleaseLabel(releaseLabel);
        }
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        for (ILoadingLayout layout : layouts) {
            layout.setLoadingDrawable(drawable);
        }
    }
}
