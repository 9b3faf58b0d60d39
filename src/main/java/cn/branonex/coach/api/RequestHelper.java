/*
 * Static wrappers over CoachApi. Most methods just delegate with the same arguments in the same
 * order. getCerts, getRewardList and giveUpPrize build their requests here against
 * DRIVING_TEST_BASE_URL with the driving-test signature type. getInstance and addRequest expose
 * CoachApi's client and its request-adding call under this class.
 */
package cn.branonex.coach.api;

import cn.branonex.coach.model.json.AutoFeedbackList;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.model.json.CertListResponse;
import cn.branonex.coach.model.json.JsonFeedback;
import cn.branonex.coach.model.json.QrCodeResponse;
import cn.branonex.coach.model.json.SchoolFavorListResult;
import cn.branonex.coach.model.json.StudentListResult;

import com.android.volley.Request;
import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.android.volley.extend.RequestParams;
import com.android.volley.extend.ResponseListener;
import com.android.volley.extend.VolleyClient;

/**
 * Older request entry points used by the recruit, feedback, QR code and reward screens. Most
 * forward to CoachApi; certs, reward list and give-up-prize are requested here in the same way
 * (signed query, GET; POST with a signed url).
 */
public class RequestHelper {

	public static VolleyClient getInstance() {
		return CoachApi.getClient();
	}

	public static <T> Request<T> addRequest(Request<T> request, String tag) {
		return CoachApi.addRequest(request, tag);
	}

	public static ObjectRequest<BaseResponse> completeRecruitInfo(String recruitArea, String service, String promise, ResponseListener<BaseResponse> listener) {
		return CoachApi.completeRecruit(recruitArea, service, promise, listener);
	}

	/**
	 * The CoachApi names differ from these wrappers: postFeedback calls submitFeedback and
	 * getFavors calls getSchoolFavors.
	 */
	public static ObjectRequest<JsonFeedback> postFeedback(long queryId, int fee, int onboard, String remark, int pickupType, ResponseListener<JsonFeedback> listener) {
		return CoachApi.submitFeedback(queryId, fee, onboard, remark, pickupType, listener);
	}

	public static ObjectRequest<AutoFeedbackList> getAutoFeedbacks(CachePolicy cachePolicy, ResponseListener<AutoFeedbackList> listener) {
		return CoachApi.getAutoFeedbacks(cachePolicy, listener);
	}

	public static ObjectRequest<SchoolFavorListResult> getFavors(CachePolicy cachePolicy, ResponseListener<SchoolFavorListResult> listener) {
		return CoachApi.getSchoolFavors(cachePolicy, listener);
	}

	public static ObjectRequest<QrCodeResponse> getRecruitQrCode(int certType, int fee, int onboard, int pickupType, String remark, ResponseListener<QrCodeResponse> listener) {
		return CoachApi.createRecruitQrcode(certType, fee, onboard, pickupType, remark, listener);
	}

	/** cert types the coach can recruit for */
	public static ObjectRequest<CertListResponse> getCerts(CachePolicy cachePolicy, ResponseListener<CertListResponse> listener) {
		// The request is signed even with no parameters of its own. It uses the constructor
		// without an explicit method.
		RequestParams params = CoachApi.signParams(new RequestParams(), CoachApi.SIGN_TYPE_DRIVING_TEST);
		return new ObjectRequest<>(CoachApi.DRIVING_TEST_BASE_URL + "xc_v1/coach/certs", params, cachePolicy, listener);
	}

	/** students whose sign-up reward is in the given state, one page */
	public static ObjectRequest<StudentListResult> getRewardList(int status, int start, int limit, CachePolicy cachePolicy, ResponseListener<StudentListResult> listener) {
		RequestParams params = new RequestParams();
		params.put("status", status);
		params.put("start", start);
		params.put("limit", limit);
		// Signing comes after status, start and limit are put, so signParams receives them; its
		// return value replaces params.
		params = CoachApi.signParams(params, CoachApi.SIGN_TYPE_DRIVING_TEST);
		return new ObjectRequest<>(CoachApi.DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/rewardList", params, cachePolicy, listener);
	}

	/** gives up the reward of one order */
	public static ObjectRequest<BaseResponse> giveUpPrize(long orderId, ResponseListener<BaseResponse> listener) {
		RequestParams params = new RequestParams();
		params.put("order_id", orderId);
		// Unlike the GET calls, here the signature goes into the URL, and the same params are also
		// passed to the POST request.
		String signedUrl = CoachApi.buildSignedUrl(params, CoachApi.DRIVING_TEST_BASE_URL + "xc_v1/Coach_v2/giveUpPrize", null, CoachApi.SIGN_TYPE_DRIVING_TEST);
		// The cache policy is fixed here rather than taken from the caller, unlike in the GET
		// methods.
		return new ObjectRequest<>(Request.Method.POST, signedUrl, params, CachePolicy.NETWORK_ONLY, listener);
	}
}
