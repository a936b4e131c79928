/*
 * Exposes CreditsRollView to B4A as a view with the short name CreditsRollView. Initialize creates
 * the native view, and the property accessors pass straight through to it, so Initialize must be
 * called before any of them. In the designer path, DesignerCreateView places the view into the
 * base panel's parent with the same bounds, then removes the base panel. Left and Top read and
 * write BALayout.LayoutParams, so they work only once the view has been added with those params.
 */
package de.torviro;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import net.frakbot.creditsroll.CreditsRollView;

@BA.ShortName("CreditsRollView")
@BA.Version(1.00f)

public class CreditsRollViewWrapper extends ViewWrapper<CreditsRollView> implements Common.DesignerCustomView {

	private static final float SCROLL_ANIM_DURATION = 30 * 1000;

	private BA ba;
	private String eventName;
	
	// Internal
	private ValueAnimator mScrollAnimator;
	private boolean mScrolling;
	
	
    @Override
    public void Initialize(BA ba, String eventName) {
        // No callback target is passed, because events are keyed by the event name alone.
        _initialize(ba, null, eventName);
    }

    
	@BA.Hide
	@Override
	public void _initialize(BA ba, Object callback, String eventName) {
		
		// The name is stored lowercased with the B4A culture, matching B4A's lowercased sub names.
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		
		// Every accessor below calls getObject(), so each one depends on this assignment.
		CreditsRollView instance = new CreditsRollView(ba.context);
		setObject(instance);
	}
	
	
	public float getScrollPosition() { return getObject().getScrollPosition(); }
	public void setScrollPosition(float scrollPosition) { getObject().setScrollPosition(scrollPosition); }
	
	public float getAngle() { return getObject().getAngle(); }
	public void setAngle(float angle) { getObject().setAngle(angle); }
	
	public float getEndScrollMult() { return getObject().getEndScrollMult(); }
	public void setEndScrollMult(float endScrollMult) { getObject().setEndScrollMult(endScrollMult); }
	
	public float getDistanceFromText() { return getObject().getDistanceFromText(); }
	public void setDistanceFromText(float distanceFromText) { getObject().setDistanceFromText(distanceFromText); }
	
	
	public void setText(CharSequence text) { getObject().setText(text); }
	
	public void setTextColor(int color) { getObject().setTextColor(color); }
	public void setTextColor2(ColorStateList color) { getObject().setTextColor(color); }
	
	public void setTextSize(float size) { getObject().setTextSize(size); }

	
	// this methods add this view to a B4A layout
    public void AddToParent (ViewGroup Parent, @BA.Pixel int Left, @BA.Pixel int Top, @BA.Pixel int Width, @BA.Pixel int Height) {
        // BALayout.LayoutParams carry absolute left/top values, which the Left and Top overrides
        // cast back to.
        Parent.addView(getObject(), new BALayout.LayoutParams(Left, Top, Width, Height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper parent, LabelWrapper label, Map props) {
    	// The view takes the base panel's position inside the base panel's own parent. The
    	// placeholder base panel is then removed, leaving only this view.
    	AddToParent((ViewGroup)parent.getObject().getParent() , parent.getLeft(), parent.getTop(), parent.getWidth(), parent.getHeight());
    	parent.RemoveView();
    }
    
    
    @Override
    public void setLeft(int left) {
		// This cast throws if the view was added to its parent with some other kind of params.
		BALayout.LayoutParams lp = (BALayout.LayoutParams)getObject().getLayoutParams();
		lp.left = left;
		// Changing the params field does not by itself relayout the view, so the parent is asked
		// to lay out again.
		getObject().getParent().requestLayout();
	}
    @Override
	public int getLeft() { return ((BALayout.LayoutParams)getObject().getLayoutParams()).left; }
    
    @Override
    public void setTop(int top) {
		// Same pattern as setLeft: update the params, then ask the parent to lay out again.
		BALayout.LayoutParams lp = (BALayout.LayoutParams)getObject().getLayoutParams();
		lp.top = top;
		getObject().getParent().requestLayout();
	}
    @Override
    public int getTop() { return ((BALayout.LayoutParams)getObject().getLayoutParams()).top; }
		
}
