/*
 * Click listener built with a MineFragment$$ViewBinder and the fragment; each click that
 * DebouncingOnClickListener lets through calls fragment.showRewardRules().
 */
package cn.branonex.coach.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that calls showRewardRules() on the fragment and ignores the clicked view.
 */
class RewardRulesClickListener extends DebouncingOnClickListener {
	final MineFragment$$ViewBinder binder;
	final MineFragment fragment;

	RewardRulesClickListener(MineFragment$$ViewBinder binder,
			MineFragment fragment) {
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.showRewardRules();
	}
}
