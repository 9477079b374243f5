/*
 * Flash-sale countdown text. updateCountdown parses the start and end times and draws once. run()
 * starts a one-second loop that redraws until the end time passes, then clears running and calls
 * onFinish.
 */
package com.selretix.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 秒杀倒计时：开始前显示距开始，进行中显示距结束，结束后显示已结束
 */
public class CountDownView extends TextView {

	public interface OnCountDownListener {
		/** 倒计时到达结束时间 */
		void onFinish();
	}

	private long beginTime, endTime;
	private boolean running;
	private OnCountDownListener listener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (show()) {
				postDelayed(this, 1000);
			} else {
				running = false;
				if (listener != null) {
					listener.onFinish();
				}
			}
		}
	};

	public CountDownView(Context context) {
		super(context);
	}

	public CountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 时间格式 yyyy-MM-dd HH:mm:ss；now 为服务器当前时间（未用），返回活动是否还未结束
	 */
	public boolean updateCountdown(String now, String begin, String end) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			beginTime = format.parse(begin).getTime();
			endTime = format.parse(end).getTime();
		} catch (ParseException e) {
			// Unparseable times set both bounds to zero, so show() finds the sale already over.
			beginTime = endTime = 0;
		}
		// Does not start ticking; call run() for that.
		return show();
	}

	public void setListener(OnCountDownListener listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return running;
	}

	public void run() {
		running = true;
		tick.run();
	}

	/** 刷新文字，返回是否还未结束 */
	private boolean show() {
		long now = System.currentTimeMillis();
		// At or past the end time it returns false, which stops the tick loop.
		if (now >= endTime) {
			setText("已结束");
			return false;
		}
		// Seconds left, e.g. 3,725,000 ms gives 3725 s, shown as 01:02:05; hours are not capped at
		// 24.
		long left = (now < beginTime ? beginTime - now : endTime - now) / 1000;
		setText(String.format(Locale.CHINA, "%s %02d:%02d:%02d", now < beginTime ? "距开始" : "距结束", left / 3600,
				left / 60 % 60, left % 60));
		return true;
	}
}
