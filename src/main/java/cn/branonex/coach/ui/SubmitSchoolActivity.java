package cn.branonex.coach.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.model.BisSchool;
import cn.branonex.coach.utils.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * For a school missing from the list: the coach types the school and training field names. The
 * school goes back under "school" with that one field and no id; registration sends the names.
 */
public class SubmitSchoolActivity extends BaseActivity {

    @Bind(R.id.submit_school_name)
    EditText schoolInput;
    @Bind(R.id.submit_school_field)
    EditText fieldInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_school);
        ButterKnife.bind(this);
        findViewById(R.id.submit_school_submit).setOnClickListener(new SubmitSchoolClick(this));
    }

    void submit() {
        String schoolName = schoolInput.getText().toString().trim();
        String fieldName = fieldInput.getText().toString().trim();
        if (TextUtils.isEmpty(schoolName)) {
            ToastUtils.showToast("请输入驾校名称");
        } else if (TextUtils.isEmpty(fieldName)) {
            ToastUtils.showToast("请输入训练场名称");
        } else {
            JsonObject field = new JsonObject();
            field.addProperty("field_name", fieldName);
            JsonArray fields = new JsonArray();
            fields.add(field);
            JsonObject school = new JsonObject();
            school.addProperty("name", schoolName);
            school.add("fields", fields);
            Intent data = new Intent();
            data.putExtra(SchoolActivity.EXTRA_SCHOOL, new Gson().fromJson(school, BisSchool.class));
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
