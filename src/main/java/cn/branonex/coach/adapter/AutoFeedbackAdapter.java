/*
 * Lists auto-quote settings, one row per item, with the item's cert name and status text in
 * layout_auto_feedback_item. setItems swaps the whole list through replaceAll, and getView reads
 * rows back by position.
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
 * Auto-quote settings, one row per cert type: its name and whether the auto quote is on.
 */
public class AutoFeedbackAdapter extends ListBaseAdapter<AutoFeedbackItem> {

    public AutoFeedbackAdapter(Context context, List<AutoFeedbackItem> items) {
        super(context, items);
    }

    public void setItems(List<AutoFeedbackItem> items) {
        replaceAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflateHolder returns the row view together with a holder whose two fields are tied to
        // the row's views by their FieldIndex ids. This method then fills them from the item at
        // this position.
        Pair<View, AutoFeedbackHolder> pair = inflateHolder(convertView, R.layout.layout_auto_feedback_item, AutoFeedbackHolder.class);
        AutoFeedbackItem item = getItem(position);
        pair.second.cert.setText(item.getCertName());
        pair.second.status.setText(item.getStatusString());
        return pair.first;
    }

    static class AutoFeedbackHolder {
        @FieldIndex(R.id.auto_fb_item_cert)
        TextView cert;
        @FieldIndex(R.id.auto_fb_item_status)
        TextView status;
    }
}
