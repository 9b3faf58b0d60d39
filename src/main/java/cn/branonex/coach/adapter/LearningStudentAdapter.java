/*
 * Binds each student being taught to a row with avatar, name, age and gender icon, and address. On
 * every bind the row gets new listeners that carry the current position and student. Phone-button
 * clicks go through them to the single OnLearningActionListener stored here. An avatar tap opens
 * the single-image screen.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.Student;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LearningStudentAdapter extends ListBaseAdapter<Student> {

    /**
     * Callback for the phone button; it receives the clicked view, the row position and the
     * student.
     */
    public interface OnLearningActionListener {
        void onPhoneClick(View view, int position, Student student);
    }

    public LearningStudentAdapter(Context context) {
        super(context);
    }

    public LearningStudentAdapter(Context context, List<Student> items) {
        super(context, items);
    }

    /**
     * Package-visible for LearningPhoneClickListener, which reads it at click time; null makes
     * phone taps do nothing.
     */
    OnLearningActionListener listener;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        Pair<View, LearningViewHolder> pair = this.inflateHolder(view, R.layout.layout_learning_student_item, LearningViewHolder.class);
        LearningViewHolder holder = pair.second;
        Student student = getItem(position);
        holder.avatar.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, student.getAvatar())));
        holder.name.setText(student.getName());

        // The text is always set, null for an age of zero or less, so a reused row never shows the
        // previous student's age; 18 gives "18" plus the age unit.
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
            // Clears any icon left from the row's earlier use.
            holder.age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        holder.address.setText(student.getAddress());
        // Rebound on each call so that a recycled row reports its current position and student.
        holder.phone.setOnClickListener(new LearningPhoneClickListener(this, position, student));
        holder.avatar.setOnClickListener(new LearningAvatarClickListener(this, student));
        return pair.first;
    }

    static class LearningViewHolder {
        @FieldIndex(R.id.learning_item_stu_avatar)
        SimpleDraweeView avatar;
        @FieldIndex(R.id.learning_item_stu_name)
        TextView name;
        @FieldIndex(R.id.learning_item_stu_age)
        TextView age;
        @FieldIndex(R.id.learning_item_add)
        TextView address;
        @FieldIndex(R.id.learning_item_phone)
        ImageButton phone;
    }
    public OnLearningActionListener getListener() {

        return listener;
    }

    public void setListener(OnLearningActionListener listener) {
        this.listener = listener;
    }

}
