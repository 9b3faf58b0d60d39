/*
 * Click handler for one plan tab in the sign-plan header; it keeps the plan it was built with and
 * asks the fragment to select it.
 */
package cn.branonex.coach.fragment;

import android.view.View;

import cn.branonex.coach.model.LessonPlan;

class PlanClickListener implements View.OnClickListener {
    final LessonPlan plan;
    final SignPlanFragment fragment;

    PlanClickListener(SignPlanFragment signPlanFragment, LessonPlan lessonPlan) {
        this.fragment = signPlanFragment;
        this.plan = lessonPlan;
    }

    @Override
    public void onClick(View v) {
        this.fragment.selectPlan(plan);
    }
}
