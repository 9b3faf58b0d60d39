/*
 * Shows students grouped under titled sections as one flat list, in which every section takes a
 * header row followed by its students. Every position lookup walks sections in order and adds up
 * earlier section sizes in base, so the header of section i sits at base + i. getView hands header
 * positions to getHeaderView and fills student rows through ItemViewHolder. isHeaderPosition
 * serves the PinnedHeaderAdapter interface, and the SectionIndexer methods map section indexes to
 * header positions.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.model.Student;
import cn.branonex.coach.utils.BadgeViewHelper;
import cn.branonex.coach.utils.DateTimeUtils;
import cn.branonex.coach.view.PinnedHeaderListView.PinnedHeaderAdapter;

import java.util.ArrayList;

public class StudentListAdapter extends BaseAdapter implements SectionIndexer,
        PinnedHeaderAdapter {

    /**
     * Each pair is a section title (first) and its students (second); list order is display order.
     */
    ArrayList<Pair<String, ArrayList<Student>>> sections = new ArrayList<Pair<String, ArrayList<Student>>>();
    Context context;
    /**
     * View type values must stay below getViewTypeCount, which returns 2.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_HEADER = 1;

    @Override
    public int getItemViewType(int position) {
        // each section occupies one header row followed by its students
        int base = 0;
        // Example with sections of 2 and 3 students: headers fall at 0 and 3, students at 1-2 and
        // 4-6. Any position that is not a header, including one past the end, counts as an item.
        for (int i = 0; i < sections.size(); i++) {
            if (position == base + i) {
                return TYPE_HEADER;
            }
            base += sections.get(i).second.size();
        }
        return TYPE_ITEM;
    }

    public StudentListAdapter(Context context) {
        this.context = context;
    }

    public void setSections(
            ArrayList<Pair<String, ArrayList<Student>>> sections) {
        // Only swaps the reference; the adapter does not call notifyDataSetChanged itself.
        this.sections = sections;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; i < sections.size(); i++) {
            count += sections.get(i).second.size();
        }
        // One extra row per section for its header: sizes 2 and 3 give 5 + 2 = 7 rows.
        return count + sections.size();
    }

    @Override
    public Object getItem(int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            int base = 0;
            for (int i = 0; i < sections.size(); i++) {
                // For position 5 in the 2-and-3 example, the section 0 range 0..2 fails. The
                // section 1 range 3..6 then matches, and index 5 - 2 - 1 - 1 = 1 picks its second
                // student. Header positions skip this loop and return null.
                if (position >= base + i
                        && position <= sections.get(i).second.size() + base + i) {
                    return sections.get(i).second
                            .get(position - base - i - 1);
                }
                base += sections.get(i).second.size();
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return getItemViewType(position) == TYPE_HEADER;
    }

    @Override
    public int getSectionForPosition(int position) {
        int base = 0;
        for (int i = 0; i < sections.size(); i++) {
            // Same range test as getItem, header row included; positions past the last section
            // give -1.
            if (position >= base + i
                    && position <= sections.get(i).second.size() + base + i) {
                return i;
            }
            base += sections.get(i).second.size();
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // ListView passes convertView only from a row of the same view type, so the header path
        // never receives a student row and vice versa.
        if (getItemViewType(position) == TYPE_HEADER) {
            convertView = this.getHeaderView(position, convertView, parent);
        } else {
            ItemViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.layout_student_item, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            final Student student = (Student) getItem(position);
            holder.name.setText(student.getName());

            int training;
            int exam;
            // Course 3 and above uses course-three statistics; only 4 gets the 科目四 label, and any
            // other value from 3 up shows 科目三.
            if (student.getCourse() >= 3) {
                training = student.getCourse3TrainingHours();
                exam = student.getCourse3ExamTimes();
                if(student. getCourse() == 4){
                    holder.subject.setText("科目四");
                    BadgeViewHelper.setBackgroundKeepPadding(holder.subject, R.drawable.bg_text_blue_stroke_small_corner);
                    holder.subject.setTextColor(context.getResources().getColor(R.color.font_blue));
                }else {
                    holder.subject.setText("科目三");
                    BadgeViewHelper.setBackgroundKeepPadding(holder.subject, R.drawable.bg_text_orange_stroke_small_corner);
                    holder.subject.setTextColor(context.getResources().getColor(R.color.orange_light));
                }
            } else {
                // Below 3, course-two statistics are shown; 2 is labelled 科目二 and every lower
                // value 科目一.
                training = student.getCourse2TrainingHours();
                exam = student.getCourse2ExamTimes();

                if (student.getCourse() == 2) {
                    holder.subject.setText("科目二");
                    BadgeViewHelper.setBackgroundKeepPadding(holder.subject, R.drawable.bg_text_blue_stroke_small_corner);
                    holder.subject.setTextColor(context.getResources().getColor(R.color.font_blue));
                } else {
                    holder.subject.setText("科目一");
                    BadgeViewHelper.setBackgroundKeepPadding(holder.subject, R.drawable.bg_text_green_stroke_small_corner);
                    holder.subject.setTextColor(context.getResources().getColor(R.color.font_green));
                }
            }
            holder.practice.setText(String.format("培训学时 %s      考试次数 %s",
                    training, exam));
            // Last training time is in seconds; zero or less means none, and a fixed text replaces
            // the date.
            if (student.getLastTrainingTime() > 0) {
                holder.lastTime
                        .setText(String.format(
                                "上次练车 %s",
                                DateTimeUtils.formatDateWithPattern(
                                        student.getLastTrainingTime() * 1000l,
                                        "yyyy.MM.dd")));
            } else {
                holder.lastTime.setText("没有练过车");
            }

            // A fresh listener is set on every bind, so a recycled row acts on the student it now
            // shows.
            holder.phone.setOnClickListener(new StudentCallClickListener(this, student));
        }
        return convertView;
    }

    static class ItemViewHolder {
        @Bind(R.id.stu_item_name)
        TextView name;
        @Bind(R.id.stu_item_practice)
        TextView practice;
        @Bind(R.id.stu_item_last_time)
        TextView lastTime;
        @Bind(R.id.stu_item_phone)
        View phone;
        @Bind(R.id.stu_item_subject)
        TextView subject;

        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * The header layout's root is cast to TextView, so it must be one.
     */
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_list_header, parent, false);
        }

        TextView headerView = (TextView) convertView;
        headerView.setText(sections.get(getSectionForPosition(position)).first);
        return convertView;
    }

    private String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Returns the fixed letters A to Z, whatever the actual section titles are. The local array
     * shadows the sections field.
     */
    @Override
    public Object[] getSections() {
        String[] sections = new String[letters.length()];
        for (int i = 0; i < letters.length(); i++)
            sections[i] = String.valueOf(letters.charAt(i));
        return sections;
    }

    @Override
    public int getPositionForSection(int section) {
        // The index is clamped into the sections list; with sections of 2 and 3, section 1 returns
        // header position 2 + 1 = 3. With no sections the clamp gives -1, the loop does not run,
        // and 0 is returned.
        if (section < 0)
            section = 0;
        if (section >= sections.size())
            section = sections.size() - 1;
        int base = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (section == i) {
                return base + i;
            }
            base += sections.get(i).second.size();
        }
        return 0;
    }

}
