/*
 * Confirms a finished sign-up, naming the student when the passed Order carries a requirement. Its
 * two buttons lead on from here: upload opens the pending-rewards list and closes this screen,
 * while rules opens the reward rules page in WebActivity and keeps this screen underneath.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.model.Order;

/**
 * Shown after a successful sign-up. The coach can go on to upload the proof for the reward, or
 * read the reward rules.
 */
public class CodeSignResultActivity extends BaseActivity {

    @Bind(R.id.code_result_info) TextView infoView;

    Order order;

    public static void launch(Activity activity, Order order) {
        Intent intent = new Intent(activity, CodeSignResultActivity.class);
        intent.putExtra("order", order);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_sign_result);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("报名成功");

        order = getIntent().getParcelableExtra("order");
        // Falls back to a plain success line when the order or its requirement is missing.
        if (order != null && order.getRequirement() != null) {
            infoView.setText(String.format("学员%s报名成功", order.getRequirement().getName()));
        } else {
            infoView.setText("报名成功");
        }
    }

    @OnClick(R.id.code_result_upload)
    void onUploadClick() {
        // The rewards still waiting for their proof are listed there.
        RewardLeftActivity.start(this);
        // Finishing keeps Back from the rewards list from landing on this screen again.
        finish();
    }

    @OnClick(R.id.code_result_rules)
    void onRulesClick() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "奖励规则");
        intent.putExtra("url", getString(R.string.html_reward_rules));
        // extra_show_share is passed as false, next to the title and a url read from a string
        // resource.
        intent.putExtra("extra_show_share", false);
        startActivity(intent);
    }
}
