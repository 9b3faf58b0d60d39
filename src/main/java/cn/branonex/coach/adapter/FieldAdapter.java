/*
 * Lists fields by name, one text view per row, using the city row layout.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.Field;

import java.util.List;

public class FieldAdapter extends ListBaseAdapter<Field> {

    public FieldAdapter(Context context) {
        super(context);
    }

    public FieldAdapter(Context context, List<Field> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only the name text is set for each row, so a recycled row shows just the new field's
        // name.
        Pair<View, FieldViewHolder> pair = inflateHolder(view, R.layout.layout_city_item, FieldViewHolder.class);
        FieldViewHolder holder = pair.second;
        Field field = getItem(position);
        holder.name.setText(field.getFieldName());
        return pair.first;
    }

    /**
     * Tagged with the id of the name view in the city row layout.
     */
    static class FieldViewHolder {
        @FieldIndex(R.id.city_item_name)
        TextView name;
    }
}
