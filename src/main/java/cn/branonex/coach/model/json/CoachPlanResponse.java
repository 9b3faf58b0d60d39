/*
 * Maps a reply whose "data" object holds a coach type code and a list of LessonPlan entries; Gson
 * fills the nested CoachPlanData from the keys coach_type and plan_list.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.LessonPlan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoachPlanResponse extends BaseResponse {

	@SerializedName("data")
	private CoachPlanData data;

	public CoachPlanData getData() {
		return data;
	}

	public void setData(CoachPlanData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so creating one in Java code needs an enclosing CoachPlanResponse
	 * instance.
	 */
	public class CoachPlanData {
		/**
		 * Stays 0 when coach_type is missing from the JSON.
		 */
		@SerializedName("coach_type")
		private int coachType;

		@SerializedName("plan_list")
		private ArrayList<LessonPlan> planList;

		public int getCoachType() {
			return coachType;
		}

		public void setCoachType(int coachType) {
			this.coachType = coachType;
		}

		public ArrayList<LessonPlan> getPlanList() {
			return planList;
		}

		public void setPlanList(ArrayList<LessonPlan> planList) {
			this.planList = planList;
		}

	}

}
