package cn.branonex.coach.model.json;

/**
 * Money log page; same shape as NoticeListResponse ("data" = {total, rows: [MoneyRecord]}).
 */
public class MoneyLogListResponse extends NoticeListResponse {
}
