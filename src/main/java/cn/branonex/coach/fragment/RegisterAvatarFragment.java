/*
 * Second registration page: it collects avatar, name, age and gender and stores them on
 * RegisterActivity before moving to the next step. Tapping the avatar area opens the activity's
 * image picker with an AvatarPickListener, which records the uploaded url. The next button then
 * checks, in order, avatar, name and age, and stops at the first failure with a toast.
 */
package cn.branonex.coach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.branonex.coach.R;
import cn.branonex.coach.ui.RegisterActivity;
import cn.branonex.coach.utils.ToastUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class RegisterAvatarFragment extends Fragment implements View.OnClickListener {

    private static final int REQUEST_CODE = 22;

    View avatarLayout;
    SimpleDraweeView avatarImage;
    View avatarHint;
    EditText nameInput;
    EditText ageInput;
    RadioGroup genderGroup;
    Button nextButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_two, container, false);

        // 记下控件
        avatarImage = (SimpleDraweeView) rootView.findViewById(R.id.register_avatar);
        avatarLayout = rootView.findViewById(R.id.register_avatar_layout);
        avatarHint = rootView.findViewById(R.id.register_avatar_hint);
        nameInput = (EditText) rootView.findViewById(R.id.register_name);
        ageInput = (EditText) rootView.findViewById(R.id.register_age);
        genderGroup = (RadioGroup) rootView.findViewById(R.id.register_gender_group);
        nextButton = (Button) rootView.findViewById(R.id.register_two_next);


        // 给按钮添加监听事件
        nextButton.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);

        return rootView;
    }


    @Override
    public void onClick(View v) {
        // The cast requires the host to be RegisterActivity, whose fields carry the data between
        // pages.
        RegisterActivity act = ((RegisterActivity) getActivity());
        if (v.getId() == R.id.register_two_next) {
            // 点下下一步按钮
            if (TextUtils.isEmpty(act.getAvatar())) {
                ToastUtils.showToast("请上传真实头像");
            } else {
                // Gender is stored before the name check, so it is set even when the name is
                // missing; the male button maps to 1 and any other choice, including none checked,
                // to 0.
                act.setGender(genderGroup.getCheckedRadioButtonId() == R.id.register_gender_male ? 1 : 0);
                String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast("请填写你的姓名");
                } else {
                    // The name is saved before age is parsed, so a bad age leaves the new name on
                    // the activity but does not advance.
                    act.setName(name);
                    try {
                        // An empty or non-numeric entry such as "abc" throws and returns without
                        // advancing; any text Integer.parseInt accepts, e.g. "25", is stored.
                        act.setAge(Integer.parseInt(ageInput.getText().toString().trim()));
                    } catch (Exception e) {
                        ToastUtils.showToast("请填写正确的年龄");
                        return;
                    }
                    act.nextStep();
                }
            }

        } else if (v.getId() == R.id.register_avatar_layout) {
            // 点击选择图片按钮
            act.pickImage(new AvatarPickListener(RegisterAvatarFragment.this, act));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

}
