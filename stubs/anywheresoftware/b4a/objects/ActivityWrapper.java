// Stand-in for the B4A runtime's ActivityWrapper: the activity's root panel, set as its content.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
		((Activity) ba.context).setContentView(getObject());
	}
}
