/*
 * Binds CertifyWechatActivity's avatar, name and bind button by id, and makes the button call
 * onBindClicked through a debounced listener; unbind nulls the three fields.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CertifyWechatActivity$$ViewBinder<T extends CertifyWechatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.certify_wechat_avatar, "field 'certifyWechatAvatar'");
    target.certifyWechatAvatar = finder.castView(view, R.id.certify_wechat_avatar, "field 'certifyWechatAvatar'");
    view = finder.findRequiredView(source, R.id.certify_wechat_name, "field 'certifyWechatName'");
    target.certifyWechatName = finder.castView(view, R.id.certify_wechat_name, "field 'certifyWechatName'");
    view = finder.findRequiredView(source, R.id.certify_wechat_go, "field 'certifyWechatGo' and method 'onBindClicked'");
    target.certifyWechatGo = finder.castView(view, R.id.certify_wechat_go, "field 'certifyWechatGo'");
    // The debounced listener drops a second tap that arrives before the first has been handled,
    // which limits duplicate bind requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBindClicked();
        }
      });
  }

  /**
   * Listeners attached in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.certifyWechatAvatar = null;
    target.certifyWechatName = null;
    target.certifyWechatGo = null;
  }
}
