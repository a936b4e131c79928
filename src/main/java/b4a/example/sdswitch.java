/*
 * A two-state switch control drawn as a bitmap background on a transparent panel that fills the
 * designer's base panel. Initialize must run first: it sets up the BA instance and the globals
 * that DesignerCreateView then fills in from the Value and Style properties. refreshImage picks
 * "so" or "sf" plus the style number as the image, loaded from assets or else from class
 * resources. A click on the panel flips the value, redraws it and raises <eventname>_ChangeValue
 * on the target module if that sub exists.
 */
package b4a.example;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class sdswitch extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; it is filled by the first instance to initialize and
     * reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      // ba is created only once, so repeated initialization keeps the same BA.
      if (ba == null) {
          ba = new BA(_ba, this, htSubs, "b4a.example.sdswitch");
    
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
      }
        // Both branches run the globals initializer, which resets every field below to its
        // default.
        if (BA.isShellModeRuntimeCheck(ba)) 
              this.getClass().getMethod("_class_globals", b4a.example.sdswitch.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

     public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _eventtarget = null;
public anywheresoftware.b4a.objects.PanelWrapper _parentpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _switchpanel = null;
public anywheresoftware.b4a.objects.collections.List _styles = null;
public boolean _value = false;
public int _styleindex = 0;

public String  _class_globals() throws Exception{
_eventname = "";
_eventtarget = new Object();
_parentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_switchpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_styles = new anywheresoftware.b4a.objects.collections.List();
_value = __c.False;
// Style numbers are 1-based, to match the image file names.
_styleindex = 1;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_parentpanel = _base;
// List order fixes the numbering: "Blue" has index 1, which gives styleindex 2 and the files
// so2.png/sf2.png. A Style not in the list gives IndexOf -1, so styleindex becomes 0.
_styles.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"Vintage","Blue","Twince","Metal"}));
_value = BA.ObjectToBoolean(_props.Get("Value"));
_styleindex = _styles.IndexOf(_props.Get("Style"))+1;
// The event prefix "switch" routes a click on this panel to _switch_click.
_switchpanel.Initialize(ba,"switch");
_switchpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_parentpanel.AddView(_switchpanel.getObject(),0,0,_parentpanel.getWidth(),_parentpanel.getHeight());
_refreshimage();
return "";
}
public String  _refreshimage() throws Exception{
if (_value) { 
// The "1.0" format prints the number with no decimals, so style 3 gives "so3.png".
_switchpanel.SetBackgroundImageNew(_loadbitmap("so"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",_styleindex)+".png").getObject());
 }else {
_switchpanel.SetBackgroundImageNew(_loadbitmap("sf"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",_styleindex)+".png").getObject());
 };
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getparentpanel() throws Exception{
return _parentpanel;
}
public boolean  _getvalue() throws Exception{
return _value;
}
public String  _initialize(BA _ba,Object _targetmodule,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_eventtarget = _targetmodule;
return "";
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadbitmap(String _filename) throws Exception{
if (anywheresoftware.b4a.objects.streams.File.Exists(anywheresoftware.b4a.objects.streams.File.getDirAssets(),_filename)) { 
return anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),_filename);
 }else {
// not in the assets folder: load it through loadMyBitmap from the class resources
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
// The JavaObject wraps this instance so that RunMethod can call loadMyBitmap on it by name.
_jo.setObject(this);
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_jo.RunMethod("loadMyBitmap",new Object[]{_filename})));
return _bmp;
 }
}
public String  _setvalue(boolean _newvalue) throws Exception{
_value = _newvalue;
_refreshimage();
return "";
}
public String  _switch_click() throws Exception{
// The value is set and redrawn before the event is raised, so the handler receives the new value.
_setvalue(__c.Not(_value));
// For event name "sw1" this looks for "sw1_ChangeValue"; if the target lacks it, nothing is
// raised.
if (__c.SubExists(ba,_eventtarget,_eventname+"_ChangeValue")) { 
__c.CallSubNew2(ba,_eventtarget,_eventname+"_ChangeValue",_value);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// The sender is recorded, but every name is reported as not found here.
return BA.SubDelegator.SubNotFound;
}
public Bitmap loadMyBitmap(String p) throws java.io.IOException {
    // The path resolves against this class's package unless it starts with "/". The stream is
    // closed after decoding.
    try (java.io.InputStream in = getClass().getResourceAsStream(p)) {
        return android.graphics.BitmapFactory.decodeStream(in);
    }
}
}
