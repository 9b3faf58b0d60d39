/*
 * ShareAdapter calls onItemClick with the clicked row, its adapter position and its channel.
 */
package cn.branonex.coach.share;

import android.view.View;

/**
 * A pick in the share sheet. Returns true when the pick was handled.
 */
public interface OnShareItemClickListener {
	boolean onItemClick(View view, int position, ShareChannel channel);
}
