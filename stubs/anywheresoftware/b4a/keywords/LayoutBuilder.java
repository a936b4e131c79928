// Stand-in for the B4A runtime's LayoutBuilder: loads a layout file of this project's own plain
// format from the assets, creates its views and custom views, runs the layout's designer script
// and auto-scales. A layout file <name>.json holds {"variant": "WxH_S", "views": [{"name", "type",
// "left", "top", "width", "height" (in dip), "props", "textSize"}]}; the type is panel,
// label, imageview or the class name of a custom view.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutBuilder {
	private static double scaleRate = 0.3;
	private static double pageSize, variantSize;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales each view's place, size and text size by 1 + rate * (page size / variant size - 1),
	 * sizes as width + height: a larger page makes the views slightly larger.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double s = 1 + scaleRate * (pageSize / variantSize - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.SetLayout((int) (w.getLeft() * s), (int) (w.getTop() * s), (int) (w.getWidth() * s), (int) (w.getHeight() * s));
			if (w instanceof DesignerTextSizeMethod)
				((DesignerTextSizeMethod) w).setTextSize((float) (((DesignerTextSizeMethod) w).getTextSize() * s));
		}
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(dm.widthPixels, dm.heightPixels) / dm.densityDpi;
	}

	public interface DesignerTextSizeMethod {
		float getTextSize();

		void setTextSize(float size);
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** Loads the layout into the parent, whose size is width x height, for the module of ba. */
	public static void loadLayout(String name, BA ba, ViewGroup parent, int width, int height) throws Exception {
		JSONObject layout;
		try (InputStream in = File.OpenInput(File.getDirAssets(), name.toLowerCase(BA.cul) + ".json")) {
			layout = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
		float density = ba.context.getResources().getDisplayMetrics().density;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		ArrayList<Object[]> resizable = new ArrayList<Object[]>();
		JSONArray list = layout.getJSONArray("views");
		for (int i = 0; i < list.length(); i++) {
			JSONObject v = list.getJSONObject(i);
			String viewName = v.getString("name"), type = v.getString("type");
			ViewWrapper<?> vw = type.equals("label") ? new LabelWrapper() : type.equals("imageview") ? new ImageViewWrapper() : new PanelWrapper();
			vw.Initialize(ba, type.contains(".") ? "" : viewName);
			parent.addView((View) vw.getObject());
			vw.SetLayout((int) (v.getInt("left") * density), (int) (v.getInt("top") * density),
					(int) (v.getInt("width") * density), (int) (v.getInt("height") * density));
			if (vw instanceof LabelWrapper)
				((LabelWrapper) vw).setTextSize((float) v.optDouble("textSize", 14));
			Object created = vw;
			if (type.contains(".")) {
				created = Class.forName(type).getDeclaredConstructor().newInstance();
				Map props = new Map();
				props.Initialize();
				JSONObject p = v.optJSONObject("props");
				if (p != null)
					for (Iterator<String> keys = p.keys(); keys.hasNext();) {
						String key = keys.next();
						props.Put(key, p.get(key));
					}
				LabelWrapper label = new LabelWrapper();
				label.Initialize(ba, "");
				vw = createCustomView(created, ba, viewName, (PanelWrapper) vw, label, props);
				resizable.add(new Object[] {created, vw});
			}
			views.put(viewName, new ViewWrapperAndAnchor(vw));
			try {
				Field f = ba.target.getClass().getField("_" + viewName);
				if (f.getType().isInstance(created))
					f.set(ba.target, created);
			} catch (NoSuchFieldException e) {
				// the module does not refer to this view
			}
		}
		String[] variant = layout.getString("variant").split("[x_]");
		pageSize = width + height;
		variantSize = (Integer.parseInt(variant[0]) + Integer.parseInt(variant[1])) * density;
		Class<?> script = Class.forName(Common.Application.getPackageName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
		for (Method m : new Method[] {script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class),
				findMethod(script, "LS_" + layout.getString("variant"))})
			if (m != null)
				m.invoke(null, views, width, height, density);
		for (Object[] r : resizable) {
			Method resize = findMethod(r[0].getClass(), "_base_resize");
			if (resize != null)
				resize.invoke(r[0], (double) ((ViewWrapper<?>) r[1]).getWidth(), (double) ((ViewWrapper<?>) r[1]).getHeight());
		}
	}

	/**
	 * Initializes a custom view with the module as callback and the view's name as event name, then
	 * hands it its base panel (or the panel's view), a label and the designer props. Returns the
	 * wrapper that the script places: the base panel, or the library view that replaced it.
	 */
	private static ViewWrapper<?> createCustomView(Object cv, BA ba, String name, PanelWrapper base, LabelWrapper label, Map props) throws Exception {
		if (cv instanceof Common.DesignerCustomView) {
			((Common.DesignerCustomView) cv)._initialize(ba, ba.target, name);
			((Common.DesignerCustomView) cv).DesignerCreateView(base, label, props);
			return cv instanceof ViewWrapper ? (ViewWrapper<?>) cv : base;
		}
		try {
			cv.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, ba.target, name);
			Method create = findMethod(cv.getClass(), "_designercreateview");
			create.invoke(cv, create.getParameterTypes()[0] == Object.class ? base.getObject() : base, label, props);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
		return base;
	}

	private static Method findMethod(Class<?> c, String name) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name))
				return m;
		return null;
	}
}
