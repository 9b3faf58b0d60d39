/*
 * Builds MapActivity from intent extras. With lat and lng, a marker is made and its info window
 * title shows the location text. With only a location, no info window view exists at all.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;
import cn.branonex.coach.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12: the map screen keeps the marker it is given and shows its info window titled with the location. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
	@Test
	public void showsMarkerWithLocation() {
		Intent i = new Intent().putExtra("lat", 39.95).putExtra("lng", 116.46).putExtra("location", "朝阳区亮马桥");
		MapActivity a = Robolectric.buildActivity(MapActivity.class, i).setup().get();
		assertEquals("朝阳区亮马桥", ((TextView) a.findViewById(R.id.infowindow_title)).getText().toString());
	}

	@Test
	public void noMarkerWithoutCoordinates() {
		MapActivity a = Robolectric.buildActivity(MapActivity.class, new Intent().putExtra("location", "朝阳区")).setup().get();
		// Without coordinates there is no marker, so the title view is never inflated and
		// findViewById returns null.
		assertNull(a.findViewById(R.id.infowindow_title));
	}
}
