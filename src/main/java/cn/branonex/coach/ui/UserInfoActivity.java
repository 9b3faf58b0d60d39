/*
 * Profile screen for the signed-in user: shows the user stored in UserPrefs and lets them edit the
 * avatar, special services and recruitment description. onCreate renders the stored copy at once,
 * then loadUserInfo fetches a fresh one, saves it and renders again. Service and description edits
 * open other activities for a result. onActivityResult compares the returned value with the stored
 * one and, when it differs, calls saveInfo, whose success callback updates the stored model and
 * redraws. Avatar changes go from a list dialog through PhotoTaker's crop callback to a two-step
 * upload in editAvatar.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.dialog.LoadingDialog;
import cn.branonex.coach.model.Coach;
import cn.branonex.coach.model.Special;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.model.json.UserInfoResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.utils.ImageUrlUtils;
import cn.branonex.coach.utils.PhotoTaker;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ResponseListener;
import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class UserInfoActivity extends BaseActivity implements IListDialogListener {

    /**
     * Codes that tell results apart in onActivityResult (services and description) and in the list
     * dialog callback (avatar source).
     */
    static final int REQUEST_SPECIAL_SERVICE = 22, REQUEST_RECRUIT_DESC = 23, REQUEST_UNUSED = 24,
            REQUEST_AVATAR_PICK = 0x28;

    @Bind(R.id.userinfo_avatar)
    SimpleDraweeView userinfoAvatar;
    @Bind(R.id.userinfo_avatar_layout)
    LinearLayout userinfoAvatarLayout;
    @Bind(R.id.userinfo_name)
    TextView userinfoName;
    @Bind(R.id.userinfo_gender)
    TextView userinfoGender;
    @Bind(R.id.userinfo_teach_age)
    TextView userinfoTeachAge;
    @Bind(R.id.userinfo_school)
    TextView userinfoSchool;
    @Bind(R.id.userinfo_place)
    TextView userinfoPlace;
    @Bind(R.id.userinfo_service)
    TextView userinfoService;
    @Bind(R.id.userinfo_service_layout)
    LinearLayout userinfoServiceLayout;
    @Bind(R.id.userinfo_teach_age_root)
    LinearLayout userinfoTeachAgeRoot;
    @Bind(R.id.userinfo_place_root)
    LinearLayout userinfoPlaceRoot;
    @Bind(R.id.userinfo_service_root)
    LinearLayout userinfoServiceRoot;
    @Bind(R.id.userinfo_desc_root)
    View userinfoDescRoot;
    @Bind(R.id.userinfo_coach_root)
    LinearLayout userinfoCoachRoot;
    @Bind(R.id.userinfo_coach_id)
    TextView userinfoCoachId;
    @Bind(R.id.userinfo_cert_type)
    TextView userinfoCertType;
    @Bind(R.id.userinfo_valid_date)
    TextView userinfoValidDate;
    @Bind(R.id.userinfo_desc)
    TextView userinfoDesc;

    /**
     * Source and store of the current UserInfo; every render and edit reads the user afresh from
     * here instead of keeping its own copy.
     */
    UserPrefs userManager;
    /**
     * Created on first use by saveInfo and reused after that; stays null until something is saved.
     */
    LoadingDialog progressDialog;

    /**
     * Tag shared by the profile request and its cancellation in onDestroy.
     */
    private static final String REQUEST_TAG_USER_INFO = "get user info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // 初始化ToolBar
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("我的资料");

        // Must be set before refreshViews and loadUserInfo, which both read it.
        userManager = PrefsFactory.getUserPrefs();

        // The avatar image gets its own listener besides the layout's, so taps on the picture
        // itself open the dialog too.
        userinfoAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAvatarClick();
            }
        });

        // Renders the stored user first, so the screen is filled while the network request is
        // pending.
        refreshViews();
        loadUserInfo();
        // Must exist before any result arrives, since onActivityResult hands results to it without
        // a null check.
        photoPicker = new PhotoTaker(this);
        photoPicker.setCropListener(photoPickListener);
    }

    private PhotoTaker photoPicker;

    @OnClick(R.id.userinfo_avatar_layout)
    void onAvatarClick() {
        // The tapped index comes back through onListItemSelected with this request code: 0 takes a
        // photo, 1 picks from the album.
        ListDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setItems(new String[]{"拍照", "从相册选取"})
                .setRequestCode(REQUEST_AVATAR_PICK).show();
    }

    @OnClick(R.id.userinfo_service_layout)
    void onServiceClick() {
        UserInfo userInfo = userManager.getUser();
        // Users without stored info or coach info have nothing to edit, so the tap does nothing.
        if (userInfo != null && userInfo.getCoachInfo() != null) {
            SpecialServicesActivity.start(UserInfoActivity.this,
                    userInfo.getCoachInfo().getService(), REQUEST_SPECIAL_SERVICE);
        }
    }

    @OnClick(R.id.userinfo_desc_container)
    void onDescClick() {
        // Same guard as onServiceClick: without coach info there is no description to pass, so the
        // tap does nothing.
        UserInfo userInfo = userManager.getUser();
        if (userInfo != null && userInfo.getCoachInfo() != null) {
            RecruitDescActivity.startForResult(UserInfoActivity.this,
                    userInfo.getCoachInfo().getPromise(), REQUEST_RECRUIT_DESC);
        }
    }

    /**
     * Sends the stored access token as the key; the response replaces the stored user, and
     * refreshViews then redraws from that stored copy.
     */
    private void loadUserInfo() {
        String key = userManager.getAcToken();
        CoachApi.addRequest(CoachApi.getMyCoachInfo(key, CachePolicy.NETWORK_ELSE_CACHE,
                new ResponseListener<UserInfoResponse>() {
                    @Override
                    public void onResponse(UserInfoResponse response) {
                        userManager.saveUser(response.getInfomation());
                        refreshViews();
                    }
                }), REQUEST_TAG_USER_INFO);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the profile request so its callback does not run after the screen is gone.
        CoachApi.getClient().cancelPendingRequests(REQUEST_TAG_USER_INFO);
    }

    /**
     * Fills the views from the stored user; with no stored user nothing changes. A null school or
     * field keeps whatever was shown before, while name, gender and the certificate texts are set
     * directly.
     */
    void refreshViews() {
        UserInfo userInfo = userManager.getUser();
        if (userInfo != null) {
            userinfoAvatar.setImageURI(UriUtil.parseUriOrNull(
                    ImageUrlUtils.appendSizeSuffix(4, userInfo.getAvatar())));
            userinfoName.setText(userInfo.getName());
            // Gender 1 shows male; any other value shows female.
            userinfoGender.setText(userInfo.getGender() == 1 ? R.string.male : R.string.female);
            if (userInfo.getSchool() != null) {
                userinfoSchool.setText(userInfo.getSchool());
            }

            if (userInfo.getCoachInfo() != null) {
                Coach coachInfo = userInfo.getCoachInfo();
                // Teaching age gets the year suffix, so 5 is shown as "5年".
                userinfoTeachAge.setText(coachInfo.getTeachAge() + "年");

                if (coachInfo.getField() != null) {
                    userinfoPlace.setText(coachInfo.getField().getFieldName());
                }

                // Joins the service tag names with the Chinese enumeration comma and no separator
                // after the last: tags A, B, C give "A、B、C", and an empty or null list gives empty
                // text.
                StringBuilder sb = new StringBuilder();
                if (coachInfo.getService() != null) {
                    for (int i = 0; i < coachInfo.getService().size(); i++) {
                        Special special = coachInfo.getService().get(i);
                        sb.append(special.getTagName());
                        if (i != coachInfo.getService().size() - 1) {
                            sb.append("、");
                        }
                    }
                }
                userinfoService.setText(sb.toString());

                userinfoCoachId.setText(coachInfo.getCertNo());
                userinfoCertType.setText(coachInfo.getTeachType());
                userinfoValidDate.setText(coachInfo.getCertValidDate());

                userinfoDesc.setText(coachInfo.getPromise());
            } else {
                // Without coach info the whole coach section is hidden, labels included, instead
                // of being shown empty.
                userinfoTeachAgeRoot.setVisibility(View.GONE);
                userinfoPlaceRoot.setVisibility(View.GONE);
                userinfoServiceRoot.setVisibility(View.GONE);
                userinfoCoachRoot.setVisibility(View.GONE);
                userinfoDescRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled here; those not returned early still
        // reach photoPicker at the end.
        if (resultCode == RESULT_OK && data != null) {
            // The stored user is read once and captured by the save callbacks, so the model they
            // change and save is this same instance.
            final UserInfo userInfo = userManager.getUser();
            final Coach coach = userInfo == null ? null : userInfo.getCoachInfo();
            if (requestCode == REQUEST_RECRUIT_DESC) {
                final String desc = data.getStringExtra("desc");
                // An empty description is refused with a prompt, and nothing is sent.
                if (TextUtils.isEmpty(desc)) {
                    ToastUtils.showToast("请补充招生说明");
                    return;
                }
                // An unchanged description sends nothing. Otherwise the current services are
                // resent along with it, because saveInfo always sends both values; ids are joined
                // with commas, so 3, 7 and 9 give "3,7,9".
                if (!desc.equals(coach.getPromise())) {
                    ArrayList<Special> service = coach.getService();

                    StringBuilder serviceId = new StringBuilder();
                    if (service != null) {
                        for (int i = 0; i < service.size(); i++) {
                            serviceId.append(service.get(i).getId());
                            if (i != service.size() - 1) {
                                serviceId.append(",");
                            }
                        }
                    }
                    // The local model changes only after the server accepts the edit, in the
                    // Runnable that saveInfo runs on code 1.
                    saveInfo(serviceId.toString(), desc, new Runnable() {
                        @Override
                        public void run() {
                            coach.setPromise(desc);
                            userManager.saveUser(userInfo);

                            refreshViews();
                        }
                    });
                }
            } else if (requestCode == REQUEST_SPECIAL_SERVICE) {
                if (coach != null) {
                    final ArrayList<Special> specials = data
                            .getParcelableArrayListExtra("special service");
                    // Sets make the comparison ignore order and duplicates: old [A, B] and new [B,
                    // A] compare equal, so nothing is saved. Equality rests on Special's own
                    // equals and hashCode.
                    Set<Special> oldSpecial = new HashSet<Special>();
                    Set<Special> newSpecial = new HashSet<Special>();

                    if (coach.getService() != null) {
                        oldSpecial.addAll(coach.getService());
                    }
                    if (specials != null) {
                        newSpecial.addAll(specials);
                    }
                    // Nothing to save when the selected services are unchanged
                    boolean change = true;
                    if (oldSpecial.size() == newSpecial.size() && oldSpecial.containsAll(newSpecial)) {
                        change = false;
                    }

                    if (!change) {
                        return;
                    }

                    // When the editor returned no list, nothing is sent.
                    if (specials != null) {
                        StringBuilder serviceId = new StringBuilder();
                        for (int i = 0; i < specials.size(); i++) {
                            serviceId.append(specials.get(i).getId());
                            if (i != specials.size() - 1) {
                                serviceId.append(",");
                            }
                        }
                        // The description goes along unchanged, since the server call takes both
                        // values together.
                        saveInfo(serviceId.toString(), coach.getPromise(), new Runnable() {
                            @Override
                            public void run() {
                                // The returned list replaces the stored one and the user is saved,
                                // so the next render and the next comparison use it.
                                coach.setService(specials);
                                userManager.saveUser(userInfo);

                                refreshViews();
                            }
                        });
                    }
                }
            }
        }
        // Results not returned early are also passed to PhotoTaker, so the photo flow started in
        // onListItemSelected can receive its results.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the service ids and description together and shows the loading dialog right after
     * queuing. On the response it hides the dialog before checking the code.
     */
    private void saveInfo(final String serviceId, final String desc, final Runnable onOk) {
        CoachApi.addRequest(CoachApi.editInfo(serviceId, desc,
                new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        dismissProgress();
                        // Only code 1 counts as success. Anything else shows a
                        // failure toast and leaves local data untouched.
                        if (response.getCode() == 1) {
                            onOk.run();
                            ToastUtils.showToast("保存成功");
                        } else {
                            ToastUtils.showToast("保存失败");
                        }
                    }
                }), "save info");
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
    }

    void editAvatar(String filePath) {
        // The file goes up as a temporary upload first (success is code 0 with data.temp), then
        // editAvatar makes that temporary name the avatar.
        try {
            CoachApi.addRequest(CoachApi.uploadTempFile(new File(filePath), new ResponseListener<JsonObject>() {
                @Override
                public void onResponse(JsonObject upload) {
                    if (upload == null || upload.get("code").getAsInt() != 0) {
                        ToastUtils.showToast("保存失败");
                        return;
                    }
                    String temp = upload.get("data").getAsJsonObject().get("temp").getAsString();
                    // Only this second request makes the uploaded file the avatar; here code 1
                    // means success, as in saveInfo.
                    CoachApi.addRequest(CoachApi.editAvatar(temp, new ResponseListener<BaseResponse>() {
                        @Override
                        public void onResponse(BaseResponse response) {
                            if (response.getCode() == 1) {
                                ToastUtils.showToast("保存成功");
                            } else {
                                ToastUtils.showToast("保存失败");
                            }
                            // Progress is dismissed whatever the code; neither the stored user nor
                            // the displayed avatar is updated here.
                            dismissProgress();
                        }
                    }), "edit avatar");
                }
            }), "upload avatar");
        } catch (FileNotFoundException e) {
            ToastUtils.showToast("保存失败");
        }
    }

    /**
     * Does nothing when saveInfo has never created the dialog.
     */
    void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private PhotoTaker.CropListener photoPickListener = new PhotoTaker.CropListener() {
        @Override
        public boolean onCrop(final String file, Uri imageUri) {
            // A null file gets a failure toast instead of an upload; true is returned in both
            // cases.
            if (file != null) {
                editAvatar(file);

            } else {
                ToastUtils.showToast("保存失败");
            }
            return true;
        }
    };

    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        if (requestCode == REQUEST_AVATAR_PICK) {
            // Both sources crop to 640 by 640; the size is set before either flow starts.
            photoPicker.setCropSize(640, 640);
            // number is the index of the tapped item: 0 is the camera, 1 the album, and other
            // values do nothing.
            switch (number) {
                case 0: {
                    photoPicker.takePhoto();
                    break;
                }

                case 1: {
                    photoPicker.pickPhoto();
                    break;
                }
            }
        }
    }
}
