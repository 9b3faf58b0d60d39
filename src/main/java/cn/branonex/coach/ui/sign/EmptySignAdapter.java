/*
 * Renders the empty-state row of the sign list. It claims any position holding an EmptyInfoResult
 * and inflates layout_sign_empty sized to the list's height. It then binds the result's empty text
 * into the tvContent view.
 */
package cn.branonex.coach.ui.sign;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.model.json.EmptyInfoResult;
import cn.branonex.coach.model.ResultItem;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;

import java.util.List;

/**
 * 签到列表空数据项
 */
public class EmptySignAdapter extends AbsAdapterDelegate<List<ResultItem>> {

    public EmptySignAdapter(int viewResource) {
        super(viewResource);
    }

    @Override
    public boolean isForViewType(@NonNull List<ResultItem> items, int position) {
        // Returns true only for EmptyInfoResult items, so rows of other types are left to other
        // delegates.
        return items.get(position) instanceof EmptyInfoResult;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sign_empty, parent, false);
        // Height copies the list's measured height at creation, so the empty message fills the
        // visible area.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,parent.getMeasuredHeight()));
        return new EmptyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<ResultItem> data, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The cast holds only because this delegate binds positions where isForViewType matched;
        // any other item type would throw ClassCastException.
        EmptyInfoResult emptyInfoResult = (EmptyInfoResult) data.get(position);
        EmptyViewHolder viewHolder = (EmptyViewHolder) holder;

        viewHolder.textView.setText(emptyInfoResult.getEmptyInfo());
    }

    /**
     * Caches the tvContent lookup, so each rebind only sets text instead of searching the view
     * tree again.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }
}
