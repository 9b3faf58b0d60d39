/*
 * Hosts the three registration pages inside android.R.id.content and keeps what they collect
 * (phone, name, gender, age, avatar and the register response) in plain fields behind getters and
 * setters. Pages move forward only through nextStep, which raises step and replaces the visible
 * fragment; nothing here lowers step. Image picking shares one PhotoTaker: pickImage builds it and
 * shows the two-item dialog, onListItemSelected starts the chosen source, and onActivityResult
 * forwards results to it.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.branonex.coach.fragment.RegisterAvatarFragment;
import cn.branonex.coach.fragment.RegisterCoachFragment;
import cn.branonex.coach.fragment.RegisterPhoneFragment;
import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.utils.PhotoTaker;

import com.avast.android.dialogs.fragment.ListDialogFragment;
import com.avast.android.dialogs.iface.IListDialogListener;

import java.io.File;

/**
 * Coach registration in three pages (phone and code, avatar and personal data, school and licence),
 * shown one after another. The pages keep what they collect here until the last one submits it.
 */
public class RegisterActivity extends BaseActivity implements IListDialogListener {

    /**
     * Ties the list dialog's choice back to onListItemSelected; selections from dialogs with any
     * other request code are ignored.
     */
    private static final int REQUEST_PHOTO_DIALOG = 79;

    /**
     * Implemented by a page that wants an image; if the width or the height is zero or less, the
     * image is not cropped.
     */
    public interface ImagePickCallback {
        void onImagePicked(File imageFile, String url);

        int getMaxWidth();

        int getMaxHeight();
    }

    /** Receives the uploaded image name of the current pickImage call. */
    ImagePickCallback avatarUploadCallback;
    /**
     * Rebuilt on each pickImage call and null before the first one, which makes onListItemSelected
     * and onActivityResult do nothing.
     */
    PhotoTaker photoTaker;

    /**
     * Current page index: 0 phone, 1 avatar, 2 coach; nextStep never takes it above 2.
     */
    private int step;
    private RegisterResponse loginResponse;
    private String phone;
    private String name;
    private int gender;
    private int age;
    private String avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation step is back to 0 while the fragment manager restores the shown page, so
        // calling showStep here would swap that page for the phone page.
        if (savedInstanceState == null) {
            showStep();
        }
    }

    public void nextStep() {
        // Calls at step 2 are ignored, e.g. 0 to 1 to 2, then a third call leaves the coach page
        // in place.
        if (step < 2) {
            step++;
            showStep();
        }
    }

    private void showStep() {
        // A new fragment is made on every step, so a page keeps nothing of its own across steps;
        // values that must last are stored in this activity's fields.
        Fragment page = step == 0 ? new RegisterPhoneFragment() : step == 1 ? new RegisterAvatarFragment() : new RegisterCoachFragment();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commit();
    }

    /** Takes or picks a photo, crops it to the callback's bounds, uploads it and hands the result to the callback. */
    public void pickImage(ImagePickCallback callback) {
        avatarUploadCallback = callback;
        photoTaker = new PhotoTaker(this, new RegisterAvatarPickListener(this));
        // Both bounds must be positive to crop; e.g. 0 by 300 leaves the image at its own size.
        if (callback.getMaxWidth() > 0 && callback.getMaxHeight() > 0) {
            photoTaker.setCropSize(callback.getMaxWidth(), callback.getMaxHeight());
        }
        ListDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setItems(new String[]{"拍照", "从相册选取"})
                .setRequestCode(REQUEST_PHOTO_DIALOG)
                .show();
    }

    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode) {
        // Item 0 is the camera and item 1 the gallery, the order of the items passed in pickImage.
        if (requestCode == REQUEST_PHOTO_DIALOG && photoTaker != null) {
            if (number == 0) {
                photoTaker.takePhoto();
            } else if (number == 1) {
                photoTaker.pickPhoto();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the PhotoTaker once one exists.
        if (photoTaker != null) {
            photoTaker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public RegisterResponse getLoginResponse() { return loginResponse; }

    public void setLoginResponse(RegisterResponse loginResponse) { this.loginResponse = loginResponse; }

    public String getPhone() { return phone; }

    public void setPhone(String phone) { this.phone = phone; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getGender() { return gender; }

    public void setGender(int gender) { this.gender = gender; }

    public int getAge() { return age; }

    public void setAge(int age) { this.age = age; }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) { this.avatar = avatar; }
}
