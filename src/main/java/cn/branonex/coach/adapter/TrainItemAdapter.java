/*
 * Lists training or mock-exam time slots. Each slot's state is found by comparing the server time
 * with its sign window. DynamicSignLayout gets the item, the state, the subject type and this
 * adapter as its listener. A sign click builds a bottom dialog whose buttons carry the SignRecord
 * as a tag, and onClick reads the tag back, dismisses the dialog and forwards the action to
 * TrainItemActionListener. mode, subjectType and the latest dialog are shared between these steps.
 */
package cn.branonex.coach.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.model.SignRecord;
import cn.branonex.coach.model.TrainItem;
import cn.branonex.coach.utils.DialogUtils;
import cn.branonex.coach.utils.ObjectUtils;
import cn.branonex.coach.utils.TimeSyncUtils;
import cn.branonex.coach.view.DynamicSignLayout;

import java.util.List;

public class TrainItemAdapter extends ListBaseAdapter<TrainItem> implements
        View.OnClickListener, DynamicSignLayout.OnSignClickListener {

    /**
     * With mode 2, rows say 正在模考 and the dialog can offer pass and fail on the same day; any other
     * mode gives the training texts.
     */
    public static final int MODE_EXAM = 2;

    /**
     * getView passes null in place of a value when a slot has no sign-ups.
     */
    public static enum SignState {
        BEFORT, NOW, AFTER
    }

    /**
     * Stays 0, the non-exam behavior, until setMode is called.
     */
    private int mode;
    /**
     * Only passed through to the sign layout for each row.
     */
    private int subjectType;

    public TrainItemAdapter(Context context) {
        super(context);
    }

    public TrainItemAdapter(Context context, List<TrainItem> list) {
        super(context, list);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrainItemViewHolder vh;
        // The view holder is stored as the view's tag, so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_train_item, parent, false);
            vh = new TrainItemViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (TrainItemViewHolder) convertView.getTag();
        }

        TrainItem item = getItem(position);
        // 开始/结束时间
        long startTime = item.getStartTime();
        long endTime = item.getEndTime();
        // 签到开始/结束时间
        long signStartTime = item.getSignStartTime();
        long signEndTime = item.getSignEndTime();
        long serverTime = TimeSyncUtils.getServerTime();

        SignState state = null;
        // Each branch below sets text, enabled state, background and colors, because a recycled
        // row keeps whatever the previous item set.
        if (ObjectUtils.isEmpty(item.getSignList())) {
            vh.whiteView.setVisibility(View.GONE);
            vh.statusText.setText("无人预约");
            vh.statusText.setEnabled(false);
            vh.statusText.setBackgroundResource(R.color.white);
            vh.statusText.setTextColor(0xFF9C9C9C);
            vh.timeText.setTextColor(0xFFABABAB);
        } else {
            vh.whiteView.setVisibility(View.VISIBLE);
            // With sign window 100 to 200, server time 99 gives BEFORT, 100 and 200 give NOW, and
            // 201 gives AFTER. Server time and item times are compared directly, so they must
            // share one unit.
            if (serverTime < signStartTime) {
                // 未开始
                state = SignState.BEFORT;
                vh.statusText.setText("未开始");
                vh.statusText.setEnabled(false);
                vh.timeText.setTextColor(0xFFABABAB);
                vh.statusText.setBackgroundResource(R.color.white);
                vh
                        .statusText.setTextColor(0xFF9C9C9C);
            } else if (serverTime >= signStartTime && serverTime <= signEndTime) {
                // 正在模考/培训
                state = SignState.NOW;
                vh.timeText.setTextColor(0xFFABABAB);
                vh.statusText.setEnabled(false);
                if (mode == MODE_EXAM) {
                    vh.statusText.setText("正在模考");
                } else {
                    vh.statusText.setText("正在培训");
                }
                vh
                        .statusText.setTextColor(0xFF9C9C9C);
                vh.statusText.setBackgroundResource(R.color.white);
                // This later call overrides the gray set above, so only a slot in progress shows
                // its time in black.
                vh.timeText.setTextColor(Color.BLACK);
            } else {
                // 已完成
                state = SignState.AFTER;
                vh.timeText.setTextColor(0xFFABABAB);
                vh.statusText.setEnabled(false);
                vh.statusText.setText("已完成");
                vh
                        .statusText.setTextColor(0xFF9C9C9C);
                vh.statusText.setBackgroundResource(R.color.white);
                vh.timeText.setTextColor(0xFFABABAB);
            }
        }

        // 时间
        vh.timeText.setText(TimeSyncUtils.formatTimestamp(startTime, "HH:mm") + "-"
                + TimeSyncUtils.formatTimestamp(endTime, "HH:mm"));

        // 动态签到布局设置数据
        vh.signLayout.setData(item, state, subjectType, this);

        return convertView;
    }

    /**
     * May be null; each action is then skipped, while the dialog is still dismissed.
     */
    TrainItemActionListener itemActionListener;

    public void setItemActionListener(TrainItemActionListener listener) {
        this.itemActionListener = listener;
    }

    /**
     * Holds only the dialog from the latest onSignClick, which every handled button dismisses.
     */
    private Dialog phoneDialog;

    @Override
    public void onClick(View v) {
        // Only the dialog buttons set the R.id.holder tag, so other views sharing this listener
        // are ignored.
        if (!ObjectUtils.isNull(v.getTag(R.id.holder))) {
            SignRecord record = (SignRecord) v.getTag(R.id.holder);

            if (!ObjectUtils.isNull(record)) {
                switch (v.getId()) {
                    case R.id.tvQualified:
                        // 合格
                        dismissDialog(phoneDialog);
                        if (itemActionListener != null) {
                            itemActionListener.onQualified(v, record);
                        }
                        break;
                    case R.id.tvFail:
                        // 不合格
                        dismissDialog(phoneDialog);
                        if (itemActionListener != null) {
                            itemActionListener.onFail(v, record);
                        }
                        break;
                    // Besides forwarding the call, this passes 300_call with 模考 or 练车, chosen by
                    // mode.
                    case R.id.tvPhone:
                        // 电话
                        dismissDialog(phoneDialog);
                        if (itemActionListener != null) {
                            itemActionListener.onCall(v, record);
                        }

                        if (mode == MODE_EXAM) {
                            com.umeng.a.g.b(CustomApplication.getInstance(), "300_call", "模考");
                        } else {
                            com.umeng.a.g.b(CustomApplication.getInstance(), "300_call", "练车");
                        }

                        break;
                    // Cancel only closes the dialog, with no listener callback.
                    case R.id.tvBottomCancel:
                        // 取消
                        dismissDialog(phoneDialog);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Skips a null dialog or one not showing, so repeated clicks are harmless.
     */
    private void dismissDialog(Dialog dialog) {
        if (ObjectUtils.isNotNull(dialog) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSignClick(long beginTime, long endTime, SignRecord signRecord) {
        // A null record opens no dialog.
        if (signRecord == null) return;

        // Same day means both times give the same yyyy-MM-dd string, so 23:59 and 00:01 on the
        // next date are different days.
        boolean isToday = TimeSyncUtils.formatTimestamp(beginTime, "yyyy-MM-dd").equals(
                TimeSyncUtils.formatTimestamp(TimeSyncUtils.getServerTime(), "yyyy-MM-dd"));

        View dialogView = View.inflate(context, R.layout.dialog_phone, null);
        TextView quaView = (TextView) dialogView.findViewById(R.id.tvQualified);
        TextView failView = (TextView) dialogView.findViewById(R.id.tvFail);
        TextView phoneTextView = (TextView) dialogView.findViewById(R.id.tvPhone);
        TextView cancelTextView = (TextView) dialogView.findViewById(R.id.tvBottomCancel);
        View line1 = dialogView.findViewById(R.id.lineFirst);
        View line2 = dialogView.findViewById(R.id.lineSecond);

        // Replaces the previous dialog reference, so only this dialog is dismissed by the buttons.
        phoneDialog = DialogUtils.createDialog(context, dialogView, R.style.SignDialog, Gravity.NO_GRAVITY, 1f,
                Gravity.BOTTOM);

        // Pass and fail are wired and tagged only in exam mode on the same day. Otherwise they and
        // their divider lines are hidden and get no listener.
        if (mode == MODE_EXAM && isToday) {
            quaView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            quaView.setOnClickListener(this);
            failView.setOnClickListener(this);
            quaView.setTag(R.id.holder, signRecord);
            failView.setTag(R.id.holder, signRecord);
        } else {
            quaView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // Cancel and phone are always wired, each tagged with the record so onClick passes the tag
        // check.
        cancelTextView.setOnClickListener(this);
        cancelTextView.setTag(R.id.holder, signRecord);
        phoneTextView.setOnClickListener(this);
        phoneTextView.setTag(R.id.holder, signRecord);

    }

    /**
     * Implemented by the screen that hosts the list; each method receives the clicked view and the
     * record from its tag.
     */
    public interface TrainItemActionListener {

        void onFail(View v, SignRecord record);

        void onQualified(View v, SignRecord record);

        void onCall(View v, SignRecord record);

    }

    /**
     * Used here only as the tag object of a list row, holding its four looked-up views.
     */
    static class TrainItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeText;

        private final TextView statusText;

        private final DynamicSignLayout signLayout;

        private final View whiteView;

        public TrainItemViewHolder(View view) {
            super(view);
            timeText = (TextView) view.findViewById(R.id.tvTime);
            statusText = (TextView) view.findViewById(R.id.tvSignStatus);
            signLayout = (DynamicSignLayout) view.findViewById(R.id.dynamicSign);
            whiteView = view.findViewById(R.id.viewWhite);
        }
    }
}
