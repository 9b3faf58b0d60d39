/*
 * Stores the signed-in user's profile and auth tokens in a private file named by prefsName, and
 * keeps the profile in memory. saveUser updates the in-memory copy and writes the profile to the
 * file only when its id is accepted. It then notifies every registered UserInfoChangeListener.
 * getUser returns the in-memory copy, or rebuilds it from the file when there is none. The token
 * methods write or remove the access token, refresh token and expiry together in a single commit.
 */
package cn.branonex.coach.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.utils.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class UserPrefs extends BasePrefs{
    /**
     * Public and non-final; changing it points getPrefs, and with it every inherited method, at a
     * different file.
     */
    public String prefsName = "userinfo";

    /**
     * In-memory copy that getUser returns before reading the file; saveUser replaces it, even with
     * null.
     */
    UserInfo cachedUser;
	List<UserInfoChangeListener> listeners = new ArrayList<>();
	
	@Override
	public SharedPreferences getPrefs() {
		return CustomApplication.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}
	
	//保存用户信息
	public void saveUser(UserInfo userInfo) {
		// Cached before the id check, so getUser next returns even a user that was not written to
		// the file. Saving null makes getUser reload from the file, which this method never
		// clears.
		cachedUser = userInfo;
		// Profile fields are written only when TextFormatUtils.isNonEmptyNotZero accepts the id;
		// otherwise the file keeps its previous contents.
		if(userInfo != null && TextFormatUtils.isNonEmptyNotZero(userInfo.getId())){
			SharedPreferences.Editor editor = getPrefs().edit();
			editor.putString(KEY_USER_NAME, userInfo.getName());
			editor.putString(KEY_USER_AVATAR, userInfo.getAvatar());
			editor.putString(KEY_SCHOOL, userInfo.getSchool());
			editor.putString(KEY_SCHOOL_ID, userInfo.getSchoolId());
			editor.putInt(KEY_TEACH_AGE, userInfo.getTeachAge());
			editor.putString(KEY_CERT_TYPE, userInfo.getCertType());
			editor.putString(KEY_CERT_TYPE_NAME, userInfo.getCertTypeName());
			editor.putString(KEY_CAR, userInfo.getCar());
			editor.putFloat(KEY_STARS, userInfo.getStars());
			editor.putInt(KEY_COMMENTS, userInfo.getComments());
			editor.putInt(KEY_STUDY_COUNT, userInfo.getStudyCount());
			editor.putInt(KEY_STUDENT_COUNT, userInfo.getStudentCount());
			// uid goes under KEY_USER_ID and id under KEY_USER_CERT_ID; getUser bases its validity
			// check on the second.
			editor.putString(KEY_USER_ID, userInfo.getUid());
			editor.putString(KEY_USER_CERT_ID, userInfo.getId());
			editor.putString(KEY_RECRUIT_URL, userInfo.getRecruitUrl());
			editor.putInt(KEY_BIND_OPEN, userInfo.getBindOpen());
			editor.putString(KEY_TEL, userInfo.getTel());
			editor.commit();
		}
		// Listeners run on every call, whether or not anything was written, and each receives the
		// same object, possibly null.
		for (UserInfoChangeListener listener : listeners) {
			listener.onUserInfoChanged(userInfo);
		}
	}
	//获取用户信息
	public UserInfo getUser(){
		UserInfo userInfo = null;
		if(cachedUser != null){
			userInfo = cachedUser;
		}else{
			SharedPreferences prefs = getPrefs();
			userInfo = new UserInfo();
			userInfo.setUid(prefs.getString(KEY_USER_ID, null));
			userInfo.setId(prefs.getString(KEY_USER_CERT_ID, null));
			// The same id test as in saveUser decides whether stored data counts as a user. If it
			// fails, the method returns null and leaves the cache empty, so the next call reads
			// the file again.
			if(TextFormatUtils.isNonEmptyNotZero(userInfo.getId())){
				userInfo.setName(prefs.getString(KEY_USER_NAME, null));
				userInfo.setAvatar(prefs.getString(KEY_USER_AVATAR, null));
				userInfo.setStars(prefs.getFloat(KEY_STARS, 0));
				userInfo.setSchool(prefs.getString(KEY_SCHOOL, null));
				userInfo.setSchoolId(prefs.getString(KEY_SCHOOL_ID, null));
				userInfo.setTeachAge(prefs.getInt(KEY_TEACH_AGE, 0));
				userInfo.setCertType(prefs.getString(KEY_CERT_TYPE, null));
				userInfo.setCar(prefs.getString(KEY_CAR, null));
				userInfo.setComments(prefs.getInt(KEY_COMMENTS, 0));
				userInfo.setStudentCount(prefs.getInt(KEY_STUDENT_COUNT, 0));
				userInfo.setStudyCount(prefs.getInt(KEY_STUDY_COUNT, 0));
				userInfo.setRecruitUrl(prefs.getString(KEY_RECRUIT_URL, null));
				userInfo.setCertTypeName(prefs.getString(KEY_CERT_TYPE_NAME, null));
				userInfo.setBindOpen(prefs.getInt(KEY_BIND_OPEN, 0));
				userInfo.setTel(prefs.getString(KEY_TEL, null));
				// Cached only after a complete successful load.
				cachedUser = userInfo;
			}else{
				userInfo = null;
			}
		}
		return userInfo;
	}
	
	private static final long TOKEN_REFRESH_THRESHOLD_SECONDS = 432000;//五天  5*24*60*60
    //签到提示时间
    public static String KEY_LAST_SHOW_SIGN_TIME = "last_show_sign_time";
    public static final String KEY_CSY_TO_S = "csy_to_s";
    public static final String KEY_MSG_START_TIME = "get_msg_start_time";
    public static String KEY_MANUAL_FEEDBACK_TIMES = "prefs_manual_feedback_times";
    public static String KEY_AUTO_FEEDBACK_SET = "prefs_auto_feedback_set";
    public static String KEY_LAST_MONEY = "prefs_last_money";
    public static final String KEY_LAST_QUOTE_FEE = "last_quote_fee";//报价
    public static final String KEY_LAST_QUOTE_DAYS = "last_quote_days";//天数
    public static final String KEY_LAST_QUOTE_PICKUP = "last_quote_pickup";//是否接送
    public static final String KEY_LAST_QUOTE_DESC = "last_quote_desc";//备注
    public static String KEY_QRCODE_ONBOARD_PREFIX = "prefs_qrcode_onboard_prefix_";
    public static String KEY_QRCODE_PICKUP_PREFIX = "prefs_qrcode_pickup_prefix_";
    public static String KEY_QRCODE_DESC_PREFIX = "prefs_qrcode_desc_prefix_";

    public static String KEY_AC_TOKEN = "ac_token";
    public static String KEY_RF_TOKEN = "rf_token";
    public static String KEY_TOKEN_EXPIRE = "token_expire";
    public static String KEY_USER_ID = "user_id";
    public static String KEY_USER_NAME = "user_name";
    public static String KEY_USER_AVATAR = "user_avatar";
    public static String KEY_RECRUIT_URL = "recruit_url";
    public static String KEY_BIND_OPEN = "bind_open";
    public static String KEY_TEACH_AGE = "user_teach_age";
    public static String KEY_SCHOOL = "user_school";
    public static String KEY_SCHOOL_ID = "user_school_id";
    public static String KEY_CERT_TYPE = "user_cert_type";
    public static String KEY_CERT_TYPE_NAME = "user_cert_type_name";
    public static String KEY_STARS = "user_stars";
    public static String KEY_CAR = "car";
    public static String KEY_COMMENTS = "comments";
    public static String KEY_STUDENT_COUNT = "student_count";
    public static String KEY_STUDY_COUNT = "study_count";
    public static String KEY_USER_CERT_ID = "user_c_id";
    public static String KEY_TEL = "user_tel";

	/**
	 * The three values go into one editor, so a single commit stores them together; the return
	 * value is commit's success flag.
	 */
	public boolean saveTokens(String accessToken, String refreshToken, long expire){
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(KEY_AC_TOKEN, accessToken);
		editor.putString(KEY_RF_TOKEN, refreshToken);
		editor.putLong(KEY_TOKEN_EXPIRE, expire);
		return editor.commit();
	}
	
	public boolean clearTokens(){
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.remove(KEY_AC_TOKEN);
		editor.remove(KEY_RF_TOKEN);
		editor.remove(KEY_TOKEN_EXPIRE);
		return editor.commit();
	}

	/**
	 * Checks only that an access token exists, not its expiry; isTokenValid covers expiry.
	 */
	public boolean hasToken(){
		return getString(KEY_AC_TOKEN, null) != null;
	}
	
	public String getAcToken(){
		return getString(KEY_AC_TOKEN, null);
	}
	
	public String getRfToken(){
		return getString(KEY_RF_TOKEN, null);
	}

	/*
	 *是否有效
	 * */
	public boolean isTokenValid(){
		Long expire = getLong(KEY_TOKEN_EXPIRE, 0);
		// Expiry is treated as epoch seconds and must lie at least the threshold beyond now. With
		// now at 1,000,000 s, the token counts as valid only when expire is 1,432,000 or more. A
		// missing expiry reads as 0 and never passes.
		return System.currentTimeMillis()/1000 + TOKEN_REFRESH_THRESHOLD_SECONDS <= expire;
	}
	//获取用户ID
	public String getUserId(){
		// Calls getUser twice; if the uid is null, String.valueOf turns it into the text "null"
		// rather than returning null.
		return getUser() == null ? null : String.valueOf(getUser().getUid());
	}
	//记录本次时间，始终返回true
	public boolean updateCsyToS(){
		// The time is stored in this class's userinfo file, separate from the CommonPrefs value
		// under the same key string.
		long lastTime = getPrefs().getLong(KEY_CSY_TO_S,0);
		long currentTime = System.currentTimeMillis();
		long diff = (currentTime - lastTime);
		putLong(KEY_CSY_TO_S,System.currentTimeMillis());
		return true;
	}
	/**
	 * Null is ignored; a listener added twice is notified twice per save and takes two removals to
	 * drop.
	 */
	public void addListener(UserInfoChangeListener listener){
		if(listener != null){
			listeners.add(listener);
		}
	}
	public void removeListener(UserInfoChangeListener listener){
		if(listener != null){
			listeners.remove(listener);
		}
	}
	public interface UserInfoChangeListener{
		void onUserInfoChanged(UserInfo userInfo);
	}
	
}
