/*
 * Shows the training tab: a tab strip over a pager of date pages that loads its date list from the
 * network. The root view is inflated once and reused whenever the fragment recreates its view,
 * with ButterKnife binding it again each time. onViewCreated finds the toolbar, title and sign
 * button by hand, wires the pager adapter and tab listener, and starts the date-list request. A
 * result for the sign request code is rebroadcast locally as a sign action.
 */
package cn.branonex.coach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.DatePagerAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.ui.MainActivity;
import cn.branonex.coach.view.LoadingDataTipsView;

import com.android.volley.extend.CachePolicy;

public class TrainFragment extends BaseVolleyFragment {

	public static TrainFragment newInstance() {
		return new TrainFragment();
	}

	/**
	 * Assigned from getActivity with a cast, so the fragment must be hosted by MainActivity or
	 * onViewCreated throws.
	 */
	private MainActivity mainActivity;
	@Bind(R.id.tlTitle) TabLayout mTabLayout;
	@Bind(R.id.vpContainer) ViewPager mViewPager;
	@Bind(R.id.tips_view) LoadingDataTipsView tipsView;
	@Bind(R.id.content_view) View contentView;
	DatePagerAdapter pagerAdapter;
	private View rootView;
	private Toolbar toolbar;
	private TextView signView;//签到按钮
	private TextView titleView;
	/**
	 * Matched in onActivityResult to detect the return from the sign screen.
	 */
	static final int REQUEST_SIGN_CODE = 0x5a;//回调请求

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// The first inflated view is kept and returned again on later calls instead of inflating a
		// new one.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_train, container, false);
		}
		ButterKnife.bind(this, rootView);
		return rootView;
	}


	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Toolbar views are not among the bound fields, so they are looked up by id in the root
		// view.
		toolbar = (Toolbar) rootView.findViewById(R.id.abs_toolbar);
		titleView = (TextView) rootView.findViewById(R.id.abs_title);
		mainActivity = (MainActivity) getActivity();
		signView = (TextView) rootView.findViewById(R.id.abs_sign);
		titleView.setText("培训");
		signView.setOnClickListener(new SignQrClickListener(this));
		pagerAdapter = new DatePagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(pagerAdapter);
		// Keeps up to three date pages on each side of the current one alive instead of recreating
		// them on swipe.
		mViewPager.setOffscreenPageLimit(3);
		mTabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
		loadDateList();
	}

	void loadDateList() {
		// The request tag joins the base class prefix with a fixed suffix, so this request can be
		// told apart from other fragments' requests.
		CoachApi.addRequest(CoachApi.getDateList(CachePolicy.NETWORK_ONLY, new TrainListResponseListener(this)), getReqPrefix() + " date list");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code for this request triggers the broadcast, including a cancelled one.
		if (requestCode == REQUEST_SIGN_CODE) {
			LocalBroadcastManager.getInstance(getActivity()).
					sendBroadcast(new Intent("cn.branonex.coach.ACTION_SIGN_CODE"));
		}
	}


}
