/*
 * Builds a three-entry bottomenu by hand on a 300 by 40 panel inside a 300 by 400 parent. Time
 * moves only when the tests advance Robolectric's main looper. The tests click labels and the
 * marker and check the marker's place and image. They also run the two animation helpers to their
 * end and check that a background colour waits for _invalidate. The last test drives
 * bitmapcreator's copy, clip and blend on a 6 by 6 buffer.
 */
package torrovia.fupkatalog.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** The bottom menu on a bar of three entries whose callback has menu_Selected. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BottomenuTest {
	/**
	 * Counts menu_Selected calls and keeps the last index. last starts at -1, so an event that
	 * never came can't pass for index 0.
	 */
	public static class Callback {
		int calls, last = -1;

		public String _menu_selected(int index) {
			calls++;
			last = index;
			return "";
		}
	}

	private final Callback callback = new Callback();
	private BA ba;
	private bottomenu bar;
	private ViewGroup base;

	@Before
	public void createBar() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(activity, callback, "test");
		PanelWrapper parent = new PanelWrapper(), panel = new PanelWrapper();
		parent.Initialize(ba, "");
		parent.SetLayout(0, 0, 300, 400);
		panel.Initialize(ba, "");
		parent.AddView(panel.getObject(), 0, 0, 300, 40);
		LabelWrapper label = new LabelWrapper();
		label.Initialize(ba, "");
		Map props = new Map();
		props.Initialize();
		props.Put("BackGroundColor", Color.BLUE);
		bar = new bottomenu();
		// The bar gets callback as its target and "menu" as its event prefix, which is why the sub
		// is named _menu_selected.
		bar._initialize(ba, callback, "menu");
		bar._designercreateview(panel.getObject(), label, props);
		for (String s : new String[] {"A", "B", "C"})
			bar._addmenu(s, new B4XViewWrapper.XUI().CreateDefaultBoldFont(16));
		base = panel.getObject();
	}

	private void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static Bitmap shown(B4XViewWrapper view) {
		return ((BitmapDrawable) ((ImageView) view.getObject()).getDrawable()).getBitmap();
	}

	/**
	 * Each entry's label carries its index as an Integer tag; an index with no label fails the
	 * test.
	 */
	private View labelOf(int index) {
		for (int i = 0; i < base.getChildCount(); i++)
			if (Integer.valueOf(index).equals(base.getChildAt(i).getTag()))
				return base.getChildAt(i);
		throw new AssertionError("no label " + index);
	}

	@Test
	public void clickOnALabelSelectsItsEntryMovesTheMarkerAndRaisesSelectedOnce() throws Exception {
		labelOf(1).performClick();
		assertEquals(1, bar._position);
		// Three entries give slots 100 wide, so entry 1 is centred at 150. The marker's left is
		// 150 minus half of label size plus border size, truncated to int.
		int slot = (int) (300 / 3.0 * 1.5 - (bar._labelsize + bar._bordersize) / 2.0);
		assertEquals(slot, bar._slct.getLeft());
		// A second on the looper lets everything the click posted run, the Selected event
		// included, before the callback is checked.
		idle(1000);
		assertEquals(1, callback.calls);
		assertEquals(1, callback.last);
		Bitmap expected = bar._generatebitmapselected("B", Color.BLACK, new B4XViewWrapper.XUI().CreateDefaultBoldFont(16)).getObject();
		// The marker ends on the bitmap drawn for the selected entry's text, which differs from
		// the first entry's.
		assertTrue(shown(bar._slct).sameAs(expected));
		assertTrue(!shown(bar._slct).sameAs(bar._generatebitmapselected("A", Color.BLACK, new B4XViewWrapper.XUI().CreateDefaultBoldFont(16)).getObject()));
	}

	@Test
	public void tapOnTheMarkerReturnsAndChangesNothing() {
		// Entry 0 is selected from the start, so the marker already shows its bitmap; assertSame
		// then shows that the tap built no new one.
		Bitmap before = shown(bar._slct);
		((View) bar._slct.getObject()).performClick();
		idle(1000);
		assertEquals(0, bar._position);
		assertEquals(0, callback.calls);
		assertSame(before, shown(bar._slct));
	}

	@Test
	public void animatedEndsOnItsSourceBitmap() throws Exception {
		B4XViewWrapper.B4XBitmapWrapper source = bar._generatebitmapselected("C", Color.BLACK, new B4XViewWrapper.XUI().CreateDefaultBoldFont(16));
		B4XViewWrapper view = imageView();
		bar._animated(200, source, view);
		// After 20 ms the view shows a frame in between. After a further second it holds the
		// source bitmap object itself.
		idle(20);
		assertNotEquals(source.getObject(), shown(view));
		idle(1000);
		assertSame(source.getObject(), shown(view));
	}

	@Test
	public void transitionBlendsFromRedAndEndsBlue() throws Exception {
		B4XViewWrapper view = imageView();
		B4XViewWrapper.B4XBitmapWrapper blue = solid(Color.BLUE);
		bar._transitionanimated(200, solid(Color.RED), blue, view);
		boolean blended = false;
		// Twenty samples 17 ms apart cover 340 ms, more than the 200 ms transition, so frames from
		// the middle are sampled before the final check.
		for (int i = 0; i < 20; i++) {
			int p = shown(view).getPixel(5, 5);
			// A pixel from the middle of the blend has both red and blue strictly between 0 and
			// 255.
			blended |= Color.red(p) > 0 && Color.red(p) < 255 && Color.blue(p) > 0 && Color.blue(p) < 255;
			idle(17);
		}
		assertTrue(blended);
		assertSame(blue.getObject(), shown(view));
	}

	@Test
	public void clearEmptiesTheEntriesAndABackgroundColourShowsOnTheNextInvalidate() throws Exception {
		bar._setbackgroundcolor(Color.GREEN);
		// Setting the colour leaves the base with the blue from props until _invalidate applies
		// it.
		assertEquals(Color.BLUE, ((ColorDrawable) base.getBackground()).getColor());
		bar._invalidate();
		assertEquals(Color.GREEN, ((ColorDrawable) base.getBackground()).getColor());
		bar._clear();
		assertEquals(0, bar._chrmenu.getSize());
	}

	@Test
	public void pixelBufferCopiesAtTheBitmapsScaleClipsAndBlendsByAlpha() throws Exception {
		B4XViewWrapper.B4XBitmapWrapper big = solid(Color.BLUE);
		// Density 320 is twice the default 160, and _createbc gives a 6-wide buffer for this
		// 12-pixel bitmap.
		big.getObject().setDensity(320);
		b4a.example.bitmapcreator target = bar._createbc(big), source = new b4a.example.bitmapcreator();
		assertEquals(6, target._mwidth);
		// Index 35 is x 5, y 5 in a 6-wide buffer, the last pixel.
		assertEquals(Color.BLUE, target._buffer[35]);
		source._initialize(ba, 4, 4);
		source._fillrect(0x80FF0000, source._targetrect);
		// At 4, 4 only source columns and rows 0 and 1 fit the target. Target 5, 5 blends
		// half-transparent red over blue to alpha 255, about 128 red and 127 blue.
		target._drawbitmapcreator(source, source._targetrect, 4, 4, false);
		b4a.example.bitmapcreator._argbcolor c = target._getargb(5, 5, new b4a.example.bitmapcreator._argbcolor());
		assertEquals(255, c.a);
		assertTrue(Math.abs(c.r - 128) <= 1 && c.g == 0 && Math.abs(c.b - 127) <= 1);
		// Target 3, 3 lies before the drawn area and stays blue.
		assertEquals(Color.BLUE, target._buffer[3 * 6 + 3]);
		// At -2, -2 with skipBlending, source 2, 2 is copied raw to target 0, 0. Target 2, 0 would
		// need source column 4, which is outside the source, so it stays blue.
		target._drawbitmapcreator(source, source._targetrect, -2, -2, true);
		assertEquals(0x80FF0000, target._buffer[0]);
		assertEquals(Color.BLUE, target._buffer[2]);
	}

	private B4XViewWrapper imageView() {
		ImageViewWrapper iv = new ImageViewWrapper();
		iv.Initialize(ba, "");
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv.getObject());
	}

	private static B4XViewWrapper.B4XBitmapWrapper solid(int color) {
		Bitmap b = Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), b);
	}
}
