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
public class ListAdapter2 extends RecyclerView.a_2<RecyclerView.x> {
    /**
     * Footer view type. Types returned by dataHolder must never equal Integer.MIN_VALUE.
     */
    public static final int FOOTER_TYPE = Integer.MIN_VALUE;

    private List<ResultItem> items;
    private com.b.a.e<List<ResultItem>> dataHolder;
    private boolean hasFooter;
    private LoadMoreHelper loadMoreView;

    public ListAdapter2(com.b.a.e<List<ResultItem>> delegatesManager,LoadMoreHelper loadMoreView) {
        this.dataHolder = delegatesManager;
        this.loadMoreView = loadMoreView;
        items = new ArrayList<>();
    }
    public void setHasFooter(boolean hasMore) {
        hasFooter = hasMore;
    }
    public boolean getHasFooter() {
        return hasFooter;
    }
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
    public int a(int position) {
        // The last position is the footer only when hasFooter is set; every other position goes to
        // dataHolder.
        return position == a()-1 && hasFooter ? FOOTER_TYPE : dataHolder.a(items,position) ;
    }
    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new FooterViewHolder(loadMoreView);
        }
        return dataHolder.a(parent,viewType);
    }
    @Override
    public void a(RecyclerView.x holder, int position) {
        // The footer holder binds nothing; its view is the load-more helper itself.
        if (!(holder instanceof FooterViewHolder)) {
            dataHolder.a(items,position, holder);
        }
    }
    @Override
    public int a() {
        int count = items.size();
        // One extra row for the footer, e.g. 20 items give 21.
        return hasFooter ? count + 1 : count;
    }
    public void setItems(List<ResultItem> data) {
        items.clear();
        // Copies into the adapter's own list; data must not be null.
        items.addAll(data);
        d();
    }

    public void replaceItem(int position, ResultItem item) {
        items.remove(position);
        items.add(position, item);
        d();
    }

    public void removeRange(int position, int count) {
        int end = position + count;
        // Removes at the same index each time because later items shift down, e.g. position 2 and
        // count 3 drop items 2 to 4.
        for (int p = position; p < end; p++) {
            items.remove(position);
        }
        d(position, count);
    }

    public void removeItem(int position) {
        items.remove(position);
        e(position);
    }
    public void appendItems(List<ResultItem> data) {
        int position = a();
        items.addAll(data);
        c(position, data.size());
    }
    static class FooterViewHolder extends RecyclerView.x {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
