/*
 * Shows a full-screen pager of images whose URLs arrive in the "urls" extra, with one page per URL
 * supplied by StringPagerAdapter. A click on any image reaches onImageClick through
 * ProgressImageFragment.ImageClickCallback and closes the screen with a fade.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.StringPagerAdapter;
import cn.branonex.coach.fragment.ProgressImageFragment;

import java.util.ArrayList;

public class SingleImageActivity extends FragmentActivity implements ProgressImageFragment.ImageClickCallback {
    ViewPager imagePager;
    StringPagerAdapter pagerAdapter;

    ArrayList<String> imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_single_image);

        // With no "urls" extra this is null, and null is what the adapter receives.
        imageUrls = getIntent().getStringArrayListExtra("urls");

        imagePager = (ViewPager) findViewById(R.id.single_image_viewpager);
        pagerAdapter = new StringPagerAdapter(getSupportFragmentManager(), imageUrls);
        imagePager.setAdapter(pagerAdapter);
    }

    @Override
    public void finish() {
        super.finish();
        // The same fade pair is used when opening and closing the screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onImageClick(View v, String imgUrl) {
        // The view and URL are ignored. A tap on any page closes the screen.
        finish();
    }

    public static void start(Context c, ArrayList<String> imageUrls) {
        Intent i = new Intent(c, SingleImageActivity.class);
        i.putExtra("urls", imageUrls);
        c.startActivity(i);
        // The transition can only be overridden when the caller is an Activity. Other contexts
        // start the screen with the default animation.
        if (c instanceof Activity) {
            ((Activity) c).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
