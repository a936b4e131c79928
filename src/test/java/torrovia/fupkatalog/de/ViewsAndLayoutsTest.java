/*
 * Checks views and layouts on a plain Robolectric activity whose BA targets Module, so events and
 * the layouts' named views land on Module's fields. Switches are built through their designer hook
 * on a 120 by 60 panel and compared pixel by pixel with images from the assets. The credits roll
 * is checked through its wrapper and again inside main's layout. The card, chat and splash layouts
 * are loaded into panels added to the activity's content view.
 */
package torrovia.fupkatalog.de;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.sdswitch;
import de.torviro.CreditsRollViewWrapper;
import net.frakbot.creditsroll.CreditsRollView;

/** The image switch, the credits roll and the card, chat and splash layouts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsAndLayoutsTest {
	/** A module with the switch's event and the card layouts' views. */
	public static class Module {
		/**
		 * Counts change events and keeps the last value; last stays null until one arrives.
		 */
		int changes;
		Boolean last;
		/**
		 * Set by name when a card layout loads, since the BA targets this module.
		 */
		public LabelWrapper _lbltitle, _lblaction1, _lblcontent4;

		public String _sw_changevalue(boolean value) {
			changes++;
			last = value;
			return "";
		}
	}

	private final Module module = new Module();
	private Activity activity;
	private BA ba;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(activity, module, "test");
	}

	private PanelWrapper panel(int width, int height) {
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		p.SetLayout(0, 0, width, height);
		return p;
	}

	private sdswitch createSwitch(Object target, String style, boolean value) throws Exception {
		PanelWrapper base = panel(120, 60);
		LabelWrapper label = new LabelWrapper();
		label.Initialize(ba, "");
		Map props = new Map();
		props.Initialize();
		props.Put("Value", value);
		props.Put("Style", style);
		sdswitch s = new sdswitch();
		s._initialize(ba, target, "sw");
		s._designercreateview(base, label, props);
		return s;
	}

	private static Bitmap shown(sdswitch s) {
		// The switch shows its image as the background of _parentpanel's first child.
		return ((BitmapDrawable) ((ViewGroup) s._parentpanel.getObject()).getChildAt(0).getBackground()).getBitmap();
	}

	private Bitmap asset(String name) throws Exception {
		return BitmapFactory.decodeStream(activity.getAssets().open(name));
	}

	@Test
	public void switchShowsItsStyleAndValueAndAClickFlipsItAndRaisesChangeValue() throws Exception {
		sdswitch s = createSwitch(module, "Blue", true);
		// Style Blue with value true shows so2.png, and false shows sf2.png.
		assertTrue(shown(s).sameAs(asset("so2.png")));
		((ViewGroup) s._parentpanel.getObject()).getChildAt(0).performClick();
		assertFalse(s._getvalue());
		assertEquals(1, module.changes);
		assertEquals(Boolean.FALSE, module.last);
		assertTrue(shown(s).sameAs(asset("sf2.png")));
		s._setvalue(true);
		assertTrue(shown(s).sameAs(asset("so2.png")));
		// a target without the sub: the click toggles silently
		sdswitch quiet = createSwitch(new Object(), "Metal", false);
		((ViewGroup) quiet._parentpanel.getObject()).getChildAt(0).performClick();
		assertTrue(quiet._getvalue());
		assertTrue(shown(quiet).sameAs(asset("so4.png")));
		assertEquals(1, module.changes);
	}

	@Test
	public void switchImageMissingFromAssetsComesFromTheClassResources() throws Exception {
		// an unknown style is number 0, whose so0.png the assets lack
		sdswitch s = createSwitch(module, "Unknown", true);
		// The expected image is read from the resources next to the sdswitch class.
		assertTrue(shown(s).sameAs(BitmapFactory.decodeStream(sdswitch.class.getResourceAsStream("so0.png"))));
	}

	@Test
	public void creditsRollSetsItsViewAndMovesInItsParent() {
		CreditsRollViewWrapper credits = new CreditsRollViewWrapper();
		credits.Initialize(ba, "Credits");
		credits.setScrollPosition(0.5f);
		credits.setAngle(30);
		credits.setEndScrollMult(3);
		credits.setDistanceFromText(12);
		credits.setText("Thanks\nto all");
		credits.setTextColor(Color.RED);
		credits.setTextSize(20);
		CreditsRollView view = credits.getObject();
		// The scroll position is read back through the wrapper, the other settings through the
		// view's getters.
		assertEquals(0.5f, credits.getScrollPosition(), 0);
		assertEquals(30, view.getAngle(), 0);
		assertEquals(3, view.getEndScrollMult(), 0);
		assertEquals(12, view.getDistanceFromText(), 0);
		assertEquals("Thanks\nto all", view.getText());
		assertEquals(Color.RED, view.getTextColors().getDefaultColor());
		PanelWrapper parent = panel(300, 400);
		// Added at 10, 20 with a size of 200 by 300. setLeft and setTop then move it, and a
		// measure and layout pass makes the view report its new place.
		credits.AddToParent(parent.getObject(), 10, 20, 200, 300);
		credits.setLeft(40);
		credits.setTop(50);
		// A measure spec of 0 is UNSPECIFIED with size 0 in both directions.
		parent.getObject().measure(0, 0);
		parent.getObject().layout(0, 0, 300, 400);
		assertEquals(40, view.getLeft());
		assertEquals(50, view.getTop());
		assertEquals(200, view.getWidth());
	}

	@Test
	public void creditsRollFromTheDesignerTakesThePlaceOfItsPlaceholder() {
		main m = Robolectric.buildActivity(main.class).setup().get();
		ViewGroup root = m._activity.getObject();
		CreditsRollView credits = null;
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof CreditsRollView)
				credits = (CreditsRollView) root.getChildAt(i);
		float scale = m.getResources().getDisplayMetrics().density;
		BALayout.LayoutParams lp = (BALayout.LayoutParams) credits.getLayoutParams();
		assertEquals((int) (10 * scale), lp.left);
		// The credits roll starts 10 dip from the left, and its width is the activity's width less
		// 20 dip.
		assertEquals(m._activity.getWidth() - (int) (20 * scale), lp.width);
		// the layout's 17 views, the placeholder gone
		assertEquals(17, root.getChildCount());
	}

	private void loadCard(String name) throws Exception {
		PanelWrapper p = panel(320, 280);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(p.getObject());
		p.LoadLayout(name, ba);
	}

	@Test
	public void cardTitleIsEighteenOnASmallScreenAndTheChatAndSplashLayoutsLoad() throws Exception {
		loadCard("card1");
		// On the default screen the card title is 18; the large-screen test below expects 22.
		assertEquals(18, module._lbltitle.getTextSize(), 0.01);
		// lblcontent4 is inset 10 from lblaction1 at top and bottom: its top is 10 lower and its
		// height 20 less.
		assertEquals(module._lblaction1.getTop() + 10, module._lblcontent4.getTop());
		assertEquals(module._lblaction1.getHeight() - 20, module._lblcontent4.getHeight());
		loadCard("card2");
		assertEquals(18, module._lbltitle.getTextSize(), 0.01);
		for (String name : new String[] {"chat1", "chat2", "splash"})
			loadCard(name);
	}

	@Test
	@Config(qualifiers = "w600dp-h1000dp")
	public void cardTitleKeepsItsSizeOnALargeScreen() throws Exception {
		loadCard("card2");
		assertEquals(22, module._lbltitle.getTextSize(), 0.01);
	}
}
