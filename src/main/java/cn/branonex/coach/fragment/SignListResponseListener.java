/*
 * Turns the day's plan reply into SignListFragment's rows, and finishes the refresh indicator
 * after every reply and every error. When data is null, the rows become a single empty-info row.
 * Otherwise the first plan supplies courseType, a title row and its sign records, which replace
 * whatever planItems held. Any further plans in the list are not shown.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.LessonPlan;
import cn.branonex.coach.model.json.CoachPlanResponse;
import cn.branonex.coach.model.json.EmptyInfoResult;
import cn.branonex.coach.model.json.TitleItem;
import cn.branonex.coach.utils.ObjectUtils;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import java.util.ArrayList;

class SignListResponseListener extends ResponseListener {
    final SignListFragment fragment;

    SignListResponseListener(SignListFragment signListFragment) {
        this.fragment = signListFragment;
    }

    @Override
    public void onResponse(Object o) {
        handleSignList((CoachPlanResponse) o);
    }

    public void handleSignList(CoachPlanResponse response) {
        fragment.finishRefresh();
        if (ObjectUtils.isNotNull(response) && response.getCode() == 1) {
            CoachPlanResponse.CoachPlanData data = response.getData();
            if (ObjectUtils.isNull(data)) {
                fragment.planItems.clear();
                fragment.planItems.add(new EmptyInfoResult("暂无培训计划"));
                fragment.setItem(fragment.planItems);
            } else {
                ArrayList<LessonPlan> planList = data.getPlanList();
                // A null or empty plan list leaves the current rows as they are and only shows the
                // server's message.
                if (ObjectUtils.isNotNull(planList) && planList.size() > 0) {
                    LessonPlan plan = planList.get(0);
                    fragment.courseType = plan.getCourseType();
                    fragment.planItems.clear();
                    fragment.planItems.add(new TitleItem(plan.getTitle()));
                    // A plan with no records still shows its title row alone.
                    if (ObjectUtils.isNotEmpty(plan.getList())) {
                        fragment.planItems.addAll(plan.getList());
                    }
                    fragment.setItem(fragment.planItems);
                } else {
                    ToastUtils.showToastWithView(response.getMessage());
                }
            }
        } else {
            // A null response and a code other than 1 both end here, so the server's own message
            // is never shown for a failed code.
            ToastUtils.showToastWithView("数据解析失败");
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The base ResponseListener handles the error first; then the indicator is finished and
        // the shared error handler runs.
        super.onErrorResponse(volleyError);
        fragment.finishRefresh();
        VolleyErrorHandler.handleError(volleyError);
    }
}
