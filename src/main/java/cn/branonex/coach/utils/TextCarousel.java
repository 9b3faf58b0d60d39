/*
 * Rotates a list of strings through a TextSwitcher on the main thread. The carousel holds the
 * switcher, list and index, which TextCarouselRunnable reads and advances on each tick before
 * rescheduling itself. start, stop and setTexts control that chain through the shared Handler.
 */
package cn.branonex.coach.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.branonex.coach.R;

import java.util.List;

public class TextCarousel implements ViewSwitcher.ViewFactory {

	TextSwitcher switcher;
	Context context;
	Handler handler;
	List<String> texts;
	int currentIndex = 0;
	Runnable rotateTask = new TextCarouselRunnable(this);
	
	public TextCarousel(Context context ,TextSwitcher switcher, List<String> texts) {
		this.context = context;
		this.switcher = switcher;
		this.texts = texts;
		handler = new Handler(Looper.getMainLooper());
		// setFactory builds the switcher's child views through makeView right away, so context
		// must be assigned before this call.
		this.switcher.setFactory(this);
	}
	
	public void start() {
		// Each call posts another self-rescheduling chain, and stop removes every pending post of
		// the task.
		handler.post(rotateTask);
	}

	public void setTexts(List<String> texts) {
		this.stop();
		this.currentIndex = 0;
		this.texts = texts;
		this.start();
	}
	
	public List<String> getTexts() {
		return this.texts;
	}
	
	public void stop() {
		handler.removeCallbacks(rotateTask);
	}

	@Override
	public View makeView() {
		TextView text = (TextView) View.inflate(context, R.layout.layout_text_green, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		text.setLayoutParams(params);
		return text;
	}

}
