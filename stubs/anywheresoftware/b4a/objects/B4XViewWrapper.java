// Stand-in for the B4A runtime's B4XViewWrapper and its XUI, B4XFont and B4XBitmapWrapper: any
// view, with the text, border, bitmap and snapshot calls of the cross-platform API.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class B4XViewWrapper extends ViewWrapper<Object> {
	public B4XViewWrapper getParent() {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), view().getParent());
	}

	/** Moves the view to its new place. The change is immediate; the duration is not animated. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	/** A fill, a border and a corner radius as the view's background. */
	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(borderWidth, borderColor);
		d.setCornerRadius(cornerRadius);
		view().setBackground(d);
	}

	public void setText(CharSequence text) {
		((TextView) view()).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) view()).setTextColor(color);
	}

	public void setFont(B4XFont font) {
		((TextView) view()).setTypeface(font.getObject());
		((TextView) view()).setTextSize(font.size);
	}

	/** Vertical TOP, CENTER or BOTTOM and horizontal LEFT, CENTER or RIGHT. */
	public void SetTextAlignment(String vertical, String horizontal) {
		int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		((TextView) view()).setGravity(v | h);
	}

	/** The image of an ImageView, or the background of any other view. */
	public void SetBitmap(Bitmap bitmap) {
		if (view() instanceof ImageView)
			((ImageView) view()).setImageBitmap(bitmap);
		else
			view().setBackground(new BitmapDrawable(view().getResources(), bitmap));
	}

	/** Draws the view, laid out at its size when it has no parent, into a bitmap of that size. */
	public B4XBitmapWrapper Snapshot() {
		int w = getWidth(), h = getHeight();
		if (view().getParent() == null) {
			view().measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			view().layout(0, 0, w, h);
		}
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setDensity(view().getResources().getDisplayMetrics().densityDpi);
		view().draw(new Canvas(b));
		return (B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b);
	}

	public static class B4XFont extends AbsObjectWrapper<Typeface> {
		public float size;
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		/** Pixels per dip of the bitmap. */
		public float getScale() {
			return getObject().getDensity() / (float) DisplayMetrics.DENSITY_DEFAULT;
		}
	}

	public static class XUI {
		public B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}

		public B4XFont CreateDefaultBoldFont(float size) {
			B4XFont f = new B4XFont();
			f.setObject(Typeface.DEFAULT_BOLD);
			f.size = size;
			return f;
		}

		/** A colour as it is, or the colour of a ColorDrawable. */
		public int PaintOrColorToColor(Object paintOrColor) {
			if (paintOrColor instanceof ColorDrawable)
				return ((ColorDrawable) paintOrColor).getColor();
			return ((Number) paintOrColor).intValue();
		}

		public boolean SubExists(BA ba, Object target, String sub, int numberOfArguments) {
			return Common.findSub(target, sub, numberOfArguments) != null;
		}

		public boolean getIsB4i() {
			return false;
		}
	}
}
