/*
 * Adapts a list of ResultItem rows to a RecyclerView, handing view types, holders and binding to
 * an AdapterDelegatesManager and adding an optional load-more footer after the last item. The
 * footer exists only while hasFooter is set; it then takes the last adapter position and reuses
 * the LoadMoreHelper view. The mutators change the adapter's own list and send the matching change
 * notice.
 */
package cn.branonex.coach.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.branonex.coach.model.ResultItem;
import cn.branonex.coach.view.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Item
 * */
public class DelegatesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view type. Types returned by delegatesManager must never equal Integer.MIN_VALUE.
     */
    public static final int FOOTER_TYPE = Integer.MIN_VALUE;

    /**
     * Owned by the adapter; item indexes match adapter positions because the footer, when shown,
     * always comes after them.
     */
    private List<ResultItem> items;
    private com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<ResultItem>> delegatesManager;
    private boolean hasFooter;
    private LoadMoreHelper loadMoreView;

    public DelegatesListAdapter(com.hannesdorfmann.adapterdelegates.AdapterDelegatesManager<List<ResultItem>> delegatesManager,LoadMoreHelper loadMoreView) {
        this.delegatesManager = delegatesManager;
        // The helper is kept here but not shown until hasFooter is turned on.
        this.loadMoreView = loadMoreView;
        items = new ArrayList<>();
    }
    /**
     * Toggling changes getItemCount, but no change notice is sent here.
     */
    public void setHasFooter(boolean hasMore) {
        hasFooter = hasMore;
    }
    public boolean getHasFooter() {
        return hasFooter;
    }
    /**
     * Returns the live list, so changes made through it send no change notices.
     */
    public List<ResultItem> getItems(){
        return items;
    }
    public void setLoadMoreView(LoadMoreHelper loadMoreView) {
        // Only the first call while no footer exists sets the view and turns the footer on.
        if (!hasFooter) {
            hasFooter = true;
            this.loadMoreView = loadMoreView;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only when hasFooter is set; every other position goes to
        // delegatesManager.
        return position == getItemCount()-1 && hasFooter ? FOOTER_TYPE : delegatesManager.getItemViewType(items,position) ;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            // Every footer holder wraps the same loadMoreView.
            return new FooterViewHolder(loadMoreView);
        }
        return delegatesManager.onCreateViewHolder(parent,viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder binds nothing; its view is the load-more helper itself.
        if (!(holder instanceof FooterViewHolder)) {
            delegatesManager.onBindViewHolder(items,position, holder);
        }
    }
    @Override
    public int getItemCount() {
        int count = items.size();
        // One extra row for the footer, e.g. 20 items give 21.
        return hasFooter ? count + 1 : count;
    }
    public void setItems(List<ResultItem> data) {
        items.clear();
        // Copies into the adapter's own list; data must not be null.
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void replaceItem(int position, ResultItem item) {
        // Removing and then adding at the same index keeps the size, so every other row keeps its
        // position, e.g. replacing row 3 moves nothing else.
        items.remove(position);
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void removeRange(int position, int count) {
        int end = position + count;
        // Removes at the same index each time because later items shift down, e.g. position 2 and
        // count 3 drop items 2 to 4.
        for (int p = position; p < end; p++) {
            items.remove(position);
        }
        notifyItemRangeRemoved(position, count);
    }

    public void removeItem(int position) {
        // position must be an item index; the footer's position lies past the list, and
        // List.remove throws for it.
        items.remove(position);
        notifyItemRemoved(position);
    }
    public void appendItems(List<ResultItem> data) {
        // New rows start at the old size, e.g. 20 rows plus 5 are announced at 20 with count 5,
        // and the footer moves to 25.
        int position = items.size();
        items.addAll(data);
        notifyItemRangeInserted(position, data.size());
    }
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
