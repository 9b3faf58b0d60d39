/*
 * Shows OperationLog entries, one row per entry with its type name, time and points, using the
 * reflection-based holder of ListBaseAdapter.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.OperationLog;
import cn.branonex.coach.utils.DateTimeUtils;

import java.util.List;

public class ScoreAdapter extends ListBaseAdapter<OperationLog> {

    /**
     * inflateHolder fills these fields from their FieldIndex ids in layout_score_item and creates
     * the holder through its implicit no-argument constructor.
     */
    static class ScoreHolder {

        @FieldIndex(R.id.score_item_type)
        TextView type;

        @FieldIndex(R.id.score_item_time)
        TextView time;

        @FieldIndex(R.id.score_item_num)
        TextView points;

    }

    public ScoreAdapter(Context context) {
        super(context);
    }

    public ScoreAdapter(Context context, List<OperationLog> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pair<View, ScoreHolder> pair = inflateHolder(convertView, R.layout.layout_score_item, ScoreHolder.class);
        ScoreHolder holder = pair.second;

        OperationLog log = getItem(position);
        holder.type.setText(log.getTypeName());
        // getCtime is taken as seconds and multiplied by 1000 to get milliseconds before
        // formatting as month-day hour:minute.
        holder.time.setText(DateTimeUtils.formatDateWithPattern(log.getCtime() * 1000L, "MM-dd HH:mm"));
        // Points always get a plus sign in front, e.g. 5 is shown as +5.
        holder.points.setText("+" + log.getPoint());

        return pair.first;
    }
}
