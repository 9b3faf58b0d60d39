/*
 * Tests the full-screen image viewer. The activity is given a list of image URLs on the server
 * from TestSupport.server(). The test checks that it pages one fragment per URL, that the first
 * fragment holds the first URL, that Fresco really decodes the served image into its memory cache,
 * and that tapping the image closes the screen.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.fragment.ProgressImageFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmap decoding
public class SingleImageActivityTest {
	@Test
	public void pagesImagesAndClosesOnTap() {
		// Both URLs share the server's files path. Only the first is checked for decoding.
		String base = TestSupport.server().base() + "/files/";
		ArrayList<String> urls = new ArrayList<>(Arrays.asList(base + "avatar-wang.png", base + "b.png"));
		SingleImageActivity a = Robolectric.buildActivity(SingleImageActivity.class,
				new Intent().putStringArrayListExtra("urls", urls)).setup().get();
		// The pager has one page per URL given in the "urls" extra.
		assertEquals(2, a.imagePager.getAdapter().getCount());
		// Index 0 of the fragment manager is the first page the pager created.
		ProgressImageFragment f = (ProgressImageFragment) a.getSupportFragmentManager().getFragments().get(0);
		assertEquals(urls.get(0), f.getArguments().getString("url"));
		assertTrue(f.getView().findViewById(cn.branonex.coach.R.id.single_image) != null);
		// Waits for the image download and decode before the cache is checked.
		TestSupport.settle(2000);
		assertTrue(Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(urls.get(0)))); // the served image is decoded
		// A tap on the fragment's root view finishes the hosting activity.
		f.getView().performClick();
		assertTrue(a.isFinishing());
	}
}
