/*
 * List adapter for special-service tags that remembers which tags are selected. getView shows each
 * tag's name, marks it selected from the map, and shows the divider only on even rows.
 * toggleSelection and markSelected write the map, and getSelectedItems reads it back. Entries are
 * matched through Special's equals and hashCode.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.Special;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpecialServiceAdapter extends ListBaseAdapter<Special> {

    /**
     * A missing key and a null value both count as not selected, so entries only ever need true or
     * false.
     */
    Map<Special, Boolean> selectedMap= new HashMap<>();

    public SpecialServiceAdapter(Context context) {
        super(context);
    }

    public SpecialServiceAdapter(Context context, List<Special> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pair<View, SpecialViewHolder> pair = inflateHolder(convertView, R.layout.layout_special_service_item, SpecialViewHolder.class);
        SpecialViewHolder holder = pair.second;
        Special special = getItem(position);
        holder.titleText.setText(special.getTagName());
        holder.titleText.setSelected(isSelected(special));

        // The divider shows on positions 0, 2, 4 and is hidden on 1, 3, 5; both branches set it
        // because views are reused.
        if (position % 2 != 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return pair.first;
    }

    public boolean isSelectedAt(int position) {
        Special special = getItem(position);
        return selectedMap.containsKey(special) && selectedMap.get(special) != null ? selectedMap.get(special) : false;
    }

    public boolean isSelected(Special special) {
        return selectedMap.containsKey(special) && selectedMap.get(special) != null ? selectedMap.get(special) : false;
    }

    /**
     * An unseen tag flips from false to true. The list is not redrawn here, so the caller must
     * refresh it.
     */
    public void toggleSelection(int position) {
        Special special = getItem(position);
        selectedMap.put(special, !isSelected(special));
    }

    /**
     * Only adds or keeps true entries and never clears earlier selections; a null list does
     * nothing.
     */
    public void markSelected(List<Special> selectedList) {
        if (selectedList != null) {
            for (Special special : selectedList) {
                selectedMap.put(special, true);
            }
        }
    }

    /**
     * Collects keys mapped to true. The order follows HashSet iteration, not the list order.
     */
    public ArrayList<Special> getSelectedItems() {
        Set<Special> set = new HashSet<>();
        for (Special key : selectedMap.keySet()) {
            if (selectedMap.get(key) != null && selectedMap.get(key)) {
                set.add(key);
            }
        }
        return new ArrayList<>(set);
    }

    /**
     * Its fields are filled from the view ids in their FieldIndex annotations by inflateHolder.
     */
    static class SpecialViewHolder {
        @FieldIndex(R.id.service_item_title)
        TextView titleText;

        @FieldIndex(R.id.service_item_divider)
        View dividerView;
    }
}
