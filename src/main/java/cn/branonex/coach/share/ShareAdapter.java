/*
 * Binds a list of ShareChannel to RecyclerView rows inflated from item_share_channel and forwards
 * row clicks to one OnShareItemClickListener. Holder looks up the icon and title views once per
 * created row, so binding only sets values.
 */
package cn.branonex.coach.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.coach.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the share sheet: each channel shows its icon and title; a click goes to the item click
 * listener.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.Holder> {

	final LayoutInflater inflater;
	List<ShareChannel> channels = new ArrayList<>();
	OnShareItemClickListener itemClickListener;

	public ShareAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list by reference and does not notify the view; call notifyDataSetChanged
	 * afterwards if rows are already shown.
	 */
	public void setChannels(List<ShareChannel> channels) {
		this.channels = channels;
	}

	public void setOnItemClickListener(OnShareItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(inflater.inflate(R.layout.item_share_channel, parent, false));
	}

	@Override
	public void onBindViewHolder(final Holder holder, int position) {
		final ShareChannel channel = channels.get(position);
		holder.icon.setImageResource(channel.iconRes);
		holder.title.setText(channel.title);
		// The listener is read at click time, so one set after binding still gets clicks.
		// getAdapterPosition reports the row's current position, which can differ from the bound
		// one after moves and is -1 while the row is being removed.
		holder.itemView.setOnClickListener(v -> {
			if (itemClickListener != null) itemClickListener.onItemClick(v, holder.getAdapterPosition(), channel);
		});
	}

	@Override
	public int getItemCount() {
		return channels.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView icon;
		final TextView title;

		Holder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.share_item_icon);
			title = (TextView) itemView.findViewById(R.id.share_item_title);
		}
	}
}
