package cn.branonex.coach.model.json;

/**
 * Reply to a pass/fail update. Only code and message are read.
 */
public class ExamResponse extends CommentResponse {
}
