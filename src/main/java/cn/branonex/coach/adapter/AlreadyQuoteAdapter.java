/*
 * Shows the coach's quotes in two row layouts. A full row with fee, call and action views is used
 * for feedbacks not marked "not interested", and a greyed row with a grayscale avatar for those
 * that are. Every succeeded row must come before every failed one: both insert methods place rows
 * at index countSucceeded(), and getCount relies on that order when collapsed. The separate
 * listener classes pass taps out of the adapter.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.Feedback;
import cn.branonex.coach.model.Query;
import cn.branonex.coach.utils.DateTimeUtils;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

/**
 * My quotes: succeeded rows (any status but "not interested") as a leading block, failed rows
 * (status 6) after it, greyed. Until expanded only the leading block is shown.
 */
public class AlreadyQuoteAdapter extends ListBaseAdapter<Feedback> {

    public interface OnActionListener {
        void onAction(View view, int position, Feedback feedback);
    }

    /**
     * All rows' action listeners read this field when tapped, so replacing it also affects rows
     * that are already bound.
     */
    OnActionListener listener;

    /**
     * setExpanded only flips this flag and does not notify, so the list sees the new count the
     * next time the adapter reports a data change.
     */
    boolean expanded = false;

    public AlreadyQuoteAdapter(Context context, List<Feedback> items) {
        super(context, items);
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * This one test splits rows into the two blocks and also picks the layout. The feedback must
     * not be null.
     */
    static boolean isFailed(Feedback feedback) {
        return feedback.getStatus() == Feedback.STATUS_NOT_INTERESTED;
    }

    /**
     * Walks every item, so each call costs the list length; addFeedbacks calls it once per
     * inserted row.
     */
    public int countSucceeded() {
        int count = 0;
        for (Feedback feedback : items) {
            if (!isFailed(feedback)) count++;
        }
        return count;
    }

    public int countFailed() {
        return items.size() - countSucceeded();
    }

    /** appends a page of succeeded rows at the end of the succeeded block */
    public void addFeedbacks(List<Feedback> feedbacks) {
        if (feedbacks != null) {
            for (Feedback feedback : feedbacks) {
                // The row is removed before the index is taken, so countSucceeded() is measured
                // without it. Example: [S1, S2, F1] plus a new S3 gives [S1, S2, S3, F1].
                remove(feedback);
                insert(countSucceeded(), feedback);
            }
        }
    }

    /** moves a row to the head of the failed block */
    public void addFeedback(Feedback feedback) {
        // Example: in [S1, S2, F1], suppose S2 is now not interested. Removal gives [S1, F1] and a
        // count of 1. Inserting at 1 gives [S1, S2, F1], with S2 as the first failed row.
        remove(feedback);
        insert(countSucceeded(), feedback);
    }

    @Override
    public int getCount() {
        // Collapsed, the list shows positions 0 to countSucceeded()-1, which are the succeeded
        // rows only while the ordering holds. Example: [S1, S2, F1] shows 2 rows collapsed and 3
        // expanded.
        return expanded ? super.getCount() : countSucceeded();
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is the quote layout and type 1 the failed layout, so a recycled convertView is
        // always of the matching layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isFailed(getItem(position)) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Feedback feedback = getItem(position);
        Query query = feedback.getQuery();
        if (getItemViewType(position) == 0) {
            Pair<View, QuoteHolder> pair = inflateHolder(convertView, R.layout.layout_already_quote_item, QuoteHolder.class);
            QuoteHolder holder = pair.second;
            if (query != null) {
                holder.avatar.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, query.getAvatar())));
                holder.name.setText(query.getName());
                setAge(holder.age, query);
                holder.cert.setText(query.getCertName());
            }
            holder.status.setText(feedback.getStatusString());
            holder.fee.setText(feedback.getFee() + context.getString(R.string.rmb_unit));
            // ftime is multiplied by 1000 before formatting, so it is taken as seconds; the long
            // literal makes the product long.
            holder.time.setText(DateTimeUtils.formatDateWithPattern(feedback.getFtime() * 1000L, "MM-dd HH:mm"));
            holder.avatar.setOnClickListener(new AlreadyQuoteAvatarClickListener(this, feedback));
            holder.call.setOnClickListener(new AlreadyQuoteCallClickListener(this, feedback));
            // only a quote the student is still choosing from can be marked "not interested"
            holder.action.setVisibility(feedback.getStatus() == Feedback.STATUS_FEEDBACKED ? View.VISIBLE : View.GONE);
            // New listeners on every bind mean a recycled view always carries the current row's
            // position and feedback.
            holder.action.setOnClickListener(new AlreadyQuoteActionClickListener(this, position, feedback));
            return pair.first;
        }
        Pair<View, FailedHolder> pair = inflateHolder(convertView, R.layout.layout_failed_item, FailedHolder.class);
        FailedHolder holder = pair.second;
        if (query != null) {
            Uri uri = UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, query.getAvatar()));
            if (uri != null) {
                // A controller is built instead of calling setImageURI so the grayscale
                // postprocessor runs on the decoded avatar. Passing the old controller lets Fresco
                // reuse it for a recycled view.
                holder.avatar.setController(Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                                .setPostprocessor(new AlreadyQuoteGrayscaleProcessor(this)).build())
                        .setOldController(holder.avatar.getController())
                        .build());
            } else {
                // Clears an image left over from a recycled row when the avatar string does not
                // parse to a Uri.
                holder.avatar.setImageURI((Uri) null);
            }
            holder.name.setText(query.getName());
            setAge(holder.age, query);
            holder.cert.setText(query.getCertName());
        }
        holder.status.setText(feedback.getStatusString());
        holder.time.setText(DateTimeUtils.formatDateWithPattern(feedback.getFtime() * 1000L, "MM-dd HH:mm"));
        holder.avatar.setOnClickListener(new AlreadyQuoteImageClickListener(this, feedback));
        return pair.first;
    }

    void setAge(TextView age, Query query) {
        // An age of zero or below shows no text. The drawable is male, female or, when neither
        // flag is set, none, since 0 means no drawable.
        age.setText(query.getAge() > 0 ? query.getAge() + context.getString(R.string.age_unit) : null);
        age.setCompoundDrawablesWithIntrinsicBounds(query.isMale() ? R.drawable.ic_male : query.isFemale() ? R.drawable.ic_female : 0, 0, 0, 0);
    }

    static class QuoteHolder {
        @FieldIndex(R.id.already_q_item_avatar)
        SimpleDraweeView avatar;
        @FieldIndex(R.id.already_q_item_name)
        TextView name;
        @FieldIndex(R.id.already_q_item_age)
        TextView age;
        @FieldIndex(R.id.already_q_item_cert)
        TextView cert;
        @FieldIndex(R.id.already_q_item_status)
        TextView status;
        @FieldIndex(R.id.already_q_item_fee)
        TextView fee;
        @FieldIndex(R.id.already_q_item_time)
        TextView time;
        @FieldIndex(R.id.already_q_item_call)
        View call;
        @FieldIndex(R.id.already_q_item_action)
        View action;
    }

    static class FailedHolder {
        @FieldIndex(R.id.failed_item_avatar)
        SimpleDraweeView avatar;
        @FieldIndex(R.id.failed_item_name)
        TextView name;
        @FieldIndex(R.id.failed_item_age)
        TextView age;
        @FieldIndex(R.id.failed_item_status)
        TextView status;
        @FieldIndex(R.id.failed_item_cert)
        TextView cert;
        @FieldIndex(R.id.failed_item_time)
        TextView time;
    }
}
