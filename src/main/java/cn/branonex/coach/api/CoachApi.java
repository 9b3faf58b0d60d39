/*
 * Builds signed Volley requests for the coach app's server endpoints and puts them on one shared
 * queue. Each static factory fills a RequestParams with its endpoint's fields and then signs it in
 * one of two ways. signParams adds the common device and session fields and a sign entry to the
 * parameters themselves. buildSignedUrl adds those fields to the body and puts a query string,
 * with its own sign over both query and body, onto the URL that the POST factories send the body
 * to. Both paths end in computeSign and the BranonexProtocol generators, chosen by a SIGN_TYPE
 * constant. Factories only build requests; nothing is sent until a caller passes the result to
 * addRequest, which tags it, numbers it and queues it.
 */
package cn.branonex.coach.api;

import android.os.Build;
import android.text.TextUtils;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.AutoFeedbackList;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.model.json.BisCityListResponse;
import cn.branonex.coach.model.json.BisSchoolListResponse;
import cn.branonex.coach.model.json.CashoutResponse;
import cn.branonex.coach.model.json.CoachPlanResponse;
import cn.branonex.coach.model.json.CommentResponse;
import cn.branonex.coach.model.json.DataResponse;
import cn.branonex.coach.model.json.ExamResponse;
import cn.branonex.coach.model.json.FeedbackResponse;
import cn.branonex.coach.model.json.JsonFeedback;
import cn.branonex.coach.model.json.JsonQueryList;
import cn.branonex.coach.model.json.LogListResponse;
import cn.branonex.coach.model.json.MoneyLogListResponse;
import cn.branonex.coach.model.json.TrainingListResponse;
import cn.branonex.coach.model.json.OrderListResponse;
import cn.branonex.coach.model.json.OrderResponse;
import cn.branonex.coach.model.json.QrCodeResponse;
import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.model.json.SchoolFavorListResult;
import cn.branonex.coach.model.json.ServerTimeResponse;
import cn.branonex.coach.model.json.SpecialListResponse;
import cn.branonex.coach.model.json.StudentListResult;
import cn.branonex.coach.model.json.StudentResponse;
import cn.branonex.coach.model.json.TipsResult;
import cn.branonex.coach.model.json.UserInfoResponse;
import cn.branonex.coach.model.json.WalletResponse;
import cn.branonex.coach.model.json.WechatUserInfoResponse;
import cn.branonex.coach.model.json.ActivityListResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.AppInfoUtils;
import cn.branonex.coach.utils.DeviceId;
import cn.branonex.coach.utils.Md5Utils;
import cn.branonex.coach.utils.ObjectUtils;
import cn.branonex.coach.utils.TextFormatUtils;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.android.volley.extend.RequestParams;
import com.android.volley.extend.ResponseListener;
import com.android.volley.extend.VolleyClient;
import com.google.gson.JsonObject;
import com.tecxy.libapie.BranonexProtocol;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The factories below follow two shapes. Those that call signParams pass the signed parameters to
 * an ObjectRequest built from the bare endpoint URL. Those that call buildSignedUrl use POST, send
 * the fields as the body, and carry the sign in the URL's query string. A factory's cache policy
 * is either the caller's or fixed to NETWORK_ONLY; every write-style endpoint here uses the fixed
 * one.
 */
public class CoachApi {

	/**
	 * In buildSignedUrl this joins the URL's query fields to the trailing sign field. computeSign
	 * treats content made of this text alone as having no fields and hashes it without stripping.
	 */
	protected static final String PARAM_SEPARATOR = "&";

	/** 签名方式 */
	public static final int SIGN_TYPE_DRIVING_TEST = 1;
	/**
	 * sendPush is the only factory here that signs with this type, through
	 * BranonexProtocol.generateTokenSign.
	 */
	public static final int SIGN_TYPE_TOKEN = 2;
	/**
	 * With this type, computeSign and buildSignedUrl both use one fixed literal in place of a
	 * generator call, so the sign they produce is the same for every parameter set.
	 */
	public static final int SIGN_TYPE_NONE = 3;
	/**
	 * Selects BranonexProtocol.generateDratetiaSign. Registration, the timed SMS captcha, captcha
	 * login, the phone check and the WeChat binding calls on the community host use it.
	 */
	public static final int SIGN_TYPE_COMMUNITY = 4;

	/**
	 * addCommonParams sends this as "os" and APP_NAME as "app" on every request, in the body or
	 * the query or both.
	 */
	public static final String OS_NAME = "Android";
	public static final String APP_NAME = "DrivingCoach";

	public static final String COMMON_BASE_URL = "http://common.media-host.example/";

	/**
	 * Base URLs end in a slash, so factories append their relative paths straight after them.
	 */
	public static final String DRIVING_TEST_BASE_URL = "https://exam.coach-host.example/";
	public static final String COMMUNITY_BASE_URL = "https://community.coach-host.example/";
	public static final String MSG_PUSH_BASE_URL = "https://msgpush.coach-host.example:8080/";

	public static final String PASSPORT_BASE_URL = "https://passport.account-host.example/";

	/** 图片上传url */
	public static final String CERT_UPLOAD_URL = DRIVING_TEST_BASE_URL + "xc_v1/CoachH5/certUpload";

	/** 我的简介url */
	public static final String COACH_INTRO_URL = DRIVING_TEST_BASE_URL + "xc_v1/h5/coachIntro";

	/** 我的证书url */
	public static final String CERT_LIST_URL = DRIVING_TEST_BASE_URL + "xc_v1/CoachH5/certList";

	/**
	 * addRequest uses this as the tag whenever the caller's tag is null or empty.
	 */
	static final String TAG = CoachApi.class.getSimpleName();

	/**
	 * Next sequence number that addRequest hands out. It starts at 1, grows by one per queued
	 * request, is shared by every caller and is never reset.
	 */
	static int requestSequence = 1;

	/**
	 * Shared client taken once when the class loads. getClient, getCache and addRequest all use
	 * this same instance.
	 */
	static VolleyClient volleyClient = VolleyClient.getInstance();

	public static VolleyClient getClient() {
		return volleyClient;
	}

	/**
	 * Exposes the shared client's cache so callers can read or clear the entries these requests
	 * leave behind.
	 */
	public static Cache getCache() {
		return volleyClient.getCache();
	}

	/**
	 * A null request passes through untouched and comes back as null. Otherwise the request gets a
	 * tag and the next sequence number, and the method returns whatever the queue returns, which
	 * callers should keep. Example: with requestSequence at 3, the request is numbered 3 and the
	 * counter becomes 4.
	 */
	public static <T> Request<T> addRequest(Request<T> request, String tag) {
		if (request != null) {
			// A null or empty tag falls back to TAG, so every queued request carries some tag.
			request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
			// Post-increment gives the request the current value and then moves the counter on.
			request.setSequence(requestSequence++);
			request = volleyClient.addToRequestQueue(request);
		}
		return request;
	}

	/**
	 * The phone and password go in the POST body. buildSignedUrl also adds the common fields to
	 * that body and hashes it into the URL's sign.
	 */
	public static ObjectRequest<RegisterResponse> loginByPassword(String phone, String password, ResponseListener<RegisterResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("password", password);

		// With null urlParams, buildSignedUrl makes a query string from the common fields alone.
		String signedUrl = buildSignedUrl(params, PASSPORT_BASE_URL + "api/login_without_complete_information", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<RegisterResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * ac_token is set explicitly, so addCommonParams keeps it and doesn't substitute the token
	 * stored in the user prefs. The rf_token is signed alongside it.
	 */
	public static ObjectRequest<RegisterResponse> refreshToken(String acToken, String rfToken, ResponseListener<RegisterResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("ac_token", acToken);
		params.put("rf_token", rfToken);

		params = signParams(params, SIGN_TYPE_DRIVING_TEST);

		ObjectRequest<RegisterResponse> request = new ObjectRequest<RegisterResponse>(DRIVING_TEST_BASE_URL
				+ "xc_v1/coach/refreshToken", params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	public static ObjectRequest<RegisterResponse> register(String nick,
														   String password, String phone, String captcha,ResponseListener<RegisterResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("nick", nick);
		params.put("password", password);
		params.put("phone", phone);
		params.put("captcha", captcha);

		// Uses the community sign and host, not the driving-test pair that most endpoints use.
		params = signParams(params, SIGN_TYPE_COMMUNITY);

		ObjectRequest<RegisterResponse> request = new ObjectRequest<RegisterResponse>(COMMUNITY_BASE_URL
				+ "user/reg", params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * The token goes under "token", not "ac_token", so addCommonParams still adds the stored
	 * ac_token when one exists.
	 */
	public static ObjectRequest<BaseResponse> logout(String token, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("token", token);

		params = signParams(params, SIGN_TYPE_DRIVING_TEST);

		ObjectRequest<BaseResponse> request = new ObjectRequest<BaseResponse>(DRIVING_TEST_BASE_URL+"xc_v1/coach/logout", params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 重置密码
	 * @param phone - 手机号
	 * @param captcha - 短信验证码
	 * @param password - 新密码
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<RegisterResponse> resetPassword(String phone, String captcha, String password, ResponseListener<RegisterResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("captcha", captcha);
		params.put("password", password);

		// Same host and sign type as loginByPassword; only the path and the captcha field differ.
		String signedUrl = buildSignedUrl(params, PASSPORT_BASE_URL + "api/reset_password", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<RegisterResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 获取服务器时间
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<ServerTimeResponse> getTimestamp(ResponseListener<ServerTimeResponse> listener) {
		// The body starts empty; buildSignedUrl fills it with the common fields, so the body hash
		// covers just those.
		RequestParams params = new RequestParams();
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/timestamp", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<ServerTimeResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 获取新学员和签到
	 * @param date - 日期
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<CoachPlanResponse> getPlanSign(String date, ResponseListener<CoachPlanResponse> listener) {
		RequestParams params = new RequestParams();
		// The date string is passed as given, with no format check here.
		params.put("date", date);

		// signParams mutates and returns the same params, so the reassignment only keeps the style
		// used by the other factories.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<CoachPlanResponse> request = new ObjectRequest<>(Request.Method.GET,
				DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/planSign", params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 获取教练个人信息
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<UserInfoResponse> getMyCoachInfo(String acToken, CachePolicy cachePolicy, ResponseListener<UserInfoResponse> listener) {
		RequestParams params = new RequestParams();

		// A null token is left out, so addCommonParams can fill ac_token from the stored prefs. A
		// token that is passed in wins over the stored one.
		if (ObjectUtils.isNotNull(acToken)) {
			params.put("ac_token", acToken);
		}
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);

		ObjectRequest<UserInfoResponse> request = new ObjectRequest<>(Request.Method.GET,
				DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/my", params, cachePolicy, listener);
		return request;
	}

	/**
	 * 获取学员评论列表
	 * @param page - 页码
	 * @param cachePolicy - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<CommentResponse> getComments(int page, CachePolicy cachePolicy, ResponseListener<CommentResponse> listener) {
		RequestParams params = new RequestParams();
		// Integer page number, signed together with the common fields.
		params.put("page", page);

		params = signParams(params, SIGN_TYPE_DRIVING_TEST);

		ObjectRequest<CommentResponse> request = new ObjectRequest<>(Request.Method.GET,
				DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/comments", params, cachePolicy, listener);

		return request;
	}

	/**
	 * 修改通过状态
	 * @param appointmentId - 约车eid
	 * @param status - 状态
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<ExamResponse> updateExam(String appointmentId, int status, ResponseListener<ExamResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("appointment_id", appointmentId);
		params.put("status", status);

		// Status changes go through the signed-URL POST path, unlike the reads above.
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/exam", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<ExamResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}


	/**
	 * 发送短信验证码
	 * @param phone  - 手机号码
	 * @param voice  - 是否语音验证码
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> sendSmsCaptcha(String phone, boolean voice, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		// The voice flag is sent only when true, as the integer 1. When it is false the key is
		// absent rather than 0.
		if (voice) {
			params.put("voice", 1);
		}

		// Signed with the driving-test type, although sendSmsCaptchaWithTimer posts to the same
		// passport path with the community type.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(PASSPORT_BASE_URL + "api/send_sms_captcha",
				params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 校验重置密码的验证码
	 * @param phone  - 手机号码
	 * @param captcha  - 验证码
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> checkPasswordResetCaptcha(String phone, String captcha, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("captcha", captcha);

		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/checkPasswordResetCaptcha",
				params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * Static, shared by all callers and overwritten on each call. It holds 0 until
	 * sendSmsCaptchaWithTimer first runs.
	 */
	private static long lastCaptchaRequestTime;

	/**
	 * 发送短信验证码并记录请求时间
	 * @param phone  - 手机号码
	 * @param voice  - 是否语音验证码
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> sendSmsCaptchaWithTimer(String phone, boolean voice, ResponseListener<BaseResponse> listener) {
		// Taken before the request is built, so it records the time the request was built, not the
		// time it was sent or answered.
		long time = System.currentTimeMillis();

		RequestParams params = new RequestParams();
		params.put("phone", phone);
		if (voice) {
			// Here the voice flag goes in as the string "1", where sendSmsCaptcha puts the integer
			// 1.
			params.put("voice", "1");
		}
		params = signParams(params, SIGN_TYPE_COMMUNITY);

		ObjectRequest<BaseResponse> request = new ObjectRequest<>(PASSPORT_BASE_URL + "api/send_sms_captcha",
				params, CachePolicy.NETWORK_ONLY, listener);
		// Written only after the request object exists, so if signing or construction throws the
		// previous time is kept.
		lastCaptchaRequestTime = time;
		return request;
	}

	/**
	 * 获取教练状态
	 * @param cachePolicy - 缓存策略 {@link CachePolicy}
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<DataResponse> getMyStatus(CachePolicy cachePolicy, ResponseListener<DataResponse> listener) {
		RequestParams params = new RequestParams();
		// No endpoint fields; the request carries only the common fields and the sign.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<DataResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/myStatus",
				params, cachePolicy, listener);
		return request;
	}

	/**
	 * 使用短信验证码登录
	 * @param phone  - 手机号码
	 * @param captcha  - 验证码
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<RegisterResponse> loginWithCaptcha(String phone, String captcha, ResponseListener<RegisterResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("captcha", captcha);

		// Captcha login signs with the community type, unlike password login, which uses the
		// driving-test type on the same host.
		String signedUrl = buildSignedUrl(params, PASSPORT_BASE_URL + "api/login_with_captcha", null, SIGN_TYPE_COMMUNITY);
		ObjectRequest<RegisterResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);

		return request;
	}

	/**
	 * 检查手机号是否可以注册
	 *
	 * @param phone - 手机号
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> checkPhoneRegistered(String phone, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		// The phone is checked against the community host's user/testphone path.
		params = signParams(params, SIGN_TYPE_COMMUNITY);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(COMMUNITY_BASE_URL + "user/testphone",
				params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}


	/**
	 * 注册教练信息
	 *
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> registerCoach(String acToken, String tel,
															   String name, int gender, String avatar, int age, String cert_pic, int teach_age,
															   String cityId, String schoolId, String fieldId, String schoolName,String fieldName, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The explicit token means addCommonParams won't overwrite ac_token with the stored one.
		params.put("ac_token", acToken);
		params.put("tel", tel);
		params.put("name", name);
		params.put("gender", gender);
		params.put("avatar", avatar);
		params.put("age", age);
		params.put("cert_pic", cert_pic);
		params.put("teach_age", teach_age);
		params.put("city_id", cityId);
		params.put("school_id", schoolId);
		params.put("field_id", fieldId);
		// Optional names are left out only when null; an empty string is still sent.
		if (schoolName != null) {
			params.put("school_name", schoolName);
		}
		if (fieldName != null) {
			params.put("field_name", fieldName);
		}
		// This path has no "xc_v1/" prefix, unlike most driving-test endpoints here.
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "coach/register", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}


	/**
	 * 发送默认推送
	 */
	public static ObjectRequest<JSONObject> sendDefaultPush(String device_token, String userToken, ResponseListener<JSONObject> listener) {
		// Delegates with fixed start_time 8, duration 14, type 255 and enable true; the user
		// token, if any, becomes the push tag.
		return sendPush(device_token, 8, 14, 255, true, userToken, listener);
	}

	/**
	 * 推送
	 */
	public static ObjectRequest<JSONObject> sendPush(String device_token, int start_time, int duration, int type,
													 boolean enable, String userToken, ResponseListener listener) {
		// Every number is turned into a string before being put, and enable becomes "1" or "0".
		RequestParams params = new RequestParams();
		params.put("device_token", device_token);
		params.put("start_time", String.valueOf(start_time));
		params.put("duration", String.valueOf(duration));
		params.put("type", String.valueOf(type));
		params.put("enable", enable ? "1" : "0");
		// The tag field is left out when no user token is given.
		if (userToken != null) {
			params.put("tag", userToken);
		}
		// Signed with the token type and posted to the push host.
		String signedUrl = buildSignedUrl(params, MSG_PUSH_BASE_URL + "msg_push/msg_dest/send", null, SIGN_TYPE_TOKEN);
		ObjectRequest<JSONObject> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 获取询价列表
	 *
	 */
	public static ObjectRequest<JsonQueryList> getQueries(int start, int limit,  CachePolicy cachePolicy, ResponseListener<JsonQueryList> listener) {
		RequestParams params = new RequestParams();
		// start and limit are passed through unchecked; the other start/limit lists below follow
		// the same offset paging.
		params.put("start", start);
		params.put("limit", limit);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<JsonQueryList> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/queries",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 填写询价
	 * @param query_id  - 询价id
	 * @param fee  - 费用
	 * @param onboard  - 上车时间
	 * @param remark  - 备注
	 * @param pickup_type  - 接送类型
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<JsonFeedback> submitFeedback(long query_id, int fee, int onboard, String remark,
															 int pickup_type, ResponseListener<JsonFeedback> listener) {
		RequestParams params = new RequestParams();
		// query_id goes in as a long, alongside fee, onboard, remark and pickup_type.
		params.put("query_id", query_id);
		params.put("fee", fee);
		params.put("onboard", onboard);
		params.put("remark", remark);
		params.put("pickup_type", pickup_type);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/feedback", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<JsonFeedback> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 忽略询价
	 * @param query_id  - 询价id
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> ignoreQuery(long query_id, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("query_id", query_id);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/ignoreQuery",
				params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 获取我的反馈列表
	 * @param not_interested  - 是否只取不感兴趣的
	 * @param start  - 起始
	 * @param limit  - 拉取数量
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<FeedbackResponse> getMyFeedbacks(boolean not_interested, int start, int limit, CachePolicy cachePolicy, ResponseListener<FeedbackResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("limit", limit);
		params.put("start", start);
		// As in getOrders, the flag is sent only when true, as 1; when false the key is absent.
		if (not_interested) {
			params.put("not_interested", 1);
		}
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<FeedbackResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/myFeedbacks",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 设置订单失败
	 * @param order_id  - 订单id
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> setOrderFailed(long order_id, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The order id is a long and is signed into the URL with the body hash.
		params.put("order_id", order_id);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/setOrderFailed", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 忽略学员
	 * @param feedback_id  - 反馈id
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> ignoreStudent(long feedback_id, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The feedback id, not an order id, identifies the student to ignore.
		params.put("feedback_id", feedback_id);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/ignoreStudent", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 签到
	 * @param order_id  - 订单id
	 * @param code  - 报名凭证
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<StudentResponse> signWithCode(long order_id, String code, ResponseListener<StudentResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("order_id", order_id);
		// The sign-in code travels with the order id in the POST body.
		params.put("code", code);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/signWithCode", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<StudentResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 获取我的反馈详情
	 * @param feedback_id  - 反馈id
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<JsonFeedback> getFeedbackDetail(long feedback_id, CachePolicy cachePolicy, ResponseListener<JsonFeedback> listener) {
		RequestParams params = new RequestParams();
		// A read keyed by feedback id, so it uses signParams and the caller's cache policy.
		params.put("feedback_id", feedback_id);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<JsonFeedback> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/feedbackDetail",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 获取订单列表
	 * @param failed  - 是否是流失订单
	 * @param start  - 起始
	 * @param limit  - 拉取条数
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<OrderListResponse> getOrders(boolean failed, int start, int limit, CachePolicy cachePolicy, ResponseListener<OrderListResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("start", start);
		params.put("limit", limit);
		// Lost orders are requested by adding failed=1; without it the key is absent.
		if (failed) {
			params.put("failed", 1);
		}
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<OrderListResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/orders",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 获取订单详情
	 * @param order_id  - 订单id
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<OrderResponse> getOrderDetail(long order_id, CachePolicy cachePolicy, ResponseListener<OrderResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("order_id", order_id);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<OrderResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/orderDetail",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 使用报名码查询订单详情
	 * @param code  - 报名码
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<OrderResponse> queryByCode(String code, CachePolicy cachePolicy, ResponseListener<OrderResponse> listener) {
		RequestParams params = new RequestParams();
		// The code is sent as given to the queryCode path.
		params.put("code", code);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<OrderResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/queryCode",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 获取学员列表
	 * @param status  - 学员状态
	 * @param start  - 起始
	 * @param limit  - 请求条数
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<StudentListResult> getStudents(int status,int start, int limit, CachePolicy cachePolicy, ResponseListener<StudentListResult> listener) {
		RequestParams params = new RequestParams();
		// The status code is sent as the caller's integer with no range check.
		params.put("status", status);
		params.put("start", start);
		params.put("limit", limit);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<StudentListResult> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/students",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 获取搜索学员列表
	 * @param type  - 搜索类型
	 * @param q  - 搜索内容
	 * @param start  - 起始
	 * @param limit  - 请求条数
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<StudentListResult> searchStudents( int type, String q,  int start, int limit, CachePolicy cachePolicy, ResponseListener<StudentListResult> listener) {
		RequestParams params = new RequestParams();
		// q is put even when empty, alongside the search type.
		params.put("q", q);
		params.put("type", type);
		params.put("start", start);
		params.put("limit", limit);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<StudentListResult> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/searchStudents",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 完成发证
	 * @param order_id  - 订单id
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> finishCert(long order_id, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("order_id", order_id);
		// Writes through the signed-URL POST path with only the order id as its own field.
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/finishCert", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 学员详情
	 * @param order_id  - 订单id
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<StudentResponse> getStudentDetail(long order_id, CachePolicy cachePolicy, ResponseListener<StudentResponse> listener) {
		RequestParams params = new RequestParams();
		// Keyed by order id, as getOrderDetail is, but read from studentDetail.
		params.put("order_id", order_id);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<StudentResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/studentDetail",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 生成二维码
	 * @param cert_type  - 驾照类型
	 * @param fee  - 费用
	 * @param onboard  - 上车时间
	 * @param pickup_type  - 接送方式
	 * @param remark  - 备注
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<QrCodeResponse> createRecruitQrcode(int cert_type, int fee, int onboard, int pickup_type, String remark, ResponseListener<QrCodeResponse> listener) {
		RequestParams params = new RequestParams();
		// The same five fields as setAutoFeedback minus status, posted to recruitQrcode.
		params.put("cert_type", cert_type);
		params.put("fee", fee);
		params.put("onboard", onboard);
		params.put("pickup_type", pickup_type);
		params.put("remark", remark);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/recruitQrcode", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<QrCodeResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 设置自动应答
	 * @param cert_type  - 驾照类型
	 * @param status  - 状态
	 * @param fee  - 费用
	 * @param onboard  - 上车时间
	 * @param pickup_type  - 接送方式
	 * @param remark  - 备注
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> setAutoFeedback(int cert_type, int status, int fee, int onboard, int pickup_type, String remark, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// Both the cert type and the status are sent with each rule's fee, onboard, pickup and
		// remark.
		params.put("cert_type", cert_type);
		params.put("status", status);
		params.put("fee", fee);
		params.put("onboard", onboard);
		params.put("pickup_type", pickup_type);
		params.put("remark", remark);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/setAutoFeedback", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 获取自动应答
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<AutoFeedbackList> getAutoFeedbacks( CachePolicy cachePolicy, ResponseListener<AutoFeedbackList> listener) {
		RequestParams params = new RequestParams();
		// No endpoint fields, only the common ones and the sign.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<AutoFeedbackList> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/getAutoFeedbacks",
				params, cachePolicy, listener);
		return request;
	}

	/**
	 * 获取积分记录
	 * @param start  - 开始
	 * @param limit  - 拉取数量
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<LogListResponse> getPointLogs(int start, int limit, CachePolicy cachePolicy, ResponseListener<LogListResponse> listener) {
		RequestParams params = new RequestParams();
		// Same offset paging as getMoneyLogs, but under the "coach" path rather than "Coach_v2".
		params.put("start", start);
		params.put("limit", limit);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<LogListResponse> request = new ObjectRequest<>( DRIVING_TEST_BASE_URL + "xc_v1/coach/pointLogs",
				params, cachePolicy, listener);
		return request;
	}

	/**
	 * 获取金额记录
	 * @param start  - 开始
	 * @param limit  - 拉取数量
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<MoneyLogListResponse> getMoneyLogs(int start, int limit, CachePolicy cachePolicy, ResponseListener<MoneyLogListResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("start", start);
		params.put("limit", limit);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		// Reads from the "Coach_v2" path, unlike getPointLogs.
		ObjectRequest<MoneyLogListResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/moneyLogs",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 获取消息列表
	 * @param start  - 开始
	 * @param limit  - 拉取数量
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<TrainingListResponse> getMyMsgs(int start, int limit, CachePolicy cachePolicy, ResponseListener<TrainingListResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("start", start);
		params.put("limit", limit);
		// Messages use the same start/limit paging and the caller's cache policy.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<TrainingListResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/myMsgs",
				params, cachePolicy, listener);
		return request;
	}

	/**
	 * 获取城市列表
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BisCityListResponse> getCities( CachePolicy cachePolicy, ResponseListener<BisCityListResponse> listener) {
		RequestParams params = new RequestParams();
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		// This path and the other city and district paths below have no "xc_v1/" prefix.
		ObjectRequest<BisCityListResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "coach/cities",
				params, cachePolicy, listener);
		return request;
	}

	/**
	 * 获取地区驾校列表
	 * @param cityId - 城市id
	 * @param districtId  - 地区id
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BisSchoolListResponse> getCitySchools(String cityId, String districtId, CachePolicy cachePolicy, ResponseListener<BisSchoolListResponse> listener) {
		RequestParams params = new RequestParams();
		// Both ids are put even when null; the put call decides what that becomes.
		params.put("city_id", cityId);
		params.put("district_id", districtId);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BisSchoolListResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "coach/city_schools",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 获取城市地区列表
	 * @param cityId  - 城市id
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BisCityListResponse> getDistricts( String cityId, CachePolicy cachePolicy, ResponseListener<BisCityListResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("city_id", cityId);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BisCityListResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "coach/district",
				params, cachePolicy, listener);
		return request;
	}

	/**
	 * 获取标签列表
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<SpecialListResponse> getServiceTags( CachePolicy cachePolicy, ResponseListener<SpecialListResponse> listener) {
		RequestParams params = new RequestParams();
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<SpecialListResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/serviceTags",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 完成招生
	 * @param recruit_area  - 招生地点
	 * @param service  - 服务说明
	 * @param promise  - 服务承诺
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> completeRecruit(String recruit_area, String service, String promise, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The three recruit fields are put without null checks, unlike editInfo.
		params.put("recruit_area", recruit_area);
		params.put("promise", promise);
		params.put("service", service);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "coach/complete_recruit", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 修改个人信息
	 * @param service  - 服务说明
	 * @param promise  - 服务承诺
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> editInfo(String service, String promise, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// Only the fields given are sent; if both are null the body holds just the common fields.
		if (service != null) {
			params.put("service", service);
		}
		if (promise != null) {
			params.put("promise", promise);
		}
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/editInfo", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 修改头像
	 * @param avatar  - 头像地址
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> editAvatar(String avatar, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The avatar address is sent as given, not as a file; the upload factories handle files.
		params.put("avatar", avatar);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/editAvatar", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 获取钱包
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<WalletResponse> getWallet( CachePolicy cachePolicy, ResponseListener<WalletResponse> listener) {
		RequestParams params = new RequestParams();
		// The wallet read has no endpoint fields.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<WalletResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/myWallet",
				params, cachePolicy, listener);
		return request;
	}
	/**
	 * 实名认证
	 * @param name  - 真实姓名
	 * @param id_no  - 身份证id
	 * @param id_photo  - 身份证照片
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> certify(String name, String id_no, String id_photo, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// Name, ID number and photo reference are posted together in one signed body.
		params.put("name", name);
		params.put("id_no", id_no);
		params.put("id_photo", id_photo);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/coach/certify", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 获取tips
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<TipsResult> getTips( CachePolicy cachePolicy, ResponseListener<TipsResult> listener) {
		RequestParams params = new RequestParams();
		// The tips read has no endpoint fields.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<TipsResult> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/tips",
				params, cachePolicy, listener);
		return request;
	}



	/**
	 * 获取收藏学校
	 * @param cachePolicy  - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<SchoolFavorListResult> getSchoolFavors( CachePolicy cachePolicy, ResponseListener<SchoolFavorListResult> listener) {
		RequestParams params = new RequestParams();
		// The favourite-schools read has no endpoint fields.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<SchoolFavorListResult> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/coach/schoolFavors",
				params, cachePolicy, listener);
		return request;
	}

	/**
	 * 获取微信用户信息
	 * @param code  - oauth2.0授权后得到
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<WechatUserInfoResponse> getWechatInfo(String code, ResponseListener<WechatUserInfoResponse> listener) {
		RequestParams params = new RequestParams();
		// The OAuth code is sent once and the cache policy is fixed to NETWORK_ONLY, whatever the
		// caller's other reads use.
		params.put("code", code);
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<WechatUserInfoResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/getWechatInfo",
				params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 绑定微信
	 * @param captcha  - 验证码
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> bindWechat(String captcha, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The captcha is the only endpoint field; binding uses the driving-test sign, unlike
		// bindWeixin.
		params.put("captcha", captcha);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/bindWechat", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 绑定支付宝
	 * @param captcha  - 验证码
	 * @param alipay_account  - 支付宝帐号
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> bindAlipay(String captcha, String alipay_account, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The captcha and account go together in one signed body.
		params.put("captcha", captcha);
		params.put("alipay_account", alipay_account);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/bindAlipay", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 提现
	 * @param cashout_type  - 提现方式
	 * @param cashout_amount  - 提现金额
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<CashoutResponse> cashout(int cashout_type, int cashout_amount, ResponseListener<CashoutResponse> listener) {
		RequestParams params = new RequestParams();
		// Type and amount are integers sent as given; no bounds are checked here.
		params.put("cashout_type", cashout_type);
		params.put("cashout_amount", cashout_amount);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/cashout", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<CashoutResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}
	/**
	 * 上传图片
	 * @param file  - 文件
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<JsonObject> uploadFile(File file, String formKey ,int type,ResponseListener<JsonObject> listener) throws FileNotFoundException {
		// The body holds the file under the caller's form key and the type as a string.
		RequestParams params = new RequestParams();
		params.put(formKey, file);
		params.put("type",String.valueOf(type));

		// A separate set holds the URL query, so the common fields go in the query and not beside
		// the file in the body.
		RequestParams requestParams = new RequestParams();
		addCommonParams(requestParams);

		// The query carries the common fields only; this upload adds no sign.
		String url = "https://upload.media-host.example/upload3.php?" + requestParams.getParamString();

		// A null cache policy and setShouldCache(false) keep the upload response out of the cache.
		ObjectRequest<JsonObject> request = new ObjectRequest<>(Request.Method.POST,
				url, params, null, listener);
		request.setShouldCache(false);
		return request;
	}

	/**
	 * 上传教练身份证
	 * @param file  - 文件
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<JsonObject> uploadIdPhoto(File file, String formKey ,int type,ResponseListener<JsonObject> listener) throws FileNotFoundException {
		// Same shape as uploadFile; only the upload script differs.
		RequestParams params = new RequestParams();
		params.put(formKey, file);
		params.put("type",String.valueOf(type));

		RequestParams requestParams = new RequestParams();
		addCommonParams(requestParams);

		String url = "https://upload.media-host.example/upload_id.php?" + requestParams.getParamString();

		ObjectRequest<JsonObject> request = new ObjectRequest<>(Request.Method.POST,
				url, params, null, listener);
		request.setShouldCache(false);
		return request;
	}

	/**
	 * 上传临时文件
	 * @param file  - 文件
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<JsonObject> uploadTempFile(File file, ResponseListener<JsonObject> listener) throws FileNotFoundException {
		// The file goes under "temp" with ftype as the integer 24. Unlike the other uploads, this
		// one is signed through buildSignedUrl.
		RequestParams params = new RequestParams();
		params.put("temp", file);
		params.put("ftype",24);
		String signedUrl = buildSignedUrl(params, "https://file.account-host.example/app_up", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<JsonObject> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 获取微信绑定信息
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<JSONObject> getWechatBind(ResponseListener<JSONObject> listener) {
		// An empty body, which buildSignedUrl fills with the common fields before hashing.
		RequestParams params = new RequestParams();
		String signedUrl = buildSignedUrl(params, COMMUNITY_BASE_URL + "oauth/get_wechat_bind", null, SIGN_TYPE_COMMUNITY);
		ObjectRequest<JSONObject> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 绑定微信
	 * @param accessToken - 使用微信登录返回的
	 * @param unionId  - 使用微信登录返回的
	 * @param openId  - 使用微信登录返回的
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> bindWeixin(String accessToken, String unionId, String openId, ResponseListener<BaseResponse> listener) {
		// The three OAuth values are sent under the server's own key names "unionid" and "openid".
		RequestParams params = new RequestParams();
		params.put("access_token", accessToken);
		params.put("unionid", unionId);
		params.put("openid", openId);
		String signedUrl = buildSignedUrl(params, COMMUNITY_BASE_URL + "oauth/bind_weixin", null, SIGN_TYPE_COMMUNITY);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 发送验证码
	 * @param voice - 是否要发送语音验证码
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> sendPayBindCaptcha(boolean voice, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The voice flag is always sent as 1 or 0, unlike sendSmsCaptcha, which leaves it out when
		// false.
		params.put("voice", voice ? 1 : 0);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/payBindCaptcha", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 校验验证码（提现验证）
	 * @param captcha - 验证码
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<BaseResponse> checkPayBindCaptcha(String captcha, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		// The captcha alone is checked, signed into the URL.
		params.put("captcha", captcha);
		String signedUrl = buildSignedUrl(params, DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/checkPayBindCaptcha", null, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<BaseResponse> request = new ObjectRequest<>(Request.Method.POST,
				signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
		return request;
	}

	/**
	 * 获取绑定学员列表
	 * @param cachePolicy - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<StudentListResult> getBindStudentList(CachePolicy cachePolicy, ResponseListener<StudentListResult> listener) {
		RequestParams params = new RequestParams();
		// The bound-student list has no endpoint fields.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<StudentListResult> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/bindStudentList",
				params, cachePolicy, listener);
		return request;
	}

	/**
	 * 获取日程列表
	 * @param cachePolicy - 缓存策略
	 * @param listener - 解析回调
	 * @return 对应请求
	 */
	public static ObjectRequest<ActivityListResponse> getDateList(CachePolicy cachePolicy, ResponseListener<ActivityListResponse> listener) {
		RequestParams params = new RequestParams();
		// The date list has no endpoint fields.
		params = signParams(params, SIGN_TYPE_DRIVING_TEST);
		ObjectRequest<ActivityListResponse> request = new ObjectRequest<>(DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/dateList",
				params, cachePolicy, listener);
		return request;

	}








	/**
	 * 添加公共参数并签名
	 */
	public static RequestParams signParams(RequestParams params, int signType) {
		addCommonParams(params);
		// The empty placeholder makes the sign key part of the param string that gets hashed.
		// computeSign then strips the "sign=" text from it.
		params.put("sign", "");
		// For example, if the param string were "page=2&sign=", computeSign would hash "page=2&"
		// and pass that hash to the generator for the type.
		String sign = computeSign(params.getParamString(), signType);
		// The placeholder is removed before the computed value is put, so the final set holds one
		// sign entry.
		params.remove("sign");
		params.put("sign", sign);
		return params;
	}


	/**
	 * Returns the URL with its query string and query sign, and adds the common fields to
	 * bodyParams in place. urlParams may be null. The sign combines a hash over the query and a
	 * generator value over the body's MD5, so changing either one changes the URL.
	 */
	public static String buildSignedUrl(RequestParams bodyParams, String url, RequestParams urlParams, int signType) {
		// The body gets the common fields too, so they are part of the body hash as well as the
		// query.
		addCommonParams(bodyParams);

		if (urlParams == null) {
			urlParams = new RequestParams();
		}
		// The query always carries the common fields, even when the caller gave none.
		addCommonParams(urlParams);

		// The trailing separator lets "sign=" be added as the next query field.
		String paramString = urlParams.getParamString() + PARAM_SEPARATOR;
		String result = "";
		try {

			// This part covers only the query string.
			String queryStringSign = computeSign(paramString, signType);
			// The body is hashed directly with MD5 before it reaches the generator.
			String bodySign = Md5Utils.md5(bodyParams.getParamString());
			String querySign = null;
			// The same generator as the query part is applied to the body hash. For a type outside
			// the four constants, both parts stay null, and Java string concatenation then hashes
			// the text "nullnull".
			if (signType == SIGN_TYPE_DRIVING_TEST) {
				querySign = BranonexProtocol.generateDrivingTestSign(CustomApplication.getInstance(),bodySign);
			} else if (signType == SIGN_TYPE_TOKEN) {
				querySign = BranonexProtocol.generateTokenSign(CustomApplication.getInstance(),bodySign);
			} else if (signType == SIGN_TYPE_NONE) {
				querySign = "noyetimplments";
			} else if (signType == SIGN_TYPE_COMMUNITY) {
				querySign = BranonexProtocol.generateDratetiaSign(CustomApplication.getInstance(),bodySign);
			}

			// For example, with url "…/exam" and query "os=Android&app=DrivingCoach&", the result
			// is "…/exam?os=Android&app=DrivingCoach&sign=" followed by the MD5 of the two joined
			// signs.
			result = url + "?"
					+ paramString
					+ "sign="
					+ Md5Utils.md5(queryStringSign + querySign);
		} catch (Exception e) {
			// ignore
		}
		// If any step above throws, this is still the empty string, and the factory builds its
		// request with that empty URL.
		return result;
	}


	/**
	 * Strips the sign key text, takes the MD5, and passes the hash to the generator for the type.
	 * Returns null for an unknown type and an empty string if anything throws.
	 */
	public static String computeSign(String content, int signType) {
		String sign;
		try {

			// Content that is just the separator skips the strip. Otherwise every occurrence of
			// "sign=" is removed, not only the leading key.
			if (!PARAM_SEPARATOR.equals(content)) {
				content = content.replace("sign=", "");
			}

			// The generator always receives the MD5 hash, never the raw parameters.
			content = Md5Utils.md5(content);
			// 未知签名方式返回null
			sign = null;
			if (signType == SIGN_TYPE_DRIVING_TEST) {
				sign = BranonexProtocol.generateDrivingTestSign(CustomApplication.getInstance(),content);
			} else if (signType == SIGN_TYPE_TOKEN) {
				sign = BranonexProtocol.generateTokenSign(CustomApplication.getInstance(),content);
			} else if (signType == SIGN_TYPE_NONE) {
				sign = "noyetimplments";
			} else if (signType == SIGN_TYPE_COMMUNITY) {
				sign = BranonexProtocol.generateDratetiaSign(CustomApplication.getInstance(),content);
			}
		} catch (Exception e) {
			// Any failure, including a generator exception, gives an empty sign, not null.
			sign = "";
		}
		return sign;
	}

	public static void addCommonParams(RequestParams params) {
		// 添加用户ac_token
		if (!params.has("ac_token")) {
			// An ac_token the caller already set is kept. Otherwise the stored token is added, but
			// only when it is non-empty, so a logged-out state sends no ac_token key.
			String acToken = PrefsFactory
					.getUserPrefs()
					.getAcToken();
			if (!TextUtils.isEmpty(acToken)) {
				params.put("ac_token", acToken);
			}
		}
		// The remaining fields are put on every call, replacing any earlier values under the same
		// keys.
		params.put("appVersion", AppInfoUtils.getAppVersion(CustomApplication.getInstance()));
		// The device UUID from DeviceId is sent as its string form under openUDID.
		params.put("openUDID", DeviceId.getInstance(
				CustomApplication.getInstance()).getDeviceUuid().toString());
		params.put("appChannel", AppInfoUtils.getAppChannel(CustomApplication.getInstance()));
		params.put("os", OS_NAME);
		params.put("app", APP_NAME);
		// The OS release string is passed through stripSpecialChars before it is sent.
		params.put("systemVersion",
				TextFormatUtils.stripSpecialChars(Build.VERSION.RELEASE));
		// The model is stripped like the OS release and lowercased with the default locale, so the
		// same device can send a different model string under a different locale.
		params.put(
				"model",
				TextFormatUtils.stripSpecialChars(Build.MODEL).toLowerCase(
						Locale.getDefault()));

	}


}
