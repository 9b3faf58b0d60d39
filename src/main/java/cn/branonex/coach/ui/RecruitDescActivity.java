/*
 * Lets the coach edit the recruiting description. The text arrives and leaves under the same
 * "desc" key. The save button is the only view that reaches onClick, so every click returns the
 * trimmed text with RESULT_OK; leaving any other way sets no result.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import cn.branonex.coach.R;

/**
 * Edits the recruiting description; the save button returns it in "desc".
 */
public class RecruitDescActivity extends BaseActivity implements View.OnClickListener {

    static final String EXTRA_DESC = "desc";

    EditText descEdit;

    public static void startForResult(Activity activity, String desc, int requestCode) {
        Intent intent = new Intent(activity, RecruitDescActivity.class);
        intent.putExtra(EXTRA_DESC, desc);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_desc);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("招生说明");

        descEdit = (EditText) findViewById(R.id.recruit_desc_edit);
        // A missing extra gives null, which leaves the field empty.
        descEdit.setText(getIntent().getStringExtra(EXTRA_DESC));
        findViewById(R.id.recruit_desc_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DESC, descEdit.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }
}
