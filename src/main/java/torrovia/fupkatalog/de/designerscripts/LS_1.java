/*
 * Sizes and places one layout's named views from its width, height and scale. LS_380x600_1 writes
 * positions in order, so a value read back through getTop, getWidth or getHeight is either an int
 * set earlier here or what the view held before the call. LS_general sets the same 0.3 scale rate
 * and passes the whole map to LayoutBuilder.scaleAll. Every name looked up must be a map key,
 * because a missing key yields null and the .vw access throws.
 */
package torrovia.fupkatalog.de.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_1 
{

public static void LS_380x600_1 (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) 
{LayoutBuilder.setScaleRate(0.3);
// The bottom menu is pinned to the bottom edge. Its top is height minus 40*scale and its height
// works out to 40*scale, e.g. 560 and 40 for height 600 and scale 1. This must stay before the
// panel4 to clv2 lines, which read this top.
views.get("bottomenu1").vw.setTop((int)((1.0 * height) - (40.0 * scale)));
views.get("bottomenu1").vw.setHeight((int)((1.0 * height) - ((1.0 * height) - (40.0 * scale))));
views.get("panel1").vw.setLeft((int)(0.0 * scale));
views.get("panel1").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("panel1").vw.setTop((int)(0.0 * scale));
views.get("panel1").vw.setHeight((int)((1.0 * height) - (40.0 * scale) - (0.0 * scale)));
views.get("panel2").vw.setLeft((int)(0.0 * scale));
views.get("panel2").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("panel2").vw.setTop((int)(0.0 * scale));
views.get("panel2").vw.setHeight((int)((1.0 * height) - (40.0 * scale) - (0.0 * scale)));
views.get("panel3").vw.setLeft((int)(0.0 * scale));
views.get("panel3").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("panel3").vw.setTop((int)(0.0 * scale));
views.get("panel3").vw.setHeight((int)((1.0 * height) - (78.0 * scale) - (0.0 * scale)));
views.get("listviewkontrolle").vw.setLeft((int)(0.0 * scale));
views.get("listviewkontrolle").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("listviewkontrolle").vw.setTop((int)(0.0 * scale));
views.get("listviewkontrolle").vw.setHeight((int)((1.0 * height) - (40.0 * scale) - (0.0 * scale)));
views.get("panel4").vw.setLeft((int)(0.0 * scale));
views.get("panel4").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("panel4").vw.setTop((int)(0.0 * scale));
// The height is the bottom menu's top less another 40*scale. With height 600 and scale 1 these
// views are 520 tall and end 40 pixels above the menu.
views.get("panel4").vw.setHeight((int)(views.get("bottomenu1").vw.getTop() - (40.0 * scale) - (0.0 * scale)));
views.get("panel5").vw.setLeft((int)(0.0 * scale));
views.get("panel5").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("panel5").vw.setTop((int)(0.0 * scale));
views.get("panel5").vw.setHeight((int)(views.get("bottomenu1").vw.getTop() - (40.0 * scale) - (0.0 * scale)));
views.get("webview1").vw.setLeft((int)(0.0 * scale));
views.get("webview1").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("webview1").vw.setTop((int)(0.0 * scale));
views.get("webview1").vw.setHeight((int)(views.get("bottomenu1").vw.getTop() - (40.0 * scale) - (0.0 * scale)));
views.get("clv1").vw.setLeft((int)(0.0 * scale));
views.get("clv1").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("clv1").vw.setTop((int)(0.0 * scale));
views.get("clv1").vw.setHeight((int)(views.get("bottomenu1").vw.getTop() - (40.0 * scale) - (0.0 * scale)));
views.get("clv2").vw.setLeft((int)(0.0 * scale));
views.get("clv2").vw.setWidth((int)((1.0 * width) - (0.0 * scale)));
views.get("clv2").vw.setTop((int)(0.0 * scale));
views.get("clv2").vw.setHeight((int)(views.get("bottomenu1").vw.getTop() - (40.0 * scale) - (0.0 * scale)));
// Spans from height minus 180*scale to height minus 82*scale, so it is 98*scale tall, e.g. top 420
// and height 98 for height 600 and scale 1. The lines after it inset it 4*scale on each side.
views.get("asbottommenu1").vw.setTop((int)((1.0 * height) - (180.0 * scale)));
views.get("asbottommenu1").vw.setHeight((int)(((1.0 * height) - (82.0 * scale)) - ((1.0 * height) - (180.0 * scale))));
views.get("asbottommenu1").vw.setLeft((int)(4.0 * scale));
views.get("asbottommenu1").vw.setWidth((int)((1.0 * width) - (4.0 * scale) - (4.0 * scale)));
// Centres the view horizontally using the width it already has, which this method never sets.
views.get("imageview1").vw.setLeft((int)((0.5 * width) - (views.get("imageview1").vw.getWidth() / 2)));
views.get("labelueberuns").vw.setLeft((int)(40.0 * scale));
views.get("labelueberuns").vw.setWidth((int)((1.0 * width) - (40.0 * scale) - (40.0 * scale)));
views.get("labelbadge").vw.setTop((int)((1.0 * height) - (40.0 * scale)));
views.get("labelbadge").vw.setHeight((int)(((1.0 * height) - (5.0 * scale)) - ((1.0 * height) - (40.0 * scale))));
views.get("creditsrollview1").vw.setLeft((int)(10.0 * scale));
views.get("creditsrollview1").vw.setWidth((int)((1.0 * width) - (10.0 * scale) - (10.0 * scale)));
// Starts 10*scale below imageview1's bottom edge and ends 50*scale above the layout bottom. With
// imageview1 at top 20 and height 100, scale 1 and height 600, this gives top 130 and height 420.
// The height turns negative if imageview1 reaches lower than that.
views.get("creditsrollview1").vw.setTop((int)((views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight()) + (10.0 * scale)));
views.get("creditsrollview1").vw.setHeight((int)(((1.0 * height) - (50.0 * scale)) - ((views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight()) + (10.0 * scale))));
// A 250*scale square centred in both directions, since width and height each reduce to 250*scale.
views.get("imageviewsplash").vw.setLeft((int)((0.5 * width) - (125.0 * scale)));
views.get("imageviewsplash").vw.setWidth((int)((0.5 * width) + (125.0 * scale) - ((0.5 * width) - (125.0 * scale))));
views.get("imageviewsplash").vw.setTop((int)((0.5 * height) - (125.0 * scale)));
views.get("imageviewsplash").vw.setHeight((int)((0.5 * height) + (125.0 * scale) - ((0.5 * height) - (125.0 * scale))));
views.get("labeldatentext").vw.setLeft((int)(20.0 * scale));
views.get("labeldatentext").vw.setWidth((int)((1.0 * width) - (20.0 * scale) - (20.0 * scale)));
}

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) 
{LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);}
}
