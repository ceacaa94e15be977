// Stand-in for OpenDanmaku (linsea/OpenDanmaku bullet-comment view, not served by any registry):
// one bullet comment that DanmakuView moves and draws.
package com.opendanmaku;

import android.graphics.Canvas;

public interface IDanmakuItem {

    /** Places the item; DanmakuView puts it at its own right edge on the row it picks. */
    void setStartPosition(int x, int y);

    /** Moves the item left by the distance it travels in this many milliseconds. */
    void move(long elapsedMillis);

    void doDraw(Canvas canvas);

    /** True once the item has left the view on the left side. */
    boolean isOut();

    int getCurrX();

    int getWidth();

    int getHeight();
}
