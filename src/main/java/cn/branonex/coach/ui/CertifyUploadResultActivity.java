/*
 * Shows a confirmation screen after ID documents are uploaded, with the toolbar's up arrow enabled
 * and a back button that simply closes the screen.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;

/**
 * 证件信息上传成功
 */
public class CertifyUploadResultActivity extends BaseActivity {

    /**
     * A plain start, not for result, so the caller gets no signal when the user leaves.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CertifyUploadResultActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_success);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);

        setTitle("上传成功");
    }

    @OnClick(R.id.certify_success_back)
    void onBackClick() {
        finish();
    }
}
