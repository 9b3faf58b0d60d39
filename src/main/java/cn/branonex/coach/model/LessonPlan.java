/*
 * Gson model in which course_type maps to courseType; list holds the TrainItem slots and is null
 * when the key is absent.
 */
package cn.branonex.coach.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One course's plan for the day: course type, title and its training slots.
 */
public class LessonPlan {

	@SerializedName("course_type")
	int courseType;

	String title;

	ArrayList<TrainItem> list;

	public int getCourseType() {
		return courseType;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<TrainItem> getList() {
		return list;
	}
}
