/*
 * Shows licence types as grid cells that reuse the special-service item layout, and marks the cell
 * whose position equals selectedPosition. The selection is a plain index. setItems does not reset
 * it and setSelectedPosition does not redraw, so cells reflect a change only at their next
 * getView.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.AutoFeedbackItem;

import java.util.List;

/**
 * Licence types in a grid, one of them selected (the first by default).
 */
public class CertGridAdapter extends ListBaseAdapter<AutoFeedbackItem> {

    int selectedPosition = 0;

    public CertGridAdapter(Context context, List<AutoFeedbackItem> items) {
        super(context, items);
    }

    public void setItems(List<AutoFeedbackItem> items) {
        replaceAll(items);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pair<View, CertViewHolder> pair = inflateHolder(convertView, R.layout.layout_special_service_item, CertViewHolder.class);
        pair.second.title.setText(getItem(position).getCertName());
        // Only the cell at selectedPosition is selected; an index outside the list leaves every
        // cell unselected.
        pair.second.title.setSelected(position == selectedPosition);
        // The shared layout's divider is hidden in every grid cell.
        pair.second.divider.setVisibility(View.GONE);
        return pair.first;
    }

    static class CertViewHolder {
        @FieldIndex(R.id.service_item_title)
        TextView title;
        @FieldIndex(R.id.service_item_divider)
        View divider;
    }
}
