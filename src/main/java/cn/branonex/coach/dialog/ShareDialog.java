/*
 * Share sheet, full width at the bottom of the screen, with two horizontal RecyclerViews of
 * ShareChannel entries, an optional title and description, and a cancel view that dismisses. The
 * constructor builds every view, so the setters work straight after construction. setShareItems
 * takes a pair of top and bottom lists, and refreshLists fills the adapters and shows or hides the
 * bottom row. setTitleText and setDescText hide empty text, then updateDividers hides the top
 * divider when both are hidden. setContent gives one click listener to both adapters.
 */
package cn.branonex.coach.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.share.ShareAdapter;
import cn.branonex.coach.share.ShareChannel;
import cn.branonex.coach.share.OnShareItemClickListener;

import java.util.List;

public class ShareDialog extends Dialog {

	/**
	 * first fills the top row and second the bottom row.
	 */
	Pair<List<ShareChannel>,List<ShareChannel>> shareItems;

	TextView titleView, descView, cancelView;
	RecyclerView topList, bottomList;
	ShareAdapter topAdapter, bottomAdapter;
	View topDivider, bottomDivider;

	public ShareDialog(Context context) {
		super(context, R.style.dialogUpdateTheme);
		initViews(context);
	}

	private void initViews(Context context) {
		setContentView(R.layout.widget_dialog_share);

		Window window = getWindow();
		WindowManager.LayoutParams windowLayout = window.getAttributes();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		windowLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(windowLayout);

		titleView = (TextView) findViewById(R.id.share_title);
		descView = (TextView) findViewById(R.id.share_desc);
		topList = (RecyclerView) findViewById(R.id.share_list_top);
		bottomList = (RecyclerView) findViewById(R.id.share_list_bottom);
		cancelView = (TextView) findViewById(R.id.share_cancel);
		topDivider = findViewById(R.id.share_divider_1);
		bottomDivider = findViewById(R.id.share_divider_2);

		LinearLayoutManager topLayoutManager = new LinearLayoutManager(
				context);
		topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(
				context);
		bottomLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

		topList.setLayoutManager(topLayoutManager);
		bottomList.setLayoutManager(bottomLayoutManager);

		topAdapter = new ShareAdapter(context);
		bottomAdapter = new ShareAdapter(context);

		topList.setAdapter(topAdapter);
		bottomList.setAdapter(bottomAdapter);
		
		cancelView.setOnClickListener(new ShareDismissListener(this));

	}
	
	@Override
	public void show() {
		// Any exception thrown while showing is caught, and the dialog then simply does not
		// appear.
		try{super.show(); }catch(Exception e){}
	}

	public void setShareItems(
			Pair<List<ShareChannel>, List<ShareChannel>> shareItems) {
		// A null pair leaves the adapters and row visibility as they were.
		this.shareItems = shareItems;
		refreshLists();
	}

	public void setTitleText(String text) {
		this.titleView.setText(text);
		this.titleView
				.setVisibility(TextUtils.isEmpty(text) ? View.GONE
						: View.VISIBLE);
		updateDividers();
	}

	public void setDescText(String text) {
		this.descView.setText(text);
		this.descView
				.setVisibility(TextUtils.isEmpty(text) ? View.GONE
						: View.VISIBLE);
		updateDividers();
	}

	void refreshLists() {
		if (this.shareItems != null) {
			List<ShareChannel> topChannels = this.shareItems.first,
					bottomChannels = this.shareItems.second;
			// Example: (empty, [A, B]) moves [A, B] to the top row and leaves the bottom list
			// null, so the bottom row is hidden.
			if ((topChannels == null || topChannels.size() == 0) && bottomChannels != null) {
				topChannels = bottomChannels;
				bottomChannels = null;
			}
			// When both lists are empty or null, nothing is changed and the previous rows stay on
			// screen.
			if (topChannels != null && topChannels.size() > 0) {
				topAdapter.setChannels(topChannels);
				topAdapter.notifyDataSetChanged();

				if (bottomChannels != null && bottomChannels.size() > 0) {
					bottomAdapter.setChannels(bottomChannels);
					bottomAdapter.notifyDataSetChanged();
					bottomList.setVisibility(View.VISIBLE);
					bottomDivider.setVisibility(View.VISIBLE);
				} else {
					bottomList.setVisibility(View.GONE);
					bottomDivider.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * The top divider shows when either the title or the description is visible.
	 */
	void updateDividers() {
		if (titleView.getVisibility() == View.GONE
				&& descView.getVisibility() == View.GONE) {
			this.topDivider.setVisibility(View.GONE);
		} else {
			this.topDivider.setVisibility(View.VISIBLE);
		}
	}

	public void setContent(OnShareItemClickListener content) {
		if(topAdapter!=null){
			topAdapter.setOnItemClickListener(content);
			topAdapter.notifyDataSetChanged();
		}
		if(bottomAdapter!=null){
			bottomAdapter.setOnItemClickListener(content);
			bottomAdapter.notifyDataSetChanged();
		}
	}

}
