/*
 * Binds CertifyActivity's name and ID inputs, photo views and submit button by id, and wires their
 * click handlers. The photo, its mask and its container all open the photo chooser, while the
 * submit button sends the form. unbind clears the six fields.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CertifyActivity$$ViewBinder<T extends CertifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // view breaks here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.certify_name, "field 'certifyName'");
    target.certifyName = finder.castView(view, R.id.certify_name, "field 'certifyName'");
    view = finder.findRequiredView(source, R.id.certify_id, "field 'certifyId'");
    target.certifyId = finder.castView(view, R.id.certify_id, "field 'certifyId'");
    view = finder.findRequiredView(source, R.id.certify_photo, "field 'certifyPhoto' and method 'onPhotoClicked'");
    target.certifyPhoto = finder.castView(view, R.id.certify_photo, "field 'certifyPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPhotoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.certify_go, "field 'certifyGo' and method 'onSubmitClicked'");
    target.certifyGo = finder.castView(view, R.id.certify_go, "field 'certifyGo'");
    // The debounced listener drops a second tap that arrives before the first has been handled,
    // which limits duplicate submissions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSubmitClicked();
        }
      });
    // The mask and the container get their own listeners pointing at the same handler. A tap
    // anywhere on the stacked photo area opens the chooser, whichever of these views receives it.
    view = finder.findRequiredView(source, R.id.certify_photo_mask, "field 'certifyPhotoMask' and method 'onPhotoClicked'");
    target.certifyPhotoMask = finder.castView(view, R.id.certify_photo_mask, "field 'certifyPhotoMask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPhotoClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.certify_photo_container, "field 'certifyPhotoContainer' and method 'onPhotoClicked'");
    target.certifyPhotoContainer = finder.castView(view, R.id.certify_photo_container, "field 'certifyPhotoContainer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPhotoClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.certifyName = null;
    target.certifyId = null;
    target.certifyPhoto = null;
    target.certifyGo = null;
    target.certifyPhotoMask = null;
    target.certifyPhotoContainer = null;
  }
}
