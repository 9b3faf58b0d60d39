/*
 * Opens AppHelpActivity and checks that its pager holds four pages, the first showing a guide
 * image. Moving to the last page must finish the activity and start LoginActivity, with no click
 * involved.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import cn.branonex.coach.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help guide: three guide pages, and the page after them leaves for the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AppHelpActivityTest {
	@Test
	public void pagesThroughGuideToLogin() {
		AppHelpActivity a = Robolectric.buildActivity(AppHelpActivity.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
		assertEquals(4, pager.getAdapter().getCount());
		assertNotNull(((ImageView) pager.findViewById(R.id.guide_main_img)).getDrawable());
		// Without smooth scrolling the page change and its listener run at once, so finishing is
		// visible without settling.
		pager.setCurrentItem(3, false);
		assertTrue(a.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
