/*
 * Binds each claimed student to a row with avatar, name, age and gender icon, certificate, a
 * proof-check note, prize money, and upload and give-up controls. The student's order, which may
 * be null, decides the upload label, whether the note shows and whether the prize shows. Upload
 * and give-up clicks go through listeners built on every bind, carrying the current position and
 * student, to the single OnRewardActionListener kept here. An avatar tap opens the single-image
 * screen.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.Order;
import cn.branonex.coach.model.Student;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 已领取学员列表
 */
public class RewardStudentAdapter extends ListBaseAdapter<Student> {

    /**
     * Callbacks for the upload and give-up controls; each gets the clicked view, the row position
     * and the student.
     */
    public interface OnRewardActionListener {
        void onUpload(View view, int position, Student student);

        void onGiveUp(View view, int position, Student student);
    }

    public RewardStudentAdapter(Context context) {
        super(context);
    }

    public RewardStudentAdapter(Context context, List<Student> items) {
        super(context, items);
    }

    /**
     * Package-visible so the click listener classes in this package read it at click time; null
     * makes those clicks do nothing.
     */
    OnRewardActionListener listener;


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        Pair<View, RewardViewHolder> pair = this.inflateHolder(view, R.layout.layout_reward_student_item, RewardViewHolder.class);
        RewardViewHolder holder = pair.second;
        Student student = getItem(position);
        Order order = student.getOrder();

        holder.avatar.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, student.getAvatar())));
        holder.name.setText(student.getName());

        // The age text and the gender icon are set on every branch, so a reused row drops the
        // previous student's values.
        if (student.getAge() > 0) {
            holder.age.setText(student.getAge() + context.getString(R.string.age_unit));
        } else {
            holder.age.setText(null);
        }
        if (student.isMale()) {
            holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
        } else if (student.isFemale()) {
            holder.age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);
        } else {
            holder.age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.cert.setText(student.getCertName());

        if(order != null) {
            // A check status of 2 switches to the re-upload label and shows the check note when it
            // is non-empty. Every other status, and a missing order, uses the upload-proof label
            // and hides the note.
            if (order.getCheckStatus() == 2) {
                String info = student.getOrder().getProofCheckString();
                if (!TextUtils.isEmpty(info)) {
                    holder.info.setText(info);
                    holder.info.setVisibility(View.VISIBLE);
                } else {
                    holder.info.setVisibility(View.GONE);
                }
                holder.uploadText.setText(R.string.reupload);
            } else {
                holder.uploadText.setText(R.string.upload_proof);
                holder.info.setVisibility(View.GONE);
            }
        } else {
            holder.uploadText.setText(R.string.upload_proof);
            holder.info.setVisibility(View.GONE);
        }

        // The prize shows only for an order with a positive amount, printed with String.valueOf.
        // Otherwise the container becomes INVISIBLE, which keeps its space so the row layout does
        // not shift.
        if (order != null && student.getOrder().getPrizeMoney() > 0) {
            holder.price.setText(String.valueOf(student.getOrder().getPrizeMoney()));
            holder.priceContainer.setVisibility(View.VISIBLE);
        } else {
            holder.priceContainer.setVisibility(View.INVISIBLE);
        }

        holder.avatar.setOnClickListener(new RewardAvatarClickListener(this, student));
        // Created anew on each bind, so clicks report the row's current position and student.
        holder.uploadView.setOnClickListener(new RewardUploadClickListener(this, position, student));
        holder.giveUpView.setOnClickListener(new RewardGiveUpClickListener(this, position, student));

        return pair.first;
    }
    static class RewardViewHolder {
        @FieldIndex(R.id.reward_item_avatar)
        SimpleDraweeView avatar;
        @FieldIndex(R.id.reward_item_name)
        TextView name;
        @FieldIndex(R.id.reward_item_age)
        TextView age;
        @FieldIndex(R.id.reward_item_info)
        TextView info;
        @FieldIndex(R.id.reward_item_price)
        TextView price;
        @FieldIndex(R.id.reward_item_cert)
        TextView cert;
        @FieldIndex(R.id.reward_item_giveup)
        View giveUpView;
        @FieldIndex(R.id.reward_item_upload)
        View uploadView;
        @FieldIndex(R.id.reward_item_price_container)
        View priceContainer;
        @FieldIndex(R.id.reward_item_upload_text)
        TextView uploadText;
    }
    public OnRewardActionListener getListener() {

        return listener;
    }

    public void setListener(OnRewardActionListener listener) {
        this.listener = listener;
    }

}
