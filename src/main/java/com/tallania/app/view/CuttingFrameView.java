/*
 * Draws a semi-transparent mask over the view with a centred square window outlined in white, and
 * crops that square out of a screenshot. The square is 4/5 of the view width, runs from width/10
 * to 9/10 of the width, and is centred vertically. drawMask stores width, height, frameSize and
 * frameTop on each draw and cropBitmap reads them, so cropping gives the right region only after
 * the view has been drawn. Touches are never consumed, so views beneath receive them.
 */
package com.tallania.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.tallania.app.ChatStyleables;
import com.tallania.app.R;
import com.tallania.app.utils.BitmapUtils;
import com.tallania.app.utils.ScreenUtils;

public class CuttingFrameView extends View {
	private int width;
	private int height;
	private int frameSize;
	private int frameTop;
	private int frameOffset;
	public CuttingFrameView(Context context) {
		this(context,null);
	}
	public CuttingFrameView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public CuttingFrameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, ChatStyleables.CuttingFrameView,
				defStyle, 0);
		// Styled attribute index 0, falling back to 59dp converted to pixels with the current
		// display metrics.
		frameOffset = a.getDimensionPixelSize(0,
				(int) TypedValue
						.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP,
								59, getResources()
										.getDisplayMetrics()));
	}
	@Override
	public void draw(Canvas canvas) {
		// The mask is painted before super.draw, so anything the base View draws ends up above it.
		drawMask(canvas);
		super.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
	
	private void drawMask(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		// 绘制遮罩
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		int color = getResources().getColor(R.color.Semi_transparent);
		paint.setColor(color);
		paint.setAntiAlias(true);
		// 取景框
		Paint linePaint = new Paint();
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(Color.WHITE);
		linePaint.setStrokeWidth(1);
		linePaint.setAntiAlias(true);

		// Example: width 1000 and height 1600 give frameSize 800, frameTop 400 and frameBottom
		// 1200; the four mask rectangles then cover rows 0–400, columns 0–100, columns 900–1000
		// and rows 1200–1600, leaving the 800-pixel square clear.
		frameSize = width * 4 / 5;
		// 取景框上边位置
		frameTop = (height - frameSize) / 2;
		int frameBottom = frameTop + frameSize;
		// 扣出正方形
		canvas.drawRect(0, 0, width, frameTop, paint);
		canvas.drawRect(0, frameTop, width / 10, frameBottom, paint);
		canvas.drawRect(width * 9 / 10, frameTop, width, frameBottom, paint);
		canvas.drawRect(0, frameBottom, width, height, paint);
		// 绘制正方形边框
		// 上
		canvas.drawLine(width / 10, frameTop, width * 9 / 10, frameTop, linePaint);
		// 左
		canvas.drawLine(width / 10, frameTop, width / 10, frameBottom, linePaint);
		// 右
		canvas.drawLine(width * 9 / 10, frameTop, width * 9 / 10, frameBottom,
				linePaint);
		// 下
		canvas.drawLine(width / 10, frameBottom, width * 9 / 10, frameBottom, linePaint);
	
	}
	
	/**
	 * Takes the bottom `height` rows of a screenshot at this view's width, which assumes the view
	 * sits at the screen's bottom-left. It then cuts the square inset by one pixel on each side to
	 * drop the white border: with the numbers above, x 101, y 401 and size 798.
	 */
	public Bitmap cropBitmap(Activity context){
		Bitmap screen = Bitmap.createBitmap(ScreenUtils.takeScreenshot(context), 0, 
				ScreenUtils.getScreenHeight(context) - height, width, height);
		Bitmap bitmap = Bitmap.createBitmap(screen, width / 10 + 1,
				frameTop + 1, frameSize - 2, frameSize - 2);
		return BitmapUtils.convert(bitmap);
	}

	
}
