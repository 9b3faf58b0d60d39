/*
 * Third and last registration page: it collects the coach license image, years of teaching, and
 * the city, school and field, then sends them to the server with the data saved by the earlier
 * pages. City and school come back from CityListActivity and the field from FieldActivity through
 * onActivityResult, and choosing a school resets the field. submitCoachInfo validates the inputs,
 * builds the request with the token from the earlier login, and shows a loading dialog that
 * CoachInfoListener closes.
 */
package cn.branonex.coach.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.BisCity;
import cn.branonex.coach.model.BisSchool;
import cn.branonex.coach.model.Field;
import cn.branonex.coach.ui.CityListActivity;
import cn.branonex.coach.ui.FieldActivity;
import cn.branonex.coach.ui.RegisterActivity;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.ObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;

public class RegisterCoachFragment extends BaseVolleyFragment implements View.OnClickListener {

    /**
     * These request codes tell the city and school result apart from the field result in
     * onActivityResult.
     */
    static final int REQUEST_CITY = 8;
    static final int REQUEST_FIELD = 10;

    View licenseLayout;
    SimpleDraweeView licenseImage;
    View licenseHint;
    EditText teachTimeInput;
    TextView schoolView;
    TextView placeView;
    Button submitButton;

    /**
     * 上传到服务器的图片名字，拼接上域名即可获取图片
     */
    String licenseUrl;
    /**
     * city, school and field stay null until picked; submitCoachInfo requires all three.
     */
    BisCity city;
    BisSchool school;
    Field field;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_three, container, false);

        // 记下控件
        licenseLayout = rootView.findViewById(R.id.register_license_layout);
        licenseImage = (SimpleDraweeView) rootView.findViewById(R.id.register_license);
        licenseHint = rootView.findViewById(R.id.register_license_hint);
        teachTimeInput = (EditText) rootView.findViewById(R.id.register_teach_time);
        schoolView = (TextView) rootView.findViewById(R.id.register_school);
        placeView = (TextView) rootView.findViewById(R.id.register_place);
        submitButton = (Button) rootView.findViewById(R.id.register_submit);


        // 给按钮添加监听事件
        licenseLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        schoolView.setOnClickListener(this);
        placeView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.register_license_layout) {
            // 点击上传教练登记证
            ((RegisterActivity) getActivity()).pickImage(new LicenseImageListener(RegisterCoachFragment.this));
        } else if (v.getId() == R.id.register_submit) {
            // 点击提交按钮
            submitCoachInfo();
        } else if (v.getId() == R.id.register_place) {
            // The field list comes from the chosen school, so the field picker opens only after a
            // school is chosen; before that the tap does nothing.
            if (school != null) {
                Intent intent = new Intent(getActivity(), FieldActivity.class);
                // The school's fields are passed in, and the chosen field is read back, under the
                // same key FILED.
                intent.putExtra("FILED", school.getFields());
                startActivityForResult(intent, REQUEST_FIELD);
            }

        }else if(v.getId() == R.id.register_school){
            Intent intent = new Intent(getActivity(),CityListActivity.class);
            startActivityForResult(intent,REQUEST_CITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the current choices as they are.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CITY) {
                this.city = data.getParcelableExtra("city");
                this.school = data.getParcelableExtra("school");

                // Defaults to the first field of the new school. If that school has no fields, no
                // field is chosen, as the previous one belongs to the previous school.
                if (this.school.getFields() != null && this.school.getFields().size() > 0) {
                    this.field = this.school.getFields().get(0);
                } else {
                    this.field = null;
                }
                updateSelectionViews();
            } else if(requestCode == REQUEST_FIELD) {
                // Only the field changes here; city and school stay as chosen.
                this.field = data.getParcelableExtra("FILED");
                updateSelectionViews();
            }
        }
    }

    void updateSelectionViews() {
        // Views change only once both city and school are set; a null field clears the place text,
        // e.g. after picking a school with no fields.
        if (city != null && school != null) {
            schoolView.setText(school.getName());
            if (this.field != null) {
                placeView.setText(field.getFieldName());
            } else {
                placeView.setText(null);
            }
        }
    }

    /**
     * 校验并提交用户信息，包含三页的信息
     */
    void submitCoachInfo() {
        // Checks run in a fixed order, license, teaching years, then school data, and the first
        // failure shows its toast and returns.
        if (TextUtils.isEmpty(licenseUrl)) {
            ToastUtils.showToast("请上传教练资格证");
            return;
        }
        int teachTime;
        try {
            // Empty or non-numeric text such as "abc" fails parsing and stops the submit.
            teachTime = Integer.parseInt(teachTimeInput.getText().toString().trim());
        } catch (Exception e) {
            ToastUtils.showToast("请填写正确的教龄");
            return;
        }
        if (city == null || school == null || field == null ) {
            ToastUtils.showToast("请补充驾校信息");
            return;
        }
        // Phone, name, gender, avatar and age were stored on the activity by the earlier pages.
        RegisterActivity act = ((RegisterActivity) getActivity());
        String phone = act.getPhone();
        String name = act.getName();
        int gender = act.getGender();
        String avatorPath = act.getAvatar();
        int age = act.getAge();

        String cityId = city.getId();
        String schoolId = school.getId();
        String fieldId = field.getFieldId();
        String licenseUrl = this.licenseUrl;
        String schoolName = school.getName();
        String fieldName = field.getFieldName();

        // Without a login response carrying data there is no token, and nothing is sent or shown.
        if (act != null && act.getLoginResponse() != null && act.getLoginResponse().getData() != null) {
            // CoachInfoListener receives the reply and closes the dialog shown just after the
            // request is queued.
            ObjectRequest request = CoachApi.registerCoach(act.getLoginResponse().getData().getAc_token(), phone, name, gender, avatorPath, age, licenseUrl, teachTime, cityId, schoolId, fieldId, schoolName, fieldName, new CoachInfoListener(this));
            CoachApi.addRequest(request, "register coach info");
            showLoadingDialog();
        }
    }
}
