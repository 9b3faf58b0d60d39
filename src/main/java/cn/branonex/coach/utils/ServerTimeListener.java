/*
 * Handles the server timestamp response by storing, in seconds, the gap between server and local
 * time for TimeSyncUtils.
 */
package cn.branonex.coach.utils;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.ServerTimeResponse;

final class ServerTimeListener extends ResponseListener<ServerTimeResponse> {

	@Override
	public void onResponse(ServerTimeResponse response) {
		applyServerTime(response);
	}
	
	public void applyServerTime(ServerTimeResponse response) {
		if (ObjectUtils.isNotNull(response) && response.getCode() == 1) {
			// A server value of 1000 against a local 990 gives an offset of 10. A null response or
			// a code other than 1 leaves the previous offset.
			TimeSyncUtils.serverTimeOffset = response.getData() - TimeSyncUtils.getLocalTimeSeconds();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		super.onErrorResponse(error);
		VolleyErrorHandler.handleError(error);
	}

}
