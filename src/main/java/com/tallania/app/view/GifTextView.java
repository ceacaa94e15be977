/*
 * A TextView whose text can hold animated emoji frames. setGifText clears the gifFrames vector and
 * builds a spannable through EmojiSpanner, passing it this view's frameCache and the gifFrames
 * vector that the background thread walks. Each instance starts its own thread in the constructor;
 * while the static running flag is true and the view has window focus, the thread runs every frame
 * drawable and requests a redraw, then sleeps frameDelay ms. The thread and setGifText both lock
 * on gifFrames.
 */
package com.tallania.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Hashtable;
import java.util.Vector;

public class GifTextView extends TextView implements Runnable {

	// 判断解析gif线程是否执行
	public static boolean running = true;
	// 每一帧之间的间隔时间
	private final int frameDelay = 100;

	private Vector<EmojiAnimationDrawable> gifFrames;
	private Context context = null;
	/**
	 * Keyed by Integer and kept across setGifText calls, since only gifFrames is cleared there.
	 */
	private Hashtable<Integer, EmojiAnimationDrawable> frameCache;

	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		gifFrames = new Vector<EmojiAnimationDrawable>();
		frameCache = new Hashtable<Integer, EmojiAnimationDrawable>();
		// 起线程刷新gif
		new Thread(this).start();
	}

	public GifTextView(Context context) {
		super(context);
		this.context = context;
		gifFrames = new Vector<EmojiAnimationDrawable>();
		frameCache = new Hashtable<Integer, EmojiAnimationDrawable>();
		// 起线程刷新gif
		new Thread(this).start();
	}

	/**
	 * 设置文本
	 */
	public void setGifText(String text) {
		synchronized (gifFrames) {
			if (gifFrames.size() > 0)
				gifFrames.clear();
		}

		setText(EmojiSpanner.buildSpannable(context, text, frameCache,
				gifFrames));
	}

	@Override
	public void run() {
		// 执行解析，刷新
		while (running) {
			// Without window focus the frames are not advanced, but the loop still sleeps and
			// checks again.
			if (super.hasWindowFocus()) {
				synchronized (gifFrames) {
					for (int i = 0; i < gifFrames.size(); i++) {
						(gifFrames.get(i)).run();
					}
				}
				// postInvalidate is used because this loop runs off the UI thread.
				this.postInvalidate();
			}
			pauseFrame();
		}
	}

	/**
	 * An interruption is only printed; the loop keeps going while running is true.
	 */
	private void pauseFrame() {
		try {
			Thread.sleep(frameDelay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


}
