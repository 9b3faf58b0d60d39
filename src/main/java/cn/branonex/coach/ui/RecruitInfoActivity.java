/*
 * Collects a recruit profile in three parts, districts, special services and a description, each
 * edited in its own activity started for a result. Results are kept in fields, shown as summaries,
 * and passed back to the editing activity on the next open. Submitting requires a description and
 * at least one district, then sends comma-joined ids for districts and services. The screen needs
 * a UserInfo extra to open and finishes when a login-success local broadcast arrives.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.api.RequestHelper;
import cn.branonex.coach.model.BisCity;
import cn.branonex.coach.model.Special;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.utils.ToastUtils;

import java.util.ArrayList;

public class RecruitInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_USER = "user";
    TextView placeTextView, serviceTextView, descTextView;
    View placeLayout, serviceLayout, descLayout;
    Button submitButton;
    /**
     * Null until the district activity returns a list; submitInfo treats null and empty alike.
     */
    ArrayList<BisCity> districts = null;
    ArrayList<Special> services;
    String desc = null;

    UserInfo userInfo;

    private static final int REQUEST_DISTRICT = 77;
    private static final int REQUEST_SERVICES = 78;
    private static final int REQUEST_DESC = 79;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_info);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userInfo = getIntent().getParcelableExtra(EXTRA_USER);

        // Without a user this screen finishes before any view is looked up; onClick relies on
        // userInfo for the city id.
        if (userInfo == null) {
            finish();
            return;
        }

        placeTextView = (TextView) findViewById(R.id.recruit_info_place);
        placeLayout = findViewById(R.id.recruit_info_place_layout);
        serviceTextView = (TextView) findViewById(R.id.recruit_info_service);
        serviceLayout = findViewById(R.id.recruit_info_service_layout);
        descTextView = (TextView) findViewById(R.id.recruit_info_desc);
        descLayout = findViewById(R.id.recruit_info_desc_layout);
        submitButton = (Button) findViewById(R.id.recruit_info_submit);

        placeLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recruit_info_place_layout:
                // Passes the user's city and the districts already chosen, with REQUEST_DISTRICT
                // so the result lands in the matching branch below.
                RecruitDistrictActivity.startForResult(this, userInfo.getCityId(), districts, REQUEST_DISTRICT);
                break;
            case R.id.recruit_info_service_layout:
                SpecialServicesActivity.start(this, services, REQUEST_SERVICES);
                break;
            case R.id.recruit_info_desc_layout:
                RecruitDescActivity.startForResult(this, desc, REQUEST_DESC);
                break;
            case R.id.recruit_info_submit:
                submitInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a null intent leaves all three fields unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_DISTRICT) {
                // The extra keys "district", "special service" and "desc" must match what the
                // child activities put in their result intents.
                districts = data.getParcelableArrayListExtra("district");
            } else if (requestCode == REQUEST_SERVICES) {
                services = data.getParcelableArrayListExtra("special service");
            } else if (requestCode == REQUEST_DESC) {
                desc = data.getStringExtra("desc");
            }

            // Refreshes all three summaries after any one result, since they are rebuilt from the
            // fields each time.
            refreshSummaries();
        }
    }

    void refreshSummaries() {
        // Names are joined with "、" and no trailing separator, for example A, B, C gives "A、B、C";
        // a null list gives empty text.
        String places = "";
        if (districts != null) {
            for (int i = 0; i < districts.size(); i++) {
                places += districts.get(i).getName();
                if (i != districts.size() - 1) {
                    places += "、";
                }
            }
        }
        placeTextView.setText(places);

        String services = "";
        if (this.services != null) {
            for (int i = 0; i < this.services.size(); i++) {
                services += this.services.get(i).getTagName();
                if (i != this.services.size() - 1) {
                    services += "、";
                }
            }
        }

        serviceTextView.setText(services);
        descTextView.setText(desc);
    }

    private void submitInfo() {
        // The description is checked before the districts, so with both missing only the
        // description toast appears.
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToast("请补充招生说明");
            return;
        }

        if (districts != null && districts.size() > 0) {
            String placeStr = "";
            for (int i = 0; i < districts.size(); i++) {
                // Ids are joined with commas, for example ids 3 and 5 give "3,5".
                placeStr += districts.get(i).getId();
                if (i != districts.size() - 1) {
                    placeStr += ",";
                }
            }
            String serviceStr = "";

            // Services are optional: a null list sends an empty string.
            if (services != null) {
                for (int i = 0; i < services.size(); i++) {
                    serviceStr += services.get(i).getId();

                    if (i != services.size() - 1) {
                        serviceStr += ",";
                    }
                }
            }

            RequestHelper.addRequest(RequestHelper.completeRecruitInfo(placeStr, serviceStr, desc, new CompleteInfoResponseListener(this)), "complete info");
            // The loading view is shown after the request is queued.
            showLoading();
        } else {
            ToastUtils.showToast("请补充招生区域");
        }
    }

    @Override
    protected boolean shouldRegisterReceiver(IntentFilter filter) {
        // Adding the action and returning true lets the base activity receive the login-success
        // broadcast handled in onLocalBroadcast.
        filter.addAction("cn.branonex.coach.receiver_login_success");
        return true;
    }

    @Override
    protected void onLocalBroadcast(Intent intent) {
        if ("cn.branonex.coach.receiver_login_success".equals(intent.getAction())) {
            finish();
        }
    }
}
