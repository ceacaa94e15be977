// Stand-in for OpenDanmaku (linsea/OpenDanmaku bullet-comment view, not served by any registry):
// shows the added items scrolling over the view on a few rows. Added items wait in a queue and enter at the right
// edge on a row with room; show() runs the animation, hide() stops and hides it (items stay), clear() drops all.
package com.opendanmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class DanmakuView extends View {

    private static final float ROW_HEIGHT_DIP = 32f;
    private static final float GAP_DIP = 24f;

    private final LinkedList<IDanmakuItem> waiting = new LinkedList<>();
    private final ArrayList<ArrayList<IDanmakuItem>> rows = new ArrayList<>();
    private boolean running;
    private long lastFrameTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        running = true;
        lastFrameTime = SystemClock.uptimeMillis();
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        running = false;
        setVisibility(INVISIBLE);
    }

    public void clear() {
        running = false;
        synchronized (waiting) {
            waiting.clear();
        }
        rows.clear();
        invalidate();
    }

    public void addItem(IDanmakuItem item) {
        synchronized (waiting) {
            waiting.add(item);
        }
        if (running) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        long elapsed = now - lastFrameTime;
        lastFrameTime = now;
        layoutRows();
        for (ArrayList<IDanmakuItem> row : rows) {
            Iterator<IDanmakuItem> it = row.iterator();
            while (it.hasNext()) {
                IDanmakuItem item = it.next();
                item.move(elapsed);
                if (item.isOut()) {
                    it.remove();
                } else {
                    item.doDraw(canvas);
                }
            }
        }
        pickWaitingItems();
        if (hasItems()) {
            postInvalidateOnAnimation();
        }
    }

    private void layoutRows() {
        int rowHeight = dip(ROW_HEIGHT_DIP);
        int count = Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / rowHeight);
        while (rows.size() < count) {
            rows.add(new ArrayList<IDanmakuItem>());
        }
    }

    /** Puts waiting items at the right edge of the first row whose last item has moved far enough in. */
    private void pickWaitingItems() {
        int rowHeight = dip(ROW_HEIGHT_DIP);
        int gap = dip(GAP_DIP);
        int right = getWidth();
        for (int r = 0; r < rows.size(); r++) {
            ArrayList<IDanmakuItem> row = rows.get(r);
            if (!row.isEmpty()) {
                IDanmakuItem last = row.get(row.size() - 1);
                if (last.getCurrX() + last.getWidth() + gap > right) {
                    continue;
                }
            }
            IDanmakuItem item;
            synchronized (waiting) {
                item = waiting.poll();
            }
            if (item == null) {
                return;
            }
            int y = getPaddingTop() + r * rowHeight + Math.max(0, (rowHeight - item.getHeight()) / 2);
            item.setStartPosition(right, y);
            row.add(item);
        }
    }

    private boolean hasItems() {
        for (ArrayList<IDanmakuItem> row : rows) {
            if (!row.isEmpty()) {
                return true;
            }
        }
        synchronized (waiting) {
            return !waiting.isEmpty();
        }
    }

    private int dip(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
