/*
 * Draws one training or mock exam slot of the sign list and drives its sign actions.
 * onBindViewHolder compares the server time with the slot's sign window to pick a SignState and
 * styles the status button to match. It then hands the slot to a DynamicSignLayout, with this
 * object as its sign click callback. A tap on the status button opens SignQRActivity through
 * SignQRClickListener. A sign click reported by the layout reaches onSignClick, which builds an
 * action dialog and keeps it in the dialog field; onClick dismisses that dialog and passes the
 * chosen action and its SignRecord to the SignActionListener, if one is set.
 */
package cn.branonex.coach.ui.sign;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.adapter.TrainItemAdapter;
import cn.branonex.coach.fragment.SignListFragment;
import cn.branonex.coach.model.ResultItem;
import cn.branonex.coach.model.TrainItem;
import cn.branonex.coach.model.SignRecord;
import cn.branonex.coach.utils.DialogUtils;
import cn.branonex.coach.utils.ObjectUtils;
import cn.branonex.coach.utils.TimeSyncUtils;
import cn.branonex.coach.view.DynamicSignLayout;

import com.hannesdorfmann.adapterdelegates.AbsAdapterDelegate;
import com.umeng.a.g;

import java.util.List;

/**
 * 练车预约签到/模拟考试预约签到列表项
 */
public class TrainSignAdapter extends AbsAdapterDelegate<List<ResultItem>> implements View.OnClickListener,
        DynamicSignLayout.OnSignClickListener {

    /**
     * Course types. getCourseType() results are compared against TYPE_EXAM.
     */
    public static final int TYPE_TRAIN = 1;
    public static final int TYPE_EXAM = 2;

    public static final int DEFAULT_TIMEOUT = 10 * 60;

    /**
     * Request code that SignQRClickListener uses when starting SignQRActivity from the fragment,
     * so the fragment's onActivityResult can match it.
     */
    public static final int REQUEST_SIGN = 1;

    /**
     * Receives the qualified, fail and phone actions from onClick. It may stay null, and then
     * those taps only dismiss the dialog.
     */
    SignActionListener actionListener;

    /**
     * 签到状态
     */
    public static enum SignState {
        /**
         * These names must match TrainItemAdapter.SignState constants, because onBindViewHolder
         * converts with valueOf(state.name()); a renamed or missing constant there would throw
         * IllegalArgumentException.
         */
        BEFORT, NOW, AFTER
    }

    /**
     * Starts SignQRActivity, so the sign result returns to this fragment rather than to the
     * activity.
     */
    SignListFragment fragment;

    /**
     * Context for the QR intent and for inflating and creating the action dialog.
     */
    FragmentActivity activity;

    /**
     * Queried each time the type matters rather than cached, so a type change takes effect on the
     * next bind or tap.
     */
    private CourseTypeProvider courseTypeProvider;
    private static final int ITEM_SPACING = 34;

    public TrainSignAdapter(FragmentActivity activity, SignListFragment fragment, int viewResource,
            CourseTypeProvider courseTypeProvider) {
        super(viewResource);
        this.activity = activity;
        this.fragment = fragment;
        this.courseTypeProvider = courseTypeProvider;
    }

    @Override
    public boolean isForViewType(@NonNull List<ResultItem> items, int position) {
        // Claims only TrainItem rows and leaves other ResultItem types to other delegates.
        return items.get(position) instanceof TrainItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_train_item, parent, false);
        return new TrainViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<ResultItem> data, int position, @NonNull RecyclerView.ViewHolder holder) {
        final TrainViewHolder viewHolder = (TrainViewHolder) holder;
        TrainItem trainItem = (TrainItem) data.get(position);

        long startTime = trainItem.getStartTime();
        long endTime = trainItem.getEndTime();

        long signStartTime = trainItem.getSignStartTime();
        long signEndTime = trainItem.getSignEndTime();
        // now comes from TimeSyncUtils.getServerTime and is compared directly with the sign window
        // bounds, so both must use the same unit.
        long now = TimeSyncUtils.getServerTime();

        List<SignRecord> records = trainItem.getSignList();
        // When ObjectUtils.isEmpty reports no records, the slot shows as unbooked whatever the
        // time. The button is grey and disabled, the white view is hidden, and the layout gets a
        // null state.
        if (ObjectUtils.isEmpty(records)) {
            // 无人预约
            viewHolder.whiteView.setVisibility(View.GONE);
            viewHolder.statusText.setText("无人预约");
            viewHolder.statusText.setEnabled(false);
            viewHolder.statusText.setBackgroundResource(R.color.white);
            viewHolder.statusText.setTextColor(0xFF9C9C9C);
            viewHolder.timeText.setTextColor(0xFFABABAB);
            viewHolder.signLayout.setData(trainItem, null, 0, this);
        } else {
            viewHolder.whiteView.setVisibility(View.VISIBLE);
            SignState state;
            // 签到按钮状态
            if (now < signStartTime) {
                // 未开始
                state = SignState.BEFORT;
                viewHolder.statusText.setText("未开始");
                viewHolder.statusText.setEnabled(false);
                viewHolder.timeText.setTextColor(0xFFABABAB);
                viewHolder.statusText.setBackgroundResource(R.color.white);
                viewHolder.statusText.setTextColor(0xFF9C9C9C);
            } else if (now >= signStartTime && now <= signEndTime) {
                // 判断是否都已经签到
                boolean signed = true;
                for (SignRecord record : records) {
                    if (record.getSign() == 0) {
                        signed = false;
                        break;
                    }
                }
                state = SignState.NOW;
                if (signed) {
                    viewHolder.timeText.setTextColor(0xFFABABAB);

                    viewHolder.statusText.setEnabled(false);
                    // TYPE_EXAM is the mock exam type, so it shows the exam wording instead of training.
                    if (courseTypeProvider.getCourseType() == TYPE_EXAM) {
                        // 模拟考试
                        viewHolder.statusText.setText("正在模考");
                    } else {
                        viewHolder.statusText.setText("正在培训");
                    }
                    viewHolder.statusText.setTextColor(0xFF9C9C9C);
                    viewHolder.statusText.setBackgroundResource(R.color.white);
                } else {
                    viewHolder.statusText.setEnabled(true);
                    viewHolder.statusText.setBackgroundResource(R.drawable.bg_sign_button);
                    viewHolder.statusText.setTextColor(0xFFFFFFFF);
                    viewHolder.statusText.setText("学员签到");
                }
                viewHolder.timeText.setTextColor(0xFF000000);
            } else {
                // 已完成
                state = SignState.AFTER;
                viewHolder.timeText.setTextColor(0xFFABABAB);
                viewHolder.statusText.setEnabled(false);
                viewHolder.statusText.setText("已完成");
                viewHolder.statusText.setTextColor(0xFF9C9C9C);
                viewHolder.statusText.setBackgroundResource(R.color.white);
                viewHolder.timeText.setTextColor(0xFFABABAB);
            }
            // This adapter is passed as the layout's OnSignClickListener, so sign clicks inside
            // the layout come back to onSignClick.
            viewHolder.signLayout.setData(trainItem, TrainItemAdapter.SignState.valueOf(state.name()), 0, this);
        }
        // 时间
        viewHolder.timeText.setText(TimeSyncUtils.formatTimestamp(startTime, "HH:mm") +
                "-" + TimeSyncUtils.formatTimestamp(endTime, "HH:mm"));
        // 签到
        viewHolder.statusText.setOnClickListener(new SignQRClickListener(this));
    }

    /**
     * A null record does nothing. The qualified and fail actions appear only for TYPE_EXAM
     * when the slot's start date, formatted yyyy-MM-dd, equals today's server date. Cancel and
     * phone always appear. Each action view carries the record under R.id.holder for onClick.
     */
    @Override
    public void onSignClick(final long startTime, final long endTime, SignRecord record) {
        if (record != null) {
            // 弹出操作对话框
            String startDate = TimeSyncUtils.formatTimestamp(startTime, "yyyy-MM-dd");
            String today = TimeSyncUtils.formatTimestamp(TimeSyncUtils.getServerTime(), "yyyy-MM-dd");
            // Comparing formatted yyyy-MM-dd strings makes isToday a calendar-day test: a slot
            // that started at 23:50 yesterday fails it even twenty minutes later.
            boolean isToday = startDate.equals(today);
            View view = View.inflate(activity, R.layout.dialog_phone, null);
            TextView tvQualified = (TextView) view.findViewById(R.id.tvQualified);
            TextView tvFail = (TextView) view.findViewById(R.id.tvFail);
            TextView tvPhone = (TextView) view.findViewById(R.id.tvPhone);
            TextView tvBottomCancel = (TextView) view.findViewById(R.id.tvBottomCancel);
            View lineFirst = view.findViewById(R.id.lineFirst);
            View lineSecond = view.findViewById(R.id.lineSecond);
            // The new dialog replaces the field, so onClick always dismisses the dialog from the
            // most recent sign click.
            dialog = DialogUtils.createDialog(activity, view, R.style.SignDialog, Gravity.NO_GRAVITY, 1.0f, Gravity.BOTTOM);
            if (courseTypeProvider.getCourseType()
                    == TYPE_EXAM && isToday) {
                tvQualified.setVisibility(View.VISIBLE);
                tvFail.setVisibility(View.VISIBLE);

                lineFirst.setVisibility(View.VISIBLE);
                lineSecond.setVisibility(View.VISIBLE);

                tvQualified.setOnClickListener(this);
                tvFail.setOnClickListener(this);

                tvQualified.setTag(R.id.holder, record);
                tvFail.setTag(R.id.holder, record);
            } else {
                tvQualified.setVisibility(View.GONE);
                tvFail.setVisibility(View.GONE);

                lineFirst.setVisibility(View.GONE);
                lineSecond.setVisibility(View.GONE);
            }
            tvBottomCancel.setOnClickListener(this);
            tvBottomCancel.setTag(R.id.holder, record);

            tvPhone.setOnClickListener(this);
            tvPhone.setTag(R.id.holder, record);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a SignRecord under R.id.holder are ignored, so only the action views
        // tagged in onSignClick react.
        if (!ObjectUtils.isNull(v.getTag(R.id.holder))) {
            SignRecord record = (SignRecord) v.getTag(R.id.holder);
            if (!ObjectUtils.isNull(record)) {
                // Qualified, fail and phone close the dialog before calling the listener; cancel
                // only closes it.
                switch (v.getId()) {
                    case R.id.tvQualified:
                        dismissDialog(dialog);
                        if (actionListener != null) {
                            actionListener.onQualifiedClicked(v, record);
                        }
                        break;
                    case R.id.tvFail:
                        dismissDialog(dialog);
                        if (actionListener != null) {
                            actionListener.onFailClicked(v, record);
                        }
                        break;
                    case R.id.tvPhone:
                        dismissDialog(dialog);
                        if (actionListener != null) {
                            actionListener.onPhoneClicked(v, record);
                        }
                        // The third argument depends on the course type: TYPE_EXAM passes 模考, and
                        // every other type passes 练车.
                        if (courseTypeProvider.getCourseType()
                                == TYPE_EXAM) {
                            g.b(CustomApplication.getInstance(), "300_call", "模考");
                        } else {
                            g.b(CustomApplication.getInstance(), "300_call", "练车");
                        }
                        break;
                    case R.id.tvBottomCancel:
                        dismissDialog(dialog);
                        break;
                }
            }
        }
    }

    /**
     * Skips the call when ObjectUtils reports the dialog as null or when the dialog is not
     * showing.
     */
    private void dismissDialog(Dialog dialog) {
        if (ObjectUtils.isNotNull(dialog)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Looks up the slot's time text, status button, sign layout and white view once per holder.
     */
    static class TrainViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeText;
        private final TextView statusText;
        private final DynamicSignLayout signLayout;
        private final View whiteView;

        public TrainViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tvTime);
            statusText = (TextView) itemView.findViewById(R.id.tvSignStatus);
            signLayout = (DynamicSignLayout) itemView.findViewById(R.id.dynamicSign);
            whiteView = itemView.findViewById(R.id.viewWhite);
        }
    }

    /**
     * Implemented by the host to act on a record chosen from the dialog; each call receives the
     * tapped view and its SignRecord.
     */
    public static interface SignActionListener {

        public void onFailClicked(View v, SignRecord signRecord);

        public void onQualifiedClicked(View v, SignRecord signRecord);

        public void onPhoneClicked(View v, SignRecord signRecord);
    }

    public void setActionListener(SignActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Set by onSignClick and read by onClick. It stays null until the first sign click, and until
     * then dismissDialog does nothing.
     */
    private Dialog dialog;

    /**
     * Supplies the current course type. It is compared with TYPE_EXAM to choose the exam or
     * training wording and the dialog actions.
     */
    public static interface CourseTypeProvider {
        int getCourseType();
    }
}
