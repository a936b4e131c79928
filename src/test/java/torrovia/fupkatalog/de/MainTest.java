/*
 * Launches main under Robolectric and checks what layout 1 produced. It checks sizes set by the
 * designer script, views scaled by the layout's auto-scale, and the bottom bar pinned by its
 * resize code with one label per panel. It then clicks the third label and checks that only
 * _panel3 is visible. find reaches views by their position under the activity's root.
 */
package torrovia.fupkatalog.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.PanelWrapper;

/** The start: main loads layout 1, runs its designer script, and the bottom menu switches panels. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startsWithLayoutOneAndTheMenuShowsTheSelectedPanel() throws Exception {
		main m = Robolectric.buildActivity(main.class).setup().get();
		assertEquals("torrovia.fupkatalog.de", m.getPackageName());
		int w = m._activity.getWidth(), h = m._activity.getHeight();
		float scale = m.getResources().getDisplayMetrics().density;
		// the script placed bottomenu1 at height - 40*scale; panel4 ends 40*scale above it
		assertEquals((int) (h - 40 * scale - 40 * scale), m._panel4.getHeight());
		View splash = find(m, "imageviewsplash");
		// Designer sizes are in dip, so each expected pixel size is the dip value times density,
		// truncated to int.
		assertEquals((int) (250 * scale), splash.getLayoutParams().width);
		assertEquals((int) (250 * scale), splash.getLayoutParams().height);
		// The view is centred across: half the width minus half of its 250 dip.
		assertEquals((int) (0.5 * w - 125 * scale), ((anywheresoftware.b4a.BALayout.LayoutParams) splash.getLayoutParams()).left);
		assertEquals((int) (98 * scale), find(m, "asbottommenu1").getLayoutParams().height);
		// LS_general auto-scaled the rest by rate 0.3: this page is smaller than the 380x600 variant
		double autoScale = 1 + 0.3 * ((w + h) / (980.0 * scale) - 1);
		// The 150 dip height is turned into pixels and truncated first, then scaled and truncated
		// again.
		assertEquals((int) ((int) (150 * scale) * autoScale), find(m, "imageview1").getLayoutParams().height);
		// Base_Resize pinned the bar, 80dip high, to the bottom; it holds one label per panel
		ViewGroup bar = (ViewGroup) m._bottomenu1._mbase.getObject();
		assertEquals((int) (80 * scale), bar.getLayoutParams().height);
		assertEquals(h - (int) (80 * scale), ((anywheresoftware.b4a.BALayout.LayoutParams) bar.getLayoutParams()).top);
		int labels = 0;
		TextView third = null;
		// Only TextView children count as labels, so other children of the bar are skipped; the
		// label tagged 2 is the third entry.
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof TextView) {
				labels++;
				if (Integer.valueOf(2).equals(bar.getChildAt(i).getTag()))
					third = (TextView) bar.getChildAt(i);
			}
		assertEquals(5, labels);
		assertEquals("3", third.getText().toString());
		third.performClick();
		// A second on the looper lets the click's posted work, the Selected event among it, finish
		// before visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		PanelWrapper[] panels = {m._panel1, m._panel2, m._panel3, m._panel4, m._panel5};
		for (int i = 0; i < panels.length; i++)
			assertEquals(i == 2, panels[i].getObject().getVisibility() == View.VISIBLE);
	}

	private static View find(main m, String name) {
		// the layout's views stand in its order under the root panel
		String[] order = {"panel1", "panel2", "panel3", "listviewkontrolle", "panel4", "panel5", "webview1", "clv1", "clv2",
				"asbottommenu1", "imageview1", "labelueberuns", "labelbadge", "creditsrollview1", "imageviewsplash"};
		return m._activity.getObject().getChildAt(java.util.Arrays.asList(order).indexOf(name));
	}
}
