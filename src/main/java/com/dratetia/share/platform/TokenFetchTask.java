/*
 * Trades the OAuth code held by the dialog for a token by posting the config's client id, secret
 * and redirect URI, with the code, to the dialog's token URL. It runs on a worker thread started
 * by the web client. Results go back through the dialog's main-thread handler: a network error on
 * an empty response, or a parsed bundle otherwise.
 */
package com.dratetia.share.platform;

import android.os.Bundle;

import com.dratetia.share.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

class TokenFetchTask implements Runnable {
    final WeiboAuthWebClient client;

    TokenFetchTask(WeiboAuthWebClient client) {
        this.client = client;
    }

    public void run() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("client_id", client.dialog.config.getClientId());
            params.put("client_secret", client.dialog.config.getClientSecret());
            params.put("grant_type", "authorization_code");
            params.put("code", client.dialog.code);
            params.put("redirect_uri", client.dialog.config.getRedirectUri());

            String response = HttpUtil.post(client.dialog.context, client.dialog.tokenUrl, params, false);
            if (response.equals("")) {
                client.dialog.handler.post(new NetErrorCallback(this));
                return;
            }
            final Bundle output = client.dialog.parseToken(response);
            client.dialog.handler.post(new TokenSuccessCallback(this, output));
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
