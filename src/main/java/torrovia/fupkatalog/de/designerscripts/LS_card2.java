/*
 * LS_320x280_1 places imageview1 195*scale wide with a 5*scale right margin. LS_general, for
 * screen sizes below 4.5, sets lbltitle to size 18 and sizes imageview1 from panel1's width.
 */
package torrovia.fupkatalog.de.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_card2 
{

public static void LS_320x280_1 (LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) 
{LayoutBuilder.setScaleRate(0.3);
views.get("imageview1").vw.setLeft((int)(width * 1.0 - scale * 200.0));
views.get("imageview1").vw.setWidth((int)((width * 1.0 - 5.0 * scale) - (width * 1.0 - scale * 200.0)));}

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) 
{LayoutBuilder.setScaleRate(0.3);
if (LayoutBuilder.getScreenSize() < 4.5)
{
  ((LayoutBuilder.DesignerTextSizeMethod)(views.get("lbltitle").vw)).setTextSize(18.0f);
  // The result is 100*scale wide and ends 5*scale short of panel1's right edge.
  views.get("imageview1").vw.setLeft((int)((views.get("panel1").vw.getWidth()) - (scale * 105.0)));
  views.get("imageview1").vw.setWidth((int)(((views.get("panel1").vw.getWidth() - 5.0 * scale)) - ((views.get("panel1").vw.getWidth()) - (scale * 105.0))));
}
}
}
