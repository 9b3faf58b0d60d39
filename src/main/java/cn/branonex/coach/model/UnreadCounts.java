package cn.branonex.coach.model;

/**
 * Unread counters of the coach status reply. No member is read in the app.
 */
public class UnreadCounts {
}
