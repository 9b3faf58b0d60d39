/*
 * Turns a JSON error response into an ApiError holding its error, error_code and request strings;
 * code() reads error_code as an int, and toString joins all three for logs.
 */
package com.dratetia.share.platform;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ApiError {
    public String error;
    public String errorCode;
    public String request;

    public static ApiError parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        ApiError data = new ApiError();
        try {
            JSONObject object = new JSONObject(jsonString);
            // optString gives an empty string for a missing key; if the text is not JSON the
            // fields stay null, and code() turns either case into 0.
            data.error = object.optString("error");
            data.errorCode = object.optString("error_code");
            data.request = object.optString("request");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /** The error code as a number; 0 when there is none. */
    int code() {
        try {
            return Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + errorCode + ", request: " + request;
    }

}
