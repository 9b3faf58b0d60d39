/*
 * Shows a full-width dialog at the bottom of the screen listing TipsParams entries in a GridView.
 * The list has one column in vertical mode or columnCount columns in horizontal mode, with an
 * optional title, title colour, license image and a cancel button that dismisses. Constructors
 * only store settings, and onCreate finds the views and calls initViews, so refresh and setItems
 * need onCreate to have run first. Clicks on cells reach the shared listener with the cell's
 * position through ItemClickListener (horizontal) or AdapterItemClickListener (vertical).
 */
package cn.branonex.coach.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends Dialog {

	private TextView titleView;
	private GridView gridView;
	private Button cancelButton;
	private ImageView licenseImage;

	/**
	 * Only LAYOUT_HORIZONTAL (0) selects the grid layout, and any other value is treated as
	 * vertical. The constructor taking only a theme leaves it at 0.
	 */
	private int layoutMode;
	/**
	 * A colour resource id; 0 keeps the layout's own title colour.
	 */
	private int titleColor;
	/**
	 * Only stored and returned here.
	 */
	private int selectedPosition;
	private boolean showLicense;

	private String title;

	private Resources resources;

	/**
	 * The same list reference the adapter holds when it is non-null, so getItemPosition and
	 * getItemText see changes made through setItems.
	 */
	private List<TipsParams> items;

	private ItemAdapter adapter;

	/**
	 * Package-visible so the click listener classes can call it; while it is null, clicks do
	 * nothing.
	 */
	OnItemClickListener listener;

	public ActionSheetDialog(Context context, int theme) {
		super(context, theme);

	}

	public ActionSheetDialog(Context context, String title, int titleColor,
			List<TipsParams> values) {

		this(context, LAYOUT_VERTICAL, title, values);
		// Set after delegating because the chained constructors do not take a colour.
		this.titleColor = titleColor;
	}

	public ActionSheetDialog(Context context, String title,
			List<TipsParams> values) {
		this(context, LAYOUT_VERTICAL, title, values);
	}

	public ActionSheetDialog(Context context, List<TipsParams> values,
			boolean showLicense) {
		this(context, LAYOUT_VERTICAL, values);
		this.showLicense = showLicense;
	}

	public ActionSheetDialog(Context context, List<TipsParams> values) {
		this(context, LAYOUT_VERTICAL, values);
	}

	public ActionSheetDialog(Context context, int layoutMode,
			List<TipsParams> values) {
		this(context, layoutMode, null, values);
	}

	public ActionSheetDialog(Context context, int layoutMode, String title,
			List<TipsParams> values) {

		this(context, R.style.dialogUpdateTheme);

		this.layoutMode = layoutMode;

		this.items = values;
		// A null title leaves the field null, which later hides the title view.
		if (title != null)
			this.title = title;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_generic_in_down_dialog);

		titleView = (TextView) findViewById(R.id.dialog_title_tv);
		gridView = (GridView) findViewById(R.id.dialog_btn_box);
		gridView.setCacheColorHint(0);
		gridView.setDrawingCacheBackgroundColor(0);
		cancelButton = (Button) findViewById(R.id.dialog_cance_btn);
		licenseImage = (ImageView) findViewById(R.id.license_img);

		if (showLicense)
			licenseImage.setVisibility(View.VISIBLE);

		// Must be set before initViews attaches the adapter, since prepareItem and createItemView
		// read it when the grid builds cells.
		resources = getContext().getResources();

		initViews();

		Window window = getWindow();
		WindowManager.LayoutParams windowLayout = window.getAttributes();
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		windowLayout.width = WindowManager.LayoutParams.MATCH_PARENT;

		window.setAttributes(windowLayout);
	}

	private void initViews() {

		if (layoutMode == LAYOUT_HORIZONTAL) {
			gridView.setNumColumns(columnCount);
		} else {
			gridView.setNumColumns(1);
		}

		if (this.title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}

		// Read as a resource id and resolved to a colour here.
		if (titleColor != 0)
			titleView.setTextColor(getContext().getResources().getColor(
					titleColor));

		cancelButton.setOnClickListener(new DismissClickListener(this));

		adapter = new ItemAdapter(items);
		gridView.setAdapter(adapter);

		// Clicks are handled by the listeners that getView puts on each cell view.
		gridView.setEnabled(false);

	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * adapter is null until onCreate runs, so this must not be called earlier.
	 */
	public void setItems(List<TipsParams> items) {
		// The adapter's list is cleared and refilled in place, so the dialog's items list changes
		// with it when they are the same list; the values are copied first, as that list may be
		// the one given here.
		List<TipsParams> values = new ArrayList<TipsParams>(items);
		this.adapter.items.clear();
		this.adapter.items.addAll(values);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Builds the vertical-mode text view. A positive code is used as a drawable resource on the
	 * right, and a non-zero icon resource id is used as the text colour. Returns null for a null
	 * item.
	 */
	private TipsParams prepareItem(TipsParams item) {
		if (item == null)
			return null;

		TextView v;
		if (item.getCode() > 0)
			v = new ItemTextView(getContext(), item.getCode());
		else
			v = new ItemTextView(getContext());

		if (item.getIconResId() != 0)
			v.setTextColor(resources.getColor(item.getIconResId()));

		v.setText(item.getText());
		v.setFocusable(false);
		item.setTextView(v);
		return item;
	}

	@SuppressWarnings("deprecation")
	private View createItemView(TipsParams item, int position) {
		TextView itemView = null;

		if (item != null) {

			itemView = new TextView(this.getContext());

			AbsListView.LayoutParams textParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			itemView.setLayoutParams(textParams);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			itemView.setCompoundDrawablePadding(DensityUtils.dpToPx(
					getContext(), 3));

			if (item.getCode() > 0)
				itemView.setCompoundDrawablesWithIntrinsicBounds(0,
						item.getCode(), 0, 0);
			itemView.setTextColor(resources.getColor(R.color.white));
			itemView.setShadowLayer(0f, 0f, 0f, 0);

			itemView.setText(item.getText());
			itemView.setGravity(Gravity.CENTER);

			itemView.setOnClickListener(new ItemClickListener(this, position));

			item.setTextView(itemView);
		}

		return itemView;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		public void onItemClick(int position);
	}

	public void setTitleText(String title) {
		this.title = title;
	}

	/**
	 * Each getView call builds a fresh view, and the item's text view is stored back into its
	 * TipsParams.
	 */
	class ItemAdapter extends BaseAdapter {

		public ItemAdapter(List<TipsParams> values) {
			if (values != null) {
				this.items = values;
			}
		}

		/**
		 * Field initialisers run before the constructor body, so a non-null list passed in
		 * replaces this empty default.
		 */
		private List<TipsParams> items = new ArrayList<TipsParams>();

		// Lets click listeners outside this file reach the owning dialog.
		ActionSheetDialog getDialog() {
			return ActionSheetDialog.this;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public TipsParams getItemAt(int position) {
			return items.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getItemAt(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			if (convertView == null) {
				if (layoutMode == LAYOUT_HORIZONTAL) {
					v = createItemView(getItemAt(position), position);
				} else {
					FrameLayout f = new FrameLayout(getContext());
					f.setLayoutParams(new AbsListView.LayoutParams(
							AbsListView.LayoutParams.MATCH_PARENT,
							AbsListView.LayoutParams.WRAP_CONTENT));
					f.setBackgroundResource(R.drawable.selector_titlebar_item_bg);

					TipsParams item = prepareItem(getItemAt(position));
					// The item's own visible flag decides whether its text shows; the row frame is
					// still added.
					if (item.isVisible())
						item.getTextView().setVisibility(View.VISIBLE);
					else
						item.getTextView().setVisibility(View.GONE);

					f.addView(item.getTextView());
					f.setOnClickListener(new AdapterItemClickListener(this,
							position));
					v = f;
				}
			} else {
				// A recycled view holds another item's text and position, so this item's view is built.
				v = getView(position, null, parent);
			}

			return v;
		}
	}

	/**
	 * Returns the item's stored position for an index in range, otherwise -1; it also returns -1
	 * while items is null.
	 */
	public int getItemPosition(int position) {
		if (items != null) {
			if (position < 0 || position >= items.size()) {
				new IndexOutOfBoundsException("index 超过范围");
			} else {
				return items.get(position).getPosition();
			}
		}
		return -1;
	}

	/**
	 * Same bounds rule as getItemPosition, returning null instead of -1.
	 */
	public String getItemText(int position) {
		if (items != null) {
			if (position < 0 || position >= items.size()) {
				new IndexOutOfBoundsException("index 超过范围");
			} else {
				return items.get(position).getText();
			}
		}
		return null;
	}

	/**
	 * A vertical-row label centred in its FrameLayout: 18sp blue text, transparent background, the
	 * given drawable on the right (0 for none) and 10dp padding above and below.
	 */
	private class ItemTextView extends TextView {
		private WindowManager.LayoutParams layoutParams;

		public ItemTextView(Context context) {
			this(context, 0);
		}

		public ItemTextView(Context context, int resourceId) {
			super(context);

			FrameLayout.LayoutParams f = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			f.gravity = Gravity.CENTER;

			setLayoutParams(f);
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			setTextColor(getResources().getColor(R.color.font_blue));
			setShadowLayer(0.1F, 0.5F, 0.5F, 0);
			setBackgroundColor(0);
			setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
			setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 3));
			setPadding(0, DensityUtils.dpToPx(context, 10), 0,
					DensityUtils.dpToPx(context, 10));

		}
	}

	public static final int LAYOUT_HORIZONTAL = 0;
	public static final int LAYOUT_VERTICAL = 1;

	/**
	 * Number of columns used only in horizontal mode.
	 */
	public final int columnCount = 3;

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

}
