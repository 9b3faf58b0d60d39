/*
 * Supplies notification rows to a list view from the items held by ListBaseAdapter. getView
 * inflates the row layout only when no recycled view is offered, then keeps a ViewHolder in the
 * view's tag so later calls skip the id lookups. ButterKnife fills the holder's fields from the
 * row. Every call rewrites all five widgets, since a recycled row still shows the previous item's
 * data.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.model.Notification;
import cn.branonex.coach.utils.DateTimeUtils;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 消息适配器
 */
public class NotificationAdapter extends ListBaseAdapter<Notification> {

    public NotificationAdapter(Context context) {
        super(context);
    }

    public NotificationAdapter(Context context, List<Notification> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_notification_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Notification notification = getItem(position);

        // The avatar address gets a size suffix before parsing, and parseUriOrNull gives null for
        // an unparsable string instead of throwing.
        String avatarUrl = ImageUrlUtils.appendSizeSuffix(4, notification.getFrom().getAvatar());
        holder.notificationAvatar.setImageURI(UriUtil.parseUriOrNull(avatarUrl));
        holder.notificationName.setText(notification.getFrom().getName());
        holder.notificationContent.setText(notification.getContent());
        // Creation time is in seconds; the long literal keeps the multiply-by-1000 in long
        // arithmetic, so 1,500,000,000 seconds does not overflow int.
        holder.notificationTime.setText(DateTimeUtils.formatDateTime(notification.getCtime() * 1000l));
        // A null or empty url hides the detail link with GONE, so it takes no space in the row.
        holder.notificationSeeDetail.setVisibility(TextUtils.isEmpty(notification.getUrl()) ? View.GONE : View.VISIBLE);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.notification_avatar)     SimpleDraweeView notificationAvatar;
        @Bind(R.id.notification_name)       TextView notificationName;
        @Bind(R.id.notification_content)    TextView notificationContent;
        @Bind(R.id.notification_time)       TextView notificationTime;
        @Bind(R.id.notification_see_detail) TextView notificationSeeDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
