/*
 * A view that draws LETTERS as a column of equal-height rows and turns touches into letter picks.
 * dispatchTouchEvent maps the touch's y to a row, highlights it through choose, reports each newly
 * entered row to the StringCallback and shows it in the optional TextView. Lifting or cancelling
 * clears the highlight, the background tint and that TextView.
 */
package com.tallania.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z 字母索引条，手指滑到哪个字母就回调哪个字母
 */
public class SideBar extends View {

    /**
     * 27 entries, so each row is one 27th of the view's height.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint();
    /**
     * -1 means no row is highlighted; onDraw paints the chosen row bold.
     */
    private int choose = -1;
    private TextView textDialog;
    private StringCallback letterChangedListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 屏幕中间显示当前字母的 TextView */
    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(StringCallback listener) {
        this.letterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float singleHeight = (float) getHeight() / LETTERS.length;
        // Text is capped at 14 sp or 80% of a row, whichever is smaller.
        float textSize = Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                paint.setColor(Color.parseColor("#666666"));
            }
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Adding a third of the text size to the row's middle roughly centres the letter,
            // which drawText places by its baseline.
            float y = singleHeight * i + singleHeight / 2f + textSize / 3f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch at y 270 in a 540 px view gives 270/540*27 = 13, the letter N; the cast
        // truncates toward zero, so a y just above the view still maps to row 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else {
            setBackgroundColor(0x22000000);
            // Only a change of row fires the callback, so moving within one letter reports it
            // once, and rows outside the range are ignored.
            if (index != choose && index >= 0 && index < LETTERS.length) {
                if (letterChangedListener != null) {
                    letterChangedListener.onResult(LETTERS[index]);
                }
                if (textDialog != null) {
                    textDialog.setText(LETTERS[index]);
                    textDialog.setVisibility(View.VISIBLE);
                }
                choose = index;
            }
        }
        invalidate();
        // Returning true here takes every event of the gesture, including moves beyond the view's
        // edges.
        return true;
    }
}
