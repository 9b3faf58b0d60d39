/*
 * Lists orders for signing, with orders of status 0 kept in a leading block and all other orders
 * after them. findLastWaitIndex finds the end of that block, and addOrder, appendOrders and the
 * collapsed getCount all depend on it, so the ordering must hold for the collapsed list to show
 * exactly the status-0 rows. When expanded, every order is shown. getView picks one of two row
 * layouts by status, each with its own ButterKnife-bound holder, and attaches fresh click
 * listeners that carry this adapter, the position and the order.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.model.Order;
import cn.branonex.coach.model.Requirement;
import cn.branonex.coach.utils.DateTimeUtils;
import cn.branonex.coach.utils.DensityUtils;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class WaitSignAdapter extends ListBaseAdapter<Order> {

    /**
     * Callback for the two actions on a status-0 row; setListener stores it on the adapter, and
     * each click listener object is given this adapter.
     */
    public interface OnSignActionListener {
        public void onSuccessClick(View view, int position, Order order);
        public void onFailClick(View view, int position, Order order);
    }

    /**
     * Holder for rows of waitType; ButterKnife fills its fields in the constructor, so it must be
     * built from the inflated row.
     */
    static class ViewHolder {

        @Bind(R.id.wait_sign_item_stu_name)
        TextView name;

        @Bind(R.id.wait_sign_item_stu_phone)
        ImageButton call;

        @Bind(R.id.wait_sign_item_stu_avatar)
        SimpleDraweeView avatar;

        @Bind(R.id.already_q_item_status)
        TextView status;

        @Bind(R.id.wait_sign_item_success)
        View success;

        @Bind(R.id.wait_sign_item_cert)
        TextView cert;

        @Bind(R.id.wait_sign_item_stu_age)
        TextView age;

        @Bind(R.id.wait_sign_item_mode)
        TextView mode;

        @Bind(R.id.wait_sign_item_fail)
        Button fail;

        @Bind(R.id.wait_sign_item_tip)
        View hasTip;

        @Bind(R.id.wait_sign_item_success_text)
        TextView successText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for rows whose status is not 0, built from layout_failed_item.
     */
    static class FailedHolder {

        @Bind(R.id.failed_item_avatar)
        SimpleDraweeView avatar;

        @Bind(R.id.failed_item_name)
        TextView name;

        @Bind(R.id.failed_item_age)
        TextView age;

        @Bind(R.id.failed_item_status)
        TextView status;

        @Bind(R.id.failed_item_cert)
        TextView cert;

        @Bind(R.id.failed_item_time)
        TextView time;

        public FailedHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    OnSignActionListener listener;

    /**
     * View types must lie in 0 to getViewTypeCount() - 1, which these two values do; ListView
     * recycles convert views per type, so each branch of getView only receives rows it inflated
     * itself.
     */
    int failedType = 1;
    int waitType = 0;

    /**
     * When false, getCount hides every order after the leading status-0 block; callers refresh the
     * list after changing it.
     */
    boolean expanded = false;

    public WaitSignAdapter(Context context, List<Order> items) {
        super(context, items);
    }

    public void setListener(OnSignActionListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void addOrder(Order order) {
        // The new order goes to the index of the last status-0 order, ahead of that order: with
        // statuses [0,0,2] it lands at index 1. With no leading status-0 order the index is -1 and
        // insert appends at the end.
        insert(findLastWaitIndex(), order);
    }

    @Override
    public int getCount() {
        // Collapsed, only the leading status-0 rows count: statuses [0,0,2,3] give 1 + 1 = 2, and
        // an empty list gives -1 + 1 = 0.
        return expanded ? super.getCount() : (findLastWaitIndex() + 1);
    }

    public int findLastWaitIndex() {
        // Stops at the first non-zero status and returns the index before it, so status-0 orders
        // placed after a non-zero one are not part of the block.
        for (int i = 0; i < items.size(); i ++) {
            if (items.get(i).getStatus() != 0) {
                return i - 1;
            }
        }
        // Reached when every order has status 0 or the list is empty, giving size - 1, which is -1
        // for an empty list.
        return items.size() - 1;
    }

    public void appendOrders(List<Order> orders) {
        if (orders != null) {
            for (int i = 0; i < orders.size(); i ++) {
                // The index is recomputed for each order, so status-0 orders extend the block and
                // keep their order: appending [x(0), y(3)] to [0,2] yields [0,x,2] and then
                // [0,x,y,2].
                insert(findLastWaitIndex() + 1, orders.get(i));
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-zero status maps to failedType; this choice decides the layout and holder class
        // used in getView.
        return getItem(position).getStatus() != 0 ? failedType : waitType;
    }

    public int countWaiting() {
        int count = 0;
        // This counts only visible rows, so it depends on expanded.
        for (int i = 0; i < getCount(); i ++) {
            if (getItem(i).getStatus() == 0) {
                count ++;
            }
        }
        return count;
    }

    public int countSigned() {
        // When not expanded, every visible row is waiting, so this gives 0.
        return getCount() - countWaiting();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Order order = getItem(position);
        final Requirement requirement = order.getRequirement();
        if (getItemViewType(position) != failedType) {
            final ViewHolder holder;
            if (convertView == null) {
                // Inflated against the parent without attaching, so the row keeps the layout
                // params declared in its XML.
                convertView = inflater.inflate(R.layout.layout_wait_sign_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The mode label is visible only for source 3 and is set on every bind, so a recycled
            // row does not keep the previous row's state.
            holder.mode.setVisibility(order.getSource() == 3 ? View.VISIBLE : View.GONE);
            if (requirement != null) {
                holder.avatar.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, requirement.getAvatar())));
                holder.name.setText(requirement.getName());
                if (requirement.getAge() > 0) {
                    // The age text is the number followed by the age unit string; non-positive
                    // ages clear the text so a recycled row shows no stale age.
                    holder.age.setText(requirement.getAge() + context.getString(R.string.age_unit));
                } else {
                    holder.age.setText(null);
                }
                // The gender icon is set in every case, including to none, because the TextView
                // may have been used by another row.
                if (requirement.isMale()) {
                    holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
                }
                else if (requirement.isFemale()) {
                    holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
                }
                else {
                    holder.age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                holder.cert.setText(requirement.getCertName());
                // Both listeners are replaced on every bind, so a recycled row acts on its current
                // requirement and order.
                holder.call.setOnClickListener(new WaitSignCallClickListener(this, requirement));
                holder.avatar.setOnClickListener(new WaitSignOrderAvatarClickListener(this, order, requirement));
            }

            int days = DateTimeUtils.daysFromNow(order.getCtime());
            // Clamped to at least one day, so an order for which daysFromNow gives 0 still shows a
            // wait of one day.
            days = Math.max(1, days);
            holder.status.setText(String.format("已等待%s天", days));
            // INVISIBLE keeps the tip's space in the layout, and the margin below is adjusted to
            // match.
            holder.hasTip.setVisibility(order.isHasTip() ? View.VISIBLE : View.INVISIBLE);

            FrameLayout.LayoutParams successTextLP = (FrameLayout.LayoutParams) holder.successText.getLayoutParams();
            if (successTextLP != null) {
                // The left margin widens from 10dp to 22dp when the tip is shown; the cast assumes
                // the text's parent is a FrameLayout.
                successTextLP.leftMargin = DensityUtils.dpToPx(context, order.isHasTip() ? 22.0f : 10.0f);
                successTextLP.rightMargin = DensityUtils.dpToPx(context, 10.0f);
                holder.successText.setLayoutParams(successTextLP);
            }

            // Position and order are captured on each bind so the buttons act on the row currently
            // shown.
            holder.fail.setOnClickListener(new WaitSignFailClickListener(this, position, order));
            holder.success.setOnClickListener(new WaitSignSuccessClickListener(this, position, order));
        } else {
            final FailedHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_failed_item, parent, false);
                holder = new FailedHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FailedHolder) convertView.getTag();
            }
            if (requirement != null) {
                Uri imgUri = UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, requirement.getAvatar()));
                if (imgUri != null) {
                    // The avatar is loaded through a Fresco image request with
                    // WaitSignGrayscaleProcessor as its postprocessor, which a plain setImageURI
                    // call cannot attach.
                    ImageRequest request = ImageRequestBuilder
                            .newBuilderWithSource(imgUri)
                            .setPostprocessor(new WaitSignGrayscaleProcessor(this))
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco
                            .newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setOldController(holder.avatar.getController())
                            .build();
                    holder.avatar.setController(controller);
                } else {
                    // An unparseable URL clears the image so a recycled row does not keep the
                    // previous avatar.
                    holder.avatar.setImageURI((Uri) null);
                }

                holder.name.setText(requirement.getName());
                if (requirement.getAge() > 0) {
                    holder.age.setText(order.getRequirement().getAge() + context.getString(R.string.age_unit));
                } else {
                    holder.age.setText(null);
                }
                if (requirement.isMale()) {
                    // Rows on this layout use the _default gender icons, not the ones used on
                    // status-0 rows.
                    holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male_default, 0, 0, 0);
                }
                else if (requirement.isFemale()) {
                    holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female_default, 0, 0, 0);
                }
                else {
                    holder.age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                holder.cert.setText(requirement.getCertName());
            }
            holder.status.setText(order.getStatusString());
            // ctime is taken as seconds and scaled to milliseconds, as in ScoreAdapter.
            holder.time.setText(DateTimeUtils.formatDateWithPattern(order.getCtime() * 1000L, "MM-dd HH:mm"));
            // Set even when requirement is null, in which case the listener is constructed with
            // null.
            holder.avatar.setOnClickListener(new WaitSignAvatarClickListener(this, requirement));
        }

        return convertView;
    }
}
