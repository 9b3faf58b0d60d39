/*
 * Null and emptiness checks for arbitrary objects, with isEmpty treating type-specific sentinel
 * values as empty. The negated and default-string helpers are built on isNull and isEmpty.
 */
package cn.branonex.coach.utils;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 通用对象值辅助类
 */
public class ObjectUtils {

	/**
	 * 判断数值是否为空
	 */
	public static boolean isNull(Object obj) {
		return obj == null;
	}

	/**
	 * 判断数值是否不为空
	 */
	public static boolean isNotNull(Object obj) {
		return !isNull(obj);
	}

	/**
	 * 返回一个绝对非空字符串
	 */
	public static String toStringOrEmpty(Object obj) {
		return toStringOrDefault(obj, "");
	}

	/**
	 * 返回一个默认字符串
	 */
	public static String toStringOrDefault(Object obj, String _default) {
		// Null becomes the given default, which may itself be null, and anything else uses its own
		// toString.
		return isNull(obj) ? _default : obj.toString();
	}

	/**
	 * 判断数值是否为空，如果该类型值为空或者在有些类型中值为空值, 返回true. 目前支持以下类型：
	 * <ul>
	 * <li>String<br/>
	 * null或者长度为0</li>
	 * <li>Date<br/>
	 * date.getTime() == 0</li>
	 * <li>Long<br/>
	 * long == Long.MIN_VALUE</li>
	 * <li>Integer<br/>
	 * integer == Integer.MIN_VALUE</li>
	 * <li>Collection<br/>
	 * size == 0</li>
	 * <li>Map<br/>
	 * size == 0</li>
	 * <li>JSONObject<br/>
	 * !object.keys().hasNext()</li>
	 * <li>other<br/>
	 * obj == null || obj.toString().equals("")</li>
	 * </ul>
	 */
	public static boolean isEmpty(Object obj) {
		boolean isEmpty = true;
		if (!isNull(obj)) {
			// The first matching type decides. For Integer and Long only MIN_VALUE is empty, not
			// 0, and a Date is empty only at epoch zero.
			if (obj instanceof String) {
				isEmpty = ((String) obj).equals("");
			} else if (obj instanceof Date) {
				isEmpty = ((Date) obj).getTime() == 0;
			} else if (obj instanceof Long) {
				isEmpty = ((Long) obj) == Long.MIN_VALUE;
			} else if (obj instanceof Integer) {
				isEmpty = ((Integer) obj) == Integer.MIN_VALUE;
			} else if (obj instanceof Collection<?>) {
				isEmpty = ((Collection<?>) obj).size() == 0;
			} else if (obj instanceof Map<?, ?>) {
				isEmpty = ((Map<?, ?>) obj).size() == 0;
			} else if (obj instanceof JSONObject) {
				isEmpty = !((JSONObject) obj).keys().hasNext();
			} else {
				// Other types are judged by toString, so an empty StringBuilder counts as empty
				// while an empty JSONArray, printing "[]", does not.
				isEmpty = obj.toString().equals("");
			}
		}
		return isEmpty;
	}

	/**
	 * 数值不为空
	 */
	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}
}
