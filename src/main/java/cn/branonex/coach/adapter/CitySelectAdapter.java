/*
 * Shows cities as a list of titles whose selected state comes from a map of city to flag, so a
 * choice survives scrolling and row reuse. toggleSelection flips one city and selectAll marks a
 * whole list. getSelectedCities collects every city whose flag is true.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.BisCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CitySelectAdapter extends ListBaseAdapter<BisCity> {

    /**
     * Keyed by city, so lookups rely on BisCity's equals and hashCode; a missing key or a null
     * value counts as not selected.
     */
    Map<BisCity, Boolean> selections = new HashMap<BisCity, Boolean>();

    public CitySelectAdapter(Context context) {
        super(context);
    }

    public CitySelectAdapter(Context context, List<BisCity> items) {
        super(context, items);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Pair<View, CitySelectViewHolder> pair = inflateHolder(view, R.layout.layout_special_service_item, CitySelectViewHolder.class);
        CitySelectViewHolder holder = pair.second;
        BisCity city = getItem(i);
        holder.title.setText(city.getName());
        holder.title.setSelected(isSelected(city));
        // The divider from the shared row layout is always hidden in this list.
        holder.divider.setVisibility(View.GONE);
        return pair.first;
    }

    static class CitySelectViewHolder {
        @FieldIndex(R.id.service_item_title)
        TextView title;
        @FieldIndex(R.id.service_item_divider)
        View divider;
    }

    public boolean isSelected(BisCity data) {
        return selections.containsKey(data) && selections.get(data) != null ?  selections.get(data) : false;
    }

    public void toggleSelection(int position) {
        BisCity data = getItem(position);
        // Flips the stored flag: absent or false becomes true, and true becomes false.
        selections.put(data, !isSelected(data));
    }

    public void selectAll(List<BisCity> items) {
        if (items != null) {
            for (BisCity data : items) {
                selections.put(data, true);
            }
        }
    }

    public ArrayList<BisCity> getSelectedCities() {
        // The cities are gathered through a set, so the returned order does not follow the list
        // order.
        Set<BisCity> selected = new HashSet<BisCity>();
        for (BisCity city : selections.keySet()) {
            if (selections.get(city) != null && selections.get(city)) {
                selected.add(city);
            }
        }
        return new ArrayList<BisCity>(selected);
    }
    
}
