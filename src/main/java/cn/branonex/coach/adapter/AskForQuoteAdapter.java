/*
 * Binds each quote request to a row showing avatar, name, age with a gender icon, certificate
 * name, points, address, an optional remark, how many quotes it has received, and the time left
 * until it closes. On every bind the row gets new click listeners that carry the current position
 * and query. Quote-now, ignore and address clicks go through those listeners to the one
 * OnQuoteActionListener held here. An avatar tap opens the single-image screen instead.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.Query;
import cn.branonex.coach.utils.DateTimeUtils;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AskForQuoteAdapter extends ListBaseAdapter<Query> {

    /**
     * Callbacks for row actions; each receives the clicked view, the row position and the query
     * shown in that row.
     */
    public interface OnQuoteActionListener {
        void onQuoteNow(View view, int position, Query query);

        void onIgnore(View view, int position, Query query);

        void onAddressClick(View view, int position, Query query);
    }

    public AskForQuoteAdapter(Context context) {
        super(context);
    }

    public AskForQuoteAdapter(Context context, List<Query> items) {
        super(context, items);
    }

    /**
     * Package-visible so the click listener classes in this package can read it at click time;
     * null means those row clicks are ignored.
     */
    OnQuoteActionListener listener;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Pair<View, AskForQuoteViewHolder> pair = this.inflateHolder(view, R.layout.layout_ask_for_quote_item, AskForQuoteViewHolder.class);
        AskForQuoteViewHolder holder = pair.second;
        final Query query = getItem(position);
        // New listeners are attached on every bind, so a recycled row reports the item it shows
        // now, not the one it showed before.
        holder.quoteNow.setOnClickListener(new QuoteNowClickListener(this, position, query));
        holder.address.setOnClickListener(new AddressClickListener(this, position, query));
        holder.ignore.setOnClickListener(new IgnoreClickListener(this, position, query));
        holder.avatar.setOnClickListener(new QuoteAvatarClickListener(this,query));
        holder.avatar.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, query.getAvatar())));
        holder.name.setText(query.getName());
        // Every branch sets the text, because a reused row would otherwise keep the previous
        // item's age; an age of 25 shows "25" followed by the age unit string.
        if (query.getAge() > 0) {
            holder.age.setText(query.getAge() + context.getString(R.string.age_unit));
        } else {
            holder.age.setText(null);
        }
        holder.type.setText(query.getCertName());
        holder.score.setText("+" + query.getPoint());


        if (query.isMale()) {
            holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
        } else if (query.isFemale()) {
            holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
        } else {
            // Clears an icon left by a recycled row when the gender is neither male nor female.
            holder.age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.address.setText(query.getAddress());
        // An empty or null remark hides the whole description block rather than leaving a blank
        // line.
        if (TextUtils.isEmpty(query.getRemark())) {
            holder.descLayout.setVisibility(View.GONE);
        } else {
            holder.descLayout.setVisibility(View.VISIBLE);
            holder.desc.setText(query.getRemark());
        }
        if (query.getFeedbacksNum() > 0) {
            holder.quoteInfo.setText(context.getString(R.string.already_quote_info, query.getFeedbacksNum()));
        } else {
            holder.quoteInfo.setText(R.string.no_quote_info);
        }
        // The end time is in seconds, so it is scaled to milliseconds before the comparison; an
        // end time of 90 becomes 90,000 ms. Once now is past it the row reads as over, otherwise
        // the span from now to the end is formatted into the time-left string.
        if (System.currentTimeMillis() > query.getEndTime() * 1000L) {
            holder.time.setText(R.string.its_already_over);
        } else {
            holder.time.setText(context.getString(R.string.time_left, DateTimeUtils.formatTimeSpan(System.currentTimeMillis(), query.getEndTime() * 1000L)));
        }
        return pair.first;
    }

    static class AskForQuoteViewHolder {
        @FieldIndex(R.id.ask_item_stu_avatar)
        SimpleDraweeView avatar;
        @FieldIndex(R.id.ask_item_stu_name)
        TextView name;
        @FieldIndex(R.id.ask_item_stu_age)
        TextView age;
        @FieldIndex(R.id.ask_item_l_type)
        TextView type;
        @FieldIndex(R.id.ask_item_l_add)
        TextView address;
        @FieldIndex(R.id.ask_item_l_desc)
        TextView desc;
        @FieldIndex(R.id.ask_item_l_desc_layout)
        View descLayout;
        @FieldIndex(R.id.ask_item_l_quote_info)
        TextView quoteInfo;
        @FieldIndex(R.id.ask_item_l_time)
        TextView time;
        @FieldIndex(R.id.ask_item_ignore)
        Button ignore;
        @FieldIndex(R.id.ask_item_quote_now)
        View quoteNow;
        @FieldIndex(R.id.ask_item_score)
        TextView score;
    }
    public OnQuoteActionListener getListener() {
        return listener;
    }

    public void setListener(OnQuoteActionListener listener) {
        this.listener = listener;
    }

}
