/*
 * Binds the fragment's fields and click handlers to the views of its inflated layout, then clears
 * the fields again. bind looks up each view by id with findRequiredView and casts it to the
 * field's type. The two fields declared as plain View are assigned without a cast. Five ids get
 * listener objects built from this binder and the target. unbind nulls all twelve fields but
 * leaves the click listeners attached, so the fields stay null until the fragment binds a fresh
 * view.
 */
package cn.branonex.coach.fragment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only feeds the error that ButterKnife raises when the layout lacks
    // this id, so a missing view fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.mine_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.mine_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.mine_avatar_bg, "field 'avatarBg'");
    target.avatarBg = finder.castView(view, R.id.mine_avatar_bg, "field 'avatarBg'");
    view = finder.findRequiredView(source, R.id.mine_name, "field 'name'");
    target.name = finder.castView(view, R.id.mine_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mine_school, "field 'school'");
    target.school = finder.castView(view, R.id.mine_school, "field 'school'");
    view = finder.findRequiredView(source, R.id.mine_students, "field 'students'");
    target.students = finder.castView(view, R.id.mine_students, "field 'students'");
    view = finder.findRequiredView(source, R.id.mine_hours, "field 'hours'");
    target.hours = finder.castView(view, R.id.mine_hours, "field 'hours'");
    view = finder.findRequiredView(source, R.id.mine_rating, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.mine_rating, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.mine_comments_count, "field 'commentsCount'");
    target.commentsCount = finder.castView(view, R.id.mine_comments_count, "field 'commentsCount'");
    view = finder.findRequiredView(source, R.id.my_wallet_root, "field 'mineWalletRoot'");
    // mineWalletRoot is declared as a plain View, so the found view is stored without castView.
    target.mineWalletRoot = view;
    view = finder.findRequiredView(source, R.id.mine_money, "field 'mineMoney'");
    target.mineMoney = finder.castView(view, R.id.mine_money, "field 'mineMoney'");
    view = finder.findRequiredView(source, R.id.mine_money_msg, "field 'mineMoneyMsg'");
    target.mineMoneyMsg = finder.castView(view, R.id.mine_money_msg, "field 'mineMoneyMsg'");
    view = finder.findRequiredView(source, R.id.mine_code_container, "field 'codeView'");
    target.codeView = view;
    // Here the description names the handler method instead of a field; the view is still
    // required, and binding fails if the id is absent.
    view = finder.findRequiredView(source, R.id.mine_settings, "method 'enterSetting'");
    view.setOnClickListener(
      new SettingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mine_comments, "method 'enterComments'");
    view.setOnClickListener(
      new CommentsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mine_code, "method 'enterCode'");
    view.setOnClickListener(
      new EnterCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mine_wallet, "method 'enterWallet'");
    view.setOnClickListener(
      new WalletClickListener(this, target));
    view = finder.findRequiredView(source, R.id.mine_wallet_help, "method 'showRewardRules'");
    view.setOnClickListener(
      new RewardRulesClickListener(this, target));
  }

  /**
   * Only the field references are cleared; nothing is detached from the views themselves.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.avatarBg = null;
    target.name = null;
    target.school = null;
    target.students = null;
    target.hours = null;
    target.ratingBar = null;
    target.commentsCount = null;
    target.mineWalletRoot = null;
    target.mineMoney = null;
    target.mineMoneyMsg = null;
    target.codeView = null;
  }
}
