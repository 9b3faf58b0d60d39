/*
 * Lists recent contacts by avatar and name, and lets a contact be moved to the top of the backing
 * list.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.annotation.FieldIndex;
import cn.branonex.coach.model.Student;
import cn.branonex.coach.utils.ImageUrlUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 最近联系列表
 */
public class RecentContactAdapter extends ListBaseAdapter<Student> {
    public RecentContactAdapter(Context context) {
        super(context);
    }

    public RecentContactAdapter(Context context, List<Student> items) {
        super(context, items);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only avatar and name are bound, and both are set on every call, so a recycled row
        // carries nothing over.
        Pair<View, RecentContactViewHolder> pair = this.inflateHolder(view, R.layout.layout_recent_contact_item, RecentContactViewHolder.class);
        RecentContactViewHolder holder = pair.second;
        Student student = getItem(i);
        holder.avatar.setImageURI(UriUtil.parseUriOrNull(ImageUrlUtils.appendSizeSuffix(4, student.getAvatar())));
        holder.name.setText(student.getName());
        return pair.first;
    }

    static class RecentContactViewHolder {
        @FieldIndex(R.id.recent_contact_item_avatar)
        SimpleDraweeView avatar;
        @FieldIndex(R.id.recent_contact_item_name)
        TextView name;
    }

    /**
     * Removes the first entry equal to the student, then inserts it at index 0, so [A, B, C]
     * becomes [C, A, B]. A student not yet in the list is simply added at the front, making the
     * list one longer.
     */
    public void moveToFront(Student student) {
        items.remove(student);
        items.add(0, student);
    }


}
