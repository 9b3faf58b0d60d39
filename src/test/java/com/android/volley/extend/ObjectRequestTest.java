package com.android.volley.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.model.json.RegisterResponse;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectRequestTest {
	private static NetworkResponse body(String s) {
		return new NetworkResponse(s.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void parsesIntoTheListenersTypeOrTheApiMethodsType() {
		ObjectRequest<BaseResponse> typed = new ObjectRequest<>("http://x.example/a", new RequestParams(), CachePolicy.NETWORK_ONLY,
				new ResponseListener<BaseResponse>() {
					@Override
					public void onResponse(BaseResponse r) {
					}
				});
		Response<BaseResponse> r = typed.parseNetworkResponse(body("{\"code\":0,\"message\":\"验证码错误\"}"));
		assertTrue(r.isSuccess());
		assertEquals(0, r.result.getCode());
		assertEquals("验证码错误", r.result.getMessage());

		// a raw listener (as the login screen's) takes the type the API method returns
		@SuppressWarnings({"rawtypes", "unchecked"})
		ObjectRequest<RegisterResponse> raw = CoachApi.loginWithCaptcha("13800000000", "1", new ResponseListener() {
			@Override
			public void onResponse(Object o) {
			}
		});
		Object parsed = raw.parseNetworkResponse(body("{\"code\":1,\"data\":{\"ac_token\":\"a\",\"rf_token\":\"b\",\"expire\":1700000000}}")).result;
		RegisterResponse.LoginTokenData d = ((RegisterResponse) parsed).getData();
		assertEquals("a", d.getAc_token());
		assertEquals("b", d.getRf_token());
		assertEquals(1700000000L, d.getExpire());
	}

	@Test
	public void brokenBodyIsAParseError() {
		ObjectRequest<BaseResponse> req = new ObjectRequest<>("http://x.example/a", new RequestParams(), CachePolicy.NETWORK_ONLY,
				new ResponseListener<BaseResponse>() {
					@Override
					public void onResponse(BaseResponse r) {
					}
				});
		for (String broken : new String[]{"<html>502 Bad Gateway</html>", "{\"code\":1,", ""}) {
			Response<BaseResponse> r = req.parseNetworkResponse(body(broken));
			assertFalse(broken, r.isSuccess());
			assertTrue(broken, r.error instanceof ParseError);
		}
	}
}
