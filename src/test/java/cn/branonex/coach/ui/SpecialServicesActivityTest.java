/*
 * Tests the special-services picker. The caller passes a preselected list of tags under the
 * "special service" extra. The screen loads all tags from the server and shows them in a grid.
 * Tapping a tag adds it to the selection, and finishing returns RESULT_OK with the whole selection
 * under the same extra key.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.Special;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J4: service tags from the server; the given selection is kept, a tap adds one, leaving returns them. */
@RunWith(RobolectricTestRunner.class)
public class SpecialServicesActivityTest {
	@Before
	public void setUp() {
		TestSupport.server();
	}

	@Test
	public void togglesAndReturnsSelection() {
		ArrayList<Special> given = new ArrayList<>();
		// Builds the preselected tag from JSON so its fields are filled the same way as the
		// server's tags.
		given.add(new Gson().fromJson("{\"id\":1,\"tag_name\":\"免费接送\"}", Special.class));
		SpecialServicesActivity a = Robolectric.buildActivity(SpecialServicesActivity.class,
				new Intent().putParcelableArrayListExtra("special service", given)).setup().get();
		TestSupport.settle(1500);
		GridView grid = (GridView) a.findViewById(R.id.gridview);
		// The server offers five tags in total.
		assertEquals(5, grid.getAdapter().getCount());
		// Clicks grid position 2, which selects the tag that shows up in the result next to the
		// preselected one.
		grid.performItemClick(null, 2, 0);
		// Finishing directly is enough, because the result is set on the way out.
		a.finish();
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
		Set<String> names = new HashSet<>();
		for (Special s : Shadows.shadowOf(a).getResultIntent().<Special>getParcelableArrayListExtra("special service")) names.add(s.getTagName());
		// The preselected tag is still there and exactly one more was added. Comparing sets
		// ignores their order.
		assertEquals(Set.of("免费接送", "周末班"), names);
	}
}
