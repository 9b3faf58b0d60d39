/*
 * Keeps the binder and fragment given at construction. The DebouncingOnClickListener base drops
 * rapid repeat taps, and each tap it lets through runs the fragment's enterCode.
 */
package cn.branonex.coach.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that calls enterCode() on the fragment and ignores the clicked view.
 */
class EnterCodeClickListener extends DebouncingOnClickListener {
	final MineFragment$$ViewBinder binder;
	final MineFragment fragment;

	EnterCodeClickListener(MineFragment$$ViewBinder binder,
			MineFragment fragment) {
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.enterCode();
	}
}
