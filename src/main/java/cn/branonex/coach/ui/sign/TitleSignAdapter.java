/*
 * Renders the header rows of the sign list. It claims positions holding a TitleItem, inflates
 * layout_sign_title_item, and writes the item's title into tvTitle.
 */
package cn.branonex.coach.ui.sign;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.model.json.TitleItem;
import cn.branonex.coach.model.ResultItem;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import java.util.List;

/**
 * 签到列表标题部分
 */
public class TitleSignAdapter extends AbsAdapterDelegate<List<ResultItem>> {

    public TitleSignAdapter(int viewResource) {
        super(viewResource);
    }

    @Override
    public boolean isForViewType(@NonNull List<ResultItem> items, int position) {
        // Returns true only for TitleItem rows, leaving every other ResultItem type to other
        // delegates.
        return items.get(position) instanceof TitleItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sign_title_item, parent, false);
        return new TitleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<ResultItem> data, int position, @NonNull RecyclerView.ViewHolder holder) {
        TitleViewHolder viewHolder = (TitleViewHolder) holder;
        // The cast holds because this delegate binds only positions where isForViewType matched;
        // any other item type would throw ClassCastException here.
        TitleItem titleItem = (TitleItem) data.get(position);

        viewHolder.titleText.setText(titleItem.getTitle());
    }

    /**
     * Keeps the looked-up tvTitle view, so each rebind only sets text.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
