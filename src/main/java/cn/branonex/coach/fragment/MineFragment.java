/*
 * Shows the coach's profile and wallet summary and opens related screens from its buttons. When
 * the view is created it queues a user-info request and a wallet request under fixed tags. It then
 * paints any cached profile from the user prefs, so the screen has content before the network
 * answers. It also registers a local receiver for wallet-change broadcasts, which onDestroyView
 * unregisters. setUserInfo fills the text, rating, avatar and blurred background. updateWallet
 * reads the wallet from the application object, and when the balance changed since the last run it
 * animates the amount through a runnable posted to the fragment's handler.
 */
package cn.branonex.coach.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.ui.CommentsActivity;
import cn.branonex.coach.ui.QRCodeActivity;
import cn.branonex.coach.ui.SettingsActivity;
import cn.branonex.coach.ui.WalletActivity;
import cn.branonex.coach.ui.WebActivity;
import cn.branonex.coach.utils.ObjectUtils;

import com.android.volley.extend.CachePolicy;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class MineFragment extends BaseVolleyFragment {

	/**
	 * These tags label the two requests in the CoachApi queue.
	 */
	private static final String TAG_USER_INFO = "user info";
	private static final String TAG_GET_WALLET = "get wallet";

	public static MineFragment newInstance() {
		return new MineFragment();
	}

	@Bind(R.id.mine_avatar) SimpleDraweeView avatar;
	@Bind(R.id.mine_avatar_bg) SimpleDraweeView avatarBg;
	@Bind(R.id.mine_name) TextView name;
	@Bind(R.id.mine_school) TextView school;
	@Bind(R.id.mine_students) TextView students;
	@Bind(R.id.mine_hours) TextView hours;
	@Bind(R.id.mine_rating) RatingBar ratingBar;
	@Bind(R.id.mine_comments_count) TextView commentsCount;
	@Bind(R.id.my_wallet_root) View mineWalletRoot;
	@Bind(R.id.mine_money) TextView mineMoney;
	@Bind(R.id.mine_money_msg) TextView mineMoneyMsg;
	@Bind(R.id.mine_code_container) View codeView;

	UserPrefs userManager;

	/**
	 * Created with the fragment, so it uses the looper of the thread that built the fragment; the
	 * balance animation runnable is posted here.
	 */
	Handler handler = new Handler();

	boolean userInfoRequested = false;
	boolean walletRequested = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must happen before onViewCreated, because getUserInfo reads the access token from
		// userManager without a null check.
		userManager = PrefsFactory.getUserPrefs();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_new_mine, container, false);

		// Fields are bound to the freshly inflated view before onViewCreated and setUserInfo touch
		// them.
		ButterKnife.bind(this, v);

		return v;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Requests are queued first and the cached profile is applied right after, so the cached
		// values show until a response replaces them.
		getUserInfo();
		getWallet();
		applyCachedUserInfo();

		// Paired with the unregister in onDestroyView so the receiver does not keep updating views
		// after they are unbound.
		registerLocalReceiver(walletReceiver, new IntentFilter("cn.branonex.coach.wallet_changed"));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		unregisterLocalReceiver(walletReceiver);
	}

	final void applyCachedUserInfo() {
		// Returns quietly when the view is gone or onCreate has not yet set userManager, since
		// setUserInfo writes straight into bound views.
		if (getView() == null || userManager == null) return;

		UserInfo userInfo = userManager.getUser();
		if (userInfo != null) {
			setUserInfo(userInfo);
		}
	}

	private void setUserInfo(UserInfo userInfo) {
		if (ObjectUtils.isNotNull(userInfo)) {
			name.setText(userInfo.getName());
			school.setText(userInfo.getSchool());
			// Counts are appended as plain text after a label and two spaces, e.g. a student count
			// of 12 gives "培训学员  12".
			students.setText("培训学员  " + userInfo.getStudentCount());
			hours.setText("培训学时  " + userInfo.getStudyCount());
			ratingBar.setRating(userInfo.getStars());
			commentsCount.setText(userInfo.getComments() + "评价");

			Uri uri = UriUtil.parseUriOrNull(userInfo.getAvatar());
			// A user with no avatar gives a null uri, which no image request takes.
			ImageRequest request = uri == null ? null : ImageRequestBuilder.newBuilderWithSource(uri).setPostprocessor(new BlurPostprocessor(this)).build();
			// Passing the old controller lets Fresco reuse the existing one instead of building a
			// new pipeline each time the profile is refreshed.
			PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
					.setImageRequest(request)
					.setOldController(avatarBg.getController())
					.build();
			avatarBg.setController(controller);
			//头像
			avatar.setImageURI(uri);
			// The recruit-code entry is shown only when the profile carries a non-empty recruit
			// URL, and is removed from layout otherwise.
			codeView.setVisibility(TextUtils.isEmpty(userInfo.getRecruitUrl()) ? View.GONE : View.VISIBLE);
		}
	}

	@OnClick(R.id.mine_settings)
	void enterSetting() {
		startActivity(new Intent(getActivity(), SettingsActivity.class));
	}

	@OnClick(R.id.mine_comments)
	void enterComments() {
		startActivity(new Intent(getActivity(), CommentsActivity.class));
		// Each menu entry logs the same analytics event id, with its own label telling which entry
		// was opened.
		MobclickAgent.onEvent(getActivity(), "200_my_menu", "学员评价");
	}

	@OnClick(R.id.mine_code)
	void enterCode() {
		QRCodeActivity.start(getActivity());
		MobclickAgent.onEvent(getActivity(), "200_my_menu", "招生二维码");
	}

	@OnClick(R.id.mine_wallet)
	void enterWallet() {
		WalletActivity.start(getActivity());
		MobclickAgent.onEvent(getActivity(), "200_my_menu", "我的钱包");
	}

	@OnClick(R.id.mine_wallet_help)
	void showRewardRules() {
		Intent intent = new Intent(getActivity(), WebActivity.class);
		intent.putExtra("title", "奖励规则");
		// The rules page address comes from a string resource read through the application
		// context, not from the server.
		intent.putExtra("url", CustomApplication.getInstance().getString(R.string.html_reward_rules));
		intent.putExtra("extra_show_share", false);
		startActivity(intent);
	}

	private void getUserInfo() {
		// NETWORK_ELSE_CACHE lets a cached profile answer when the network fails, whereas the
		// wallet below uses NETWORK_ONLY and never falls back to cache.
		CoachApi.addRequest(CoachApi.getMyCoachInfo(userManager.getAcToken(), CachePolicy.NETWORK_ELSE_CACHE, new UserInfoResponseListener(this)), TAG_USER_INFO);
	}

	void getWallet() {
		CoachApi.addRequest(CoachApi.getWallet(CachePolicy.NETWORK_ONLY, new WalletResponseListener(this)), TAG_GET_WALLET);
	}

	/**
	 * With no wallet on the application object the whole wallet block is hidden; otherwise it
	 * shows the monthly message and the balance.
	 */
	void updateWallet() {
		Wallet wallet = CustomApplication.getInstance().getWallet();
		if (wallet != null) {
			mineWalletRoot.setVisibility(View.VISIBLE);
			// Two fixed decimals with grouping, e.g. 12345.6 formats as "12,345.60".
			final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("#,##0.00");

			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpannableString recruitString = new SpannableString(String.format("本月成功招生%s个，", wallet.getMonthlyRecruit()));
			// The span starts after the six-character prefix and stops before the two-character
			// suffix, so only the count is orange; for a count of 3 the string has length 9 and
			// the span covers index 6 to 7.
			recruitString.setSpan(new ForegroundColorSpan(CustomApplication.getInstance().getResources().getColor(R.color.orange)), 6, recruitString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString redPackString = new SpannableString(String.format("收到学员感谢费%s次", wallet.getMonthlyRedpack()));
			// Same scheme with a seven-character prefix and a one-character suffix, so only the
			// count is colored.
			redPackString.setSpan(new ForegroundColorSpan(CustomApplication.getInstance().getResources().getColor(R.color.orange)), 7, redPackString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(recruitString);
			builder.append(redPackString);
			mineMoneyMsg.setText(builder);
			mineMoneyMsg.setVisibility(View.VISIBLE);

			final float targetMoney = wallet.getBalance();
			// The previously shown balance is kept in user prefs, defaulting to 0 on first run.
			float lastMoney = PrefsFactory.getUserPrefs().getFloat(UserPrefs.KEY_LAST_MONEY, 0f);
			// On change, the new balance is saved first, then the animation starts from a sixtieth
			// of it but never below 0.01; a balance of 120 starts at 2.0, one of 0.3 starts at
			// 0.01.
			if (targetMoney != lastMoney) {
				PrefsFactory.getUserPrefs().putFloat(UserPrefs.KEY_LAST_MONEY, targetMoney);
				lastMoney = Math.max(targetMoney / 60f, 0.01f);

				MoneyCountRunnable dynamicNumberRunnable = new MoneyCountRunnable(this, lastMoney, targetMoney, AMOUNT_FORMAT);
				handler.post(dynamicNumberRunnable);
			} else {
				// An unchanged balance is written directly with no animation.
				mineMoney.setText(AMOUNT_FORMAT.format(targetMoney));
			}
		} else {
			mineWalletRoot.setVisibility(View.GONE);
		}
	}

	/**
	 * Built once with the fragment, so the same instance is both registered and unregistered.
	 */
	BroadcastReceiver walletReceiver = new WalletChangedReceiver(this);
}
