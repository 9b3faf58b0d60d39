/*
 * Shows a swipeable help guide in a ViewPager: one page per image in guideImages, followed by one
 * extra trailing position. Callers open it through start with a type extra, which is read into
 * type and defaults to TYPE_HELP_GUIDE. Page changes go to a HelpPageChangeListener that is given
 * this activity. Resume and pause are reported to the analytics trackers.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.branonex.analytics.AnalyticsTracker;
import cn.branonex.coach.R;

/**
 * 描述：帮助引导界面
 */
public class AppHelpActivity extends Activity {

    public static final String EXTRA_TYPE = "extra_type";
    public static final int TYPE_HELP_GUIDE = 0;
    public static final int TYPE_APP_HELP = 1;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AppHelpActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    final int[] guideImages = new int[]{R.drawable.app_help_guide_1, R.drawable.app_help_guide_2, R.drawable.app_help_guide_3};

    private ViewPager viewPager;
    private LayoutInflater inflater;
    int pageWidth;
    HelpPagerAdapter pagerAdapter;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help);

        inflater = LayoutInflater.from(this);

        type = getIntent().getIntExtra(EXTRA_TYPE, 0);

        initPager();

    }

    private void initPager() {
        // Three fifths of the screen width; for example, a 1080 px wide screen gives 648.
        pageWidth = getResources().getDisplayMetrics().widthPixels * 3 / 5;
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new HelpPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
        AnalyticsTracker.onPause(this);
    }

    class HelpPagerAdapter extends PagerAdapter {

        /**
         * Removes the view that instantiateItem returned for this position.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // One more than the number of images. With three images, positions 0 to 2 show images
            // and position 3 is the trailing page.
            return guideImages.length + 1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            View view = null;
            // At the trailing position nothing is inflated or added, and null is returned as that
            // page's key.
            if (position < guideImages.length) {
                view = inflater.inflate(R.layout.layout_app_help_page, null);
                ImageView mainImg = (ImageView) view.findViewById(R.id.guide_main_img);
                mainImg.setImageResource(guideImages[position]);

                ((ViewPager) container).addView(view, 0);
            } else if (position == guideImages.length) {
            }

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Pages are keyed by the view itself, so instantiateItem must return the same view it
            // added.
            return view.equals(obj);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-create all pages.
            return POSITION_NONE;
        }
    }

}
