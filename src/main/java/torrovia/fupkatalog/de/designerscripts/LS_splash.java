/*
 * Uses the 0.3 scale rate and LayoutBuilder.scaleAll for every view in the map, and sets no
 * individual positions or sizes.
 */
package torrovia.fupkatalog.de.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_splash 
{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) 
{LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);}
}
