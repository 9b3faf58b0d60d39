/*
 * Integer codes for the state of a coach's reply to a request, plus a lookup that turns a code
 * into its fixed Chinese label for display.
 */
package cn.branonex.coach.model;

public class CoachStatus {

	public static final int STATUS_UNHANDLED = 0;
	public static final int STATUS_FEEDBACK = 1;//学员挑选中
	public static final int STATUS_IGNORED = 2;
	public static final int STATUS_CANCELLED = 3;
	public static final int STATUS_CHOOSE_OTHER = 4;//已选择其他教练
	public static final int STATUS_CHOOSE_ME = 5;//已选我报名

	/**
	 * 0：未处理 1：学员挑选中 2：已忽略 3：学员已取消 4：已选择其他教练 5：已选我报名
	 * 
	 * 其他状态返回 null
	 */
	public static String getStatusString(int status) {
		// Stays null unless a case below matches, so a code such as 7 falls to default and the
		// method returns null; callers must check before showing the result.
		String content = null;
		switch (status) {
		case STATUS_IGNORED:
			content = "已忽略";
			break;
		case STATUS_CHOOSE_OTHER:
			content = "已选择其他教练";
			break;
		case STATUS_CHOOSE_ME:
			content = "已选我报名";
			break;
		case STATUS_FEEDBACK:
			content = "学员挑选中";
			break;
		case STATUS_CANCELLED:
			content = "学员已取消";
			break;
		case STATUS_UNHANDLED:
			content = "未处理";
			break;
		default:
			break;
		}
		return content;
	}

}
