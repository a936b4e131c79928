/*
 * onCreate builds the BA that the wrappers need and wraps the activity before calling
 * _activity_create, because the layout is loaded through that wrapper. _bottomenu1 and the five
 * panels are set when layout 1 loads, so the menu is filled only after LoadLayout.
 * _bottomenu1_selected is both the menu's event and the call that sets the first panel, and it
 * keeps exactly one of the five panels visible.
 */
package torrovia.fupkatalog.de;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * The launcher activity. On create it runs the modules' process globals, then loads layout 1 and
 * adds one bottom-menu entry per panel; the menu's selection shows its panel alone.
 */
public class main extends Activity {
public BA activityBA;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public B4XViewWrapper.XUI _xui = null;
public torrovia.fupkatalog.de.bottomenu _bottomenu1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel5 = null;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityBA = new BA(this, this, "torrovia.fupkatalog.de.main");
    try {
        ttsfunctions._process_globals();
        _xui = new B4XViewWrapper.XUI();
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper();
        _activity.Initialize(activityBA, "activity");
        _activity_create(true);
    } catch (Exception e) {
        // onCreate cannot throw checked exceptions, so any failure during start is rethrown
        // unchecked.
        throw new RuntimeException(e);
    }
}
public String  _activity_create(boolean _firsttime) throws Exception{
_activity.LoadLayout("1",activityBA);
// one entry per panel, labelled with the panel's number
for (int _i = 1; _i <= 5; _i++) {
_bottomenu1._addmenu(BA.NumberToString(_i),_xui.CreateDefaultBoldFont(16));
}
// the marker starts on the first entry
_bottomenu1_selected(0);
return "";
}
public String  _bottomenu1_selected(int _index) throws Exception{
// The index is zero-based in the order the entries were added, so entry "1" at index 0 shows
// _panel1. An index outside 0 to 4 hides all five panels.
anywheresoftware.b4a.objects.PanelWrapper[] _panels = new anywheresoftware.b4a.objects.PanelWrapper[] {_panel1,_panel2,_panel3,_panel4,_panel5};
for (int _i = 0; _i < _panels.length; _i++) {
_panels[_i].setVisible(_i == _index);
}
return "";
}
}
