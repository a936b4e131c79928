// Stand-in for the B4A runtime's ViewWrapper: a view with its place (left, top, width, height) in
// a BALayout, its click event, colour, visibility, tag and child views.
package anywheresoftware.b4a.objects;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T> extends AbsObjectWrapper<T> {
	protected View view() {
		return (View) getObject();
	}

	/** Makes a click on the view raise the sub eventName_click of the BA's module. */
	public void Initialize(final BA ba, final String eventName) {
		if (eventName.length() > 0)
			view().setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
	}

	private BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		return new BALayout.LayoutParams(0, 0, lp == null ? 0 : lp.width, lp == null ? 0 : lp.height);
	}

	private void place(BALayout.LayoutParams lp) {
		view().setLayoutParams(lp);
	}

	/** A size from the layout params; a view that fills its parent has its drawn or screen size. */
	private int size(boolean width) {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		int s = lp == null ? -1 : width ? lp.width : lp.height;
		if (s >= 0)
			return s;
		s = width ? view().getWidth() : view().getHeight();
		DisplayMetrics dm = view().getResources().getDisplayMetrics();
		return s > 0 ? s : width ? dm.widthPixels : dm.heightPixels;
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		BALayout.LayoutParams lp = params();
		lp.left = left;
		place(lp);
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		BALayout.LayoutParams lp = params();
		lp.top = top;
		place(lp);
	}

	public int getWidth() {
		return size(true);
	}

	public void setWidth(int width) {
		BALayout.LayoutParams lp = params();
		lp.width = width;
		place(lp);
	}

	public int getHeight() {
		return size(false);
	}

	public void setHeight(int height) {
		BALayout.LayoutParams lp = params();
		lp.height = height;
		place(lp);
	}

	public void SetLayout(int left, int top, int width, int height) {
		place(new BALayout.LayoutParams(left, top, width, height));
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public void AddView(View child, int left, int top, int width, int height) {
		((ViewGroup) view()).addView(child, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		((ViewGroup) view()).removeAllViews();
	}

	public void RemoveView() {
		((ViewGroup) view().getParent()).removeView(view());
	}
}
