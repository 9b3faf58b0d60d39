/*
 * Drives a count-up on mineMoney by reposting itself on the fragment's handler.
 */
package cn.branonex.coach.fragment;

import java.text.DecimalFormat;

/**
 * Counts the balance up from "from" to "to" in steps of "from", one step every 20 ms on the
 * fragment's handler, and ends on the exact target.
 */
class MoneyCountRunnable implements Runnable {
	final MineFragment fragment;
	final float to;
	final float step;
	final DecimalFormat format;
	float current;

	MoneyCountRunnable(MineFragment fragment, float from, float to, DecimalFormat format) {
		this.fragment = fragment;
		this.current = from;
		this.step = from;
		this.to = to;
		this.format = format;
	}

	@Override
	public void run() {
		// Ends the chain once mineMoney is null.
		if (fragment.mineMoney == null) return;
		// Example: counting from 12.5 to 50 shows 12.5, 25 and 37.5; current then reaches 50, and
		// that run shows 50.
		if (current < to) {
			fragment.mineMoney.setText(format.format(current));
			current += step;
			fragment.handler.postDelayed(this, 20);
		} else {
			fragment.mineMoney.setText(format.format(to));
		}
	}
}
