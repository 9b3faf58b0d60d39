package cn.branonex.coach.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public class SchemeRouterActivity extends BaseActivity {
    private static final String HOST_USER = "user";

    // Opens the "mine" tab for drivingcoach://user/home links.
    protected boolean handleDeepLink(Uri uri) {
        boolean handle = false;
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        List<String> pathSegments = uri.getPathSegments();
        String action = "";
        if (pathSegments.size() > 0) {
            action = pathSegments.get(0);
        }
        String value = "";
        if (pathSegments.size() > 1) {
            value = pathSegments.get(pathSegments.size() - 1);
        }
        // The scheme check ignores case, but host and action must match exactly.
        if ("drivingcoach".equalsIgnoreCase(scheme)) {
            if (HOST_USER.equals(host)) {
                if ("home".equals(action)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra(MainActivity.EXTRA_DESTINATION, MainActivity.DESTINATION_TAB_MINE);
                    startActivity(intent);
                    handle = true;
                }
            }
        }
        // True only when MainActivity was started.
        return handle;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handleDeepLink(getIntent().getData());
        finish();
    }
}
