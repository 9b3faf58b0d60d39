package cn.branonex.coach.model.json;

/**
 * Comments page reply; same shape as FeedbackItemListResponse ("data" = list of Comment).
 */
public class CommentResponse extends FeedbackItemListResponse {
}
