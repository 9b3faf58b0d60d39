// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served by any registry). WeChat itself is
// not rebuilt. The app counts as installed only when the system property coach.wechat.installed
// is "true" (default: not installed, so the app's own "not installed" path runs). When installed,
// sendReq is accepted and answered as WeChat answers: it starts <package>.wxapi.WXEntryActivity
// with the answer in the Intent (errCode 0; a log-in request gets a SendAuth.Resp with a fresh
// code and the request's state), and handleIntent decodes it there.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

	/**
	 * The appId and checkSignature arguments are ignored in this stub, unlike the WeChat SDK,
	 * which keeps the app id for registration and, when asked, checks WeChat's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context.getApplicationContext());
	}

	static class Api implements IWXAPI {
		final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			// Only the installed flag is reported here. The WeChat SDK registers the app id with
			// WeChat.
			return isWXAppInstalled();
		}

		@Override
		public boolean isWXAppInstalled() {
			return Boolean.getBoolean("coach.wechat.installed");
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!isWXAppInstalled()) return false;
			final Intent answer = new Intent().setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.putExtra("_wxapi_command_type", req.getType())
					.putExtra("_wxapi_baseresp_errcode", 0)
					.putExtra("_wxapi_baseresp_transaction", req.transaction);
			if (req instanceof SendAuth.Req) {
				answer.putExtra("_wxapi_sendauth_resp_token", UUID.randomUUID().toString().replace("-", ""))
						.putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
			}
			new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra("_wxapi_command_type")) return false;
			BaseResp resp;
			if (intent.getIntExtra("_wxapi_command_type", 0) == 1) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
				auth.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
				resp = auth;
			} else {
				resp = new BaseResp();
			}
			resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
			handler.onResp(resp);
			return true;
		}
	}
}
