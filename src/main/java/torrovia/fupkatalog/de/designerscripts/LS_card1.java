/*
 * Adjusts card views. LS_320x280_1 pins two images and a small label to the right edge.
 * LS_general, for screen sizes below 4.5, shrinks the title text and the image.
 */
package torrovia.fupkatalog.de.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_card1 
{

public static void LS_320x280_1 (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) 
{LayoutBuilder.setScaleRate(0.3);
// Left is width minus 200*scale and the width reduces to 195*scale, leaving a 5*scale right
// margin.
views.get("imageview1").vw.setLeft((int)((1.0 * width) - (200.0 * scale)));
views.get("imageview1").vw.setWidth((int)(((1.0 * width) - (5.0 * scale)) - ((1.0 * width) - (200.0 * scale))));
views.get("imageviewcard").vw.setLeft((int)((1.0 * width) - (200.0 * scale)));
views.get("imageviewcard").vw.setWidth((int)(((1.0 * width) - (5.0 * scale)) - ((1.0 * width) - (200.0 * scale))));
views.get("lblcontent4").vw.setLeft((int)((1.0 * width) - (40.0 * scale)));
views.get("lblcontent4").vw.setWidth((int)(((1.0 * width) - (10.0 * scale)) - ((1.0 * width) - (40.0 * scale))));
// Inset 10*scale inside lblaction1 vertically. With lblaction1 at top 50 and height 60, and scale
// 1, it gets top 60 and height 40.
views.get("lblcontent4").vw.setTop((int)((views.get("lblaction1").vw.getTop()) + (10.0 * scale)));
views.get("lblcontent4").vw.setHeight((int)(((views.get("lblaction1").vw.getTop() + views.get("lblaction1").vw.getHeight()) - (10.0 * scale)) - ((views.get("lblaction1").vw.getTop()) + (10.0 * scale))));
}

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) 
{LayoutBuilder.setScaleRate(0.3);
if (LayoutBuilder.getScreenSize() < 4.5)
{
  ((LayoutBuilder.DesignerTextSizeMethod)(views.get("lbltitle").vw)).setTextSize(18.0f);
  // Measured from panel1's width, not the layout width. A panel1 width of 300 and scale 1 give
  // left 195 and width 100.
  views.get("imageview1").vw.setLeft((int)((views.get("panel1").vw.getWidth()) - (scale * 105.0)));
  views.get("imageview1").vw.setWidth((int)(((views.get("panel1").vw.getWidth() - 5.0 * scale)) - ((views.get("panel1").vw.getWidth()) - (scale * 105.0))));
}
}
}
