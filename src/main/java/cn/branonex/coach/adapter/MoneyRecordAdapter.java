/*
 * Shows each money record as a row with its type name, creation time, signed amount and status,
 * and colors the amount and status by their values.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.MoneyRecord;
import cn.branonex.coach.utils.DateTimeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MoneyRecordAdapter extends ListBaseAdapter<MoneyRecord> {

    /**
     * Always two decimals: 12.5 prints as "12.50" and 3 as "3.00".
     */
    DecimalFormat formatter = new DecimalFormat("0.00");

    public MoneyRecordAdapter(Context context) {
        super(context);
    }

    public MoneyRecordAdapter(Context context, List<MoneyRecord> items) {
        super(context, items);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Pair<View, MoneyViewHolder> pair = inflateHolder(view, R.layout.layout_money_item, MoneyViewHolder.class);
        MoneyViewHolder holder = pair.second;
        MoneyRecord money = getItem(i);
        holder.name.setText(money.getTypeName());
        // The creation time is in seconds, so it is scaled to milliseconds before being formatted
        // as month-day hour:minute.
        holder.time.setText(DateTimeUtils.formatDateWithPattern(money.getCtime() * 1000l, "MM-dd HH:mm"));
        // Positive amounts show "+ " in orange. Zero and negative amounts fall to the other
        // branch, which prints the absolute value after "- ", so -3 gives "- 3.00" and 0 gives "-
        // 0.00".
        if(money.getMoney() > 0) {
            holder.amount.setText("+ " + formatter.format(money.getMoney()));
            holder.amount.setTextColor(context.getResources().getColor(R.color.orange ));
        } else {
            holder.amount.setText("- " + formatter.format(Math.abs(money.getMoney())));
            holder.amount.setTextColor(context.getResources().getColor(R.color.font_dark));
        }

        holder.status.setText(money.getStatusName());
        // A status level of 2 is drawn in orange; any other level uses the dark gray font color.
        holder.status.setTextColor(context.getResources().getColor(money.getStatusLevel() == 2 ? R.color.orange : R.color.font_gray_dark));
        return pair.first;
    }

    static class MoneyViewHolder {
        @FieldIndex(R.id.m_item_name)
        TextView name;
        @FieldIndex(R.id.m_item_time)
        TextView time;
        @FieldIndex(R.id.m_item_num)
        TextView amount;
        @FieldIndex(R.id.m_item_status)
        TextView status;
    }
}
