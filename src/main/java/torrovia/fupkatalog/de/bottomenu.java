/*
 * Draws a bottom navigation bar. Each entry added through _addmenu is kept in _chrmenu as a map of
 * text and font, and _invalidate rebuilds the whole bar from that list. It lays the entries out in
 * equal-width slots and puts a raised selection marker (_slct) over the slot at _position. A click
 * on an entry runs the Label_Click resumable sub, which slides the marker, replays a pixel-group
 * animation on it and then raises <eventname>_Selected on the callback with the new index.
 * _initialize must run before any other call, since it creates the list and the marker views;
 * _designercreateview then binds the base panel. Two pixel animations, one that flies blocks of
 * pixels into place and one that cross-fades two bitmaps, run as resumable subs that sleep about
 * one frame between redraws.
 */
package torrovia.fupkatalog.de;

import android.graphics.Color;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bottomenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table of sub names to methods, shared by all instances; the first instance's BA fills it and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs _class_globals, either by reflection in
     * shell mode or through a raised class_globals event. Either way the field defaults are reset,
     * so this must run before any field is used.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {ba = new BA(_ba, this, htSubs, "torrovia.fupkatalog.de.bottomenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", torrovia.fupkatalog.de.bottomenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * One square block of pixels used by the Animated sub: SrcX/SrcY is its top-left corner in the
     * source bitmap, x/y is its current drawing position, and dx/dy is the distance it moves per
     * frame.
     */
    public static class _bcepixelgroup{
public boolean IsInitialized;
public int SrcX;
public int SrcY;
public float x;
public float y;
public float dx;
public float dy;
public void Initialize() {
IsInitialized = true;
SrcX = 0;
SrcY = 0;
x = 0f;
y = 0f;
dx = 0f;
dy = 0f;
}
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Only used to reach static members such as DipToCurrent; Java resolves those by type, so the null
 * value does not throw.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public String _meventname = "";
/**
 * Object whose <_meventname>_Selected sub receives the new index after a click.
 */
public Object _mcallback = null;
public B4XViewWrapper _mbase = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Fill of the bar and of the marker's strip; a change made through _setbackgroundcolor only shows
 * after the next _invalidate.
 */
public int _backgroundcolor = 0;
/**
 * One Map per entry with the keys CharText and Font; the list index is the entry's position and
 * also its label's tag.
 */
public anywheresoftware.b4a.objects.collections.List _chrmenu = null;
/**
 * Index of the selected entry; _invalidate draws the marker over this slot.
 */
public int _position = 0;
/**
 * Bar height, entry label size and the margin used for spacing, ring widths and the marker's extra
 * size, all in pixels after dip scaling in _class_globals.
 */
public int _myheight = 0;
public int _labelsize = 0;
public int _bordersize = 0;
/**
 * White panel covering the bar below the top margin, so the background colour shows only as a
 * strip along the top.
 */
public B4XViewWrapper _secondpanel = null;
/**
 * Image view holding the selected-entry bitmap; it is re-added on each _invalidate and moved by
 * Label_Click.
 */
public B4XViewWrapper _slct = null;
public torrovia.fupkatalog.de.main _main = null;
public torrovia.fupkatalog.de.todo _todo = null;
public torrovia.fupkatalog.de.starter _starter = null;
public torrovia.fupkatalog.de.ttsfunctions _ttsfunctions = null;
public torrovia.fupkatalog.de.statemanager _statemanager = null;
public torrovia.fupkatalog.de.httputils2service _httputils2service = null;

/**
 * Appends the entry and redraws at once, so adding n entries rebuilds the bar n times.
 */
public String  _addmenu(String _label,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _labelfont) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mm = null;
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
_mm.Put("CharText",_label);
_mm.Put("Font",_labelfont);
_chrmenu.Add(_mm.getObject());
_invalidate();
return "";
}
/**
 * Starts the Animated sub, which runs up to its first Sleep before this returns, so the first
 * frame is already on _imageview.
 */
public Common.ResumableSubWrapper  _animated(int _duration,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,anywheresoftware.b4a.objects.B4XViewWrapper _imageview) throws Exception{
ResumableSub_Animated rsub = new ResumableSub_Animated(this,_duration,_bmp,_imageview);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Keeps the bar docked to the bottom at full width; the size comes from the parent, not from the
 * arguments.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_mbase.SetLayoutAnimated(0,0,_mbase.getParent().getHeight()-_myheight,_mbase.getParent().getWidth(),_myheight);
_invalidate();
return "";
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_backgroundcolor = 0;
_chrmenu = new anywheresoftware.b4a.objects.collections.List();
_position = 0;
// With a dip scale of 1 these give 80, 40 and 20 pixels, the numbers used in the examples below.
_myheight = __c.DipToCurrent(80);
_labelsize = __c.DipToCurrent(40);
_bordersize = __c.DipToCurrent(20);
_secondpanel = new B4XViewWrapper();
_slct = new B4XViewWrapper();
return "";
}
/**
 * Only empties the list; the views on screen stay until the next _invalidate or _addmenu.
 */
public String  _clear() throws Exception{
_chrmenu.Clear();
return "";
}
/**
 * White dot of diameter bordersize/2 whose corner radius of bordersize/4 makes it round; with
 * bordersize 20 it is 10 by 10 with radius 5, and its border width is 0.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _creaball() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _bx = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_bx = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bx.setObject(_lbl.getObject());
_bx.SetLayoutAnimated(0,0,0,(int) (_bordersize/(double)2),(int) (_bordersize/(double)2));
_bx.SetColorAndBorder(Color.WHITE,0,Color.BLACK,(int) (_bordersize/(double)4));
return _bx;
}
/**
 * White view with a ring of width bordersize/2 in the background colour and a radius of
 * labelsize/2. The colour is read when this runs, so later colour changes do not reach it.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _creaimageview(String _eventname,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _bx = null;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,_eventname);
_bx = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bx.setObject(_iv.getObject());
_bx.SetColorAndBorder(Color.WHITE,(int) (_bordersize/(double)2),_backgroundcolor,(int) (_labelsize/(double)2));
return _bx;
}
/**
 * Centred text label; an empty event name is passed when the label only feeds a snapshot.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _crealabel(String _eventname,String _text,int _textcolor,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _bx = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,_eventname);
_bx = new anywheresoftware.b4a.objects.B4XViewWrapper();
_bx.setObject(_lbl.getObject());
_bx.setText(BA.ObjectToCharSequence(_text));
_bx.setTextColor(_textcolor);
_bx.setFont(_f);
_bx.SetTextAlignment("CENTER","CENTER");
return _bx;
}
/**
 * Pixel buffer sized in scale-independent units, width and height divided by the bitmap scale, so
 * a 120-pixel-wide bitmap at scale 2 gives a 60-wide buffer.
 */
public b4a.example.bitmapcreator  _createbc(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _b) throws Exception{
b4a.example.bitmapcreator _bc = null;
_bc = new b4a.example.bitmapcreator();
_bc._initialize(ba,(int) (_b.getWidth()/(double)_b.getScale()),(int) (_b.getHeight()/(double)_b.getScale()));
_bc._copypixelsfrombitmap(_b);
return _bc;
}
/**
 * Binds the panel placed in the designer and docks it the same way as _base_resize; no entries are
 * drawn here.
 */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase.setObject(_base);
_backgroundcolor = _xui.PaintOrColorToColor(_props.Get("BackGroundColor"));
_mbase.SetLayoutAnimated(0,0,_mbase.getParent().getHeight()-_myheight,_mbase.getParent().getWidth(),_myheight);
return "";
}
/**
 * Renders the marker into a bitmap: a square of labelsize+bordersize holding a strip of the
 * background colour, two dots centred on the strip's lower corners, and a circular label on top.
 * With 40 and 20 this is a 60 by 60 container, a 60 by 25 strip, 10-pixel dots at x -5 and 55 from
 * y 20, and a 50-wide circle at 5,5 with a ring of 5 and radius 25.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _generatebitmapselected(String _nome,int _color,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _baricon) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _cont = null;
anywheresoftware.b4a.objects.B4XViewWrapper _background = null;
anywheresoftware.b4a.objects.B4XViewWrapper _slct2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ball = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ball2 = null;
_cont = _xui.CreatePanel(ba,"");
_background = _xui.CreatePanel(ba,"");
_slct2 = _crealabel("",_nome,_color,_baricon);
_ball = _creaball();
_ball2 = _creaball();
_cont.SetLayoutAnimated(0,0,0,_labelsize+_bordersize,_labelsize+_bordersize);
_background.SetLayoutAnimated(0,0,0,_bordersize+_labelsize,(int) (_bordersize*1.25));
_background.setColor(_backgroundcolor);
_slct2.SetLayoutAnimated(0,0,0,(int) (_labelsize+_bordersize/(double)2),(int) (_labelsize+_bordersize/(double)2));
// white circle with a border in the background colour
_slct2.SetColorAndBorder(Color.WHITE,(int) (_bordersize/(double)4),_backgroundcolor,(int) ((_labelsize+_bordersize/(double)2)/(double)2));
_cont.AddView((android.view.View)(_background.getObject()),0,0,_labelsize+_bordersize,(int) (_bordersize*1.25));
_cont.AddView((android.view.View)(_ball.getObject()),(int) (-_bordersize/(double)4),_bordersize*1,(int) (_bordersize/(double)2),(int) (_bordersize/(double)2));
_cont.AddView((android.view.View)(_ball2.getObject()),(int) (_labelsize+_bordersize*0.75),_bordersize*1,(int) (_bordersize/(double)2),(int) (_bordersize/(double)2));
// Added last, so the circle is drawn over the strip and the dots.
_cont.AddView((android.view.View)(_slct2.getObject()),(int) (_bordersize/(double)4),(int) (_bordersize/(double)4),(int) (_labelsize+_bordersize/(double)2),(int) (_labelsize+_bordersize/(double)2));
// Snapshot turns the off-screen container into the returned bitmap; the panels themselves are not
// kept.
return _cont.Snapshot();
}
/**
 * Must run first: innerInitialize creates the BA and runs _class_globals, which creates the list
 * and the views that the lines below and every other method rely on.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
// The list object made in _class_globals has to be initialized before _addmenu can add to it.
_chrmenu.Initialize();
_slct = _creaimageview("Slct",_labelsize,_labelsize);
_secondpanel = _xui.CreatePanel(ba,"");
_secondpanel.setColor(Color.WHITE);
return "";
}
/**
 * Rebuilds the bar from scratch, and each slot is base width divided by entry count. With width
 * 400 and 4 entries a slot is 100, so entry 1's label goes at 100*1.5-20 = 130 and the marker for
 * position 1 at 150-30 = 120, 60 pixels wide. With no entries the division gives infinity, no
 * labels are added and the marker's x converts to the largest int.
 */
public String  _invalidate() throws Exception{
int _i = 0;
float _width = 0f;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.B4XViewWrapper _bx = null;
int _w1 = 0;
_width = (float) (_mbase.getWidth()/(double)_chrmenu.getSize());
// Removing everything first keeps repeated calls from stacking extra labels and markers.
_mbase.RemoveAllViews();
_mbase.setColor(_backgroundcolor);
_mbase.AddView((android.view.View)(_secondpanel.getObject()),0,_bordersize,_mbase.getWidth(),_myheight-_bordersize);
_secondpanel.setColor(Color.WHITE);
_m = new anywheresoftware.b4a.objects.collections.Map();
{
final anywheresoftware.b4a.BA.IterableList group11 = _chrmenu;
final int groupLen11 = group11.getSize()
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(group11.Get(index11)));
_bx = _crealabel("Label",BA.ObjectToString(_m.Get("CharText")),Color.GRAY,(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_m.Get("Font")));
// The tag carries the list index, which Label_Click reads back to find the entry that was hit; _i
// counts alongside the loop index, starting at 0.
_bx.setTag(_i);
_w1 = (int) (_width*(_i+0.5)-_labelsize/(double)2);
_mbase.AddView((android.view.View)(_bx.getObject()),_w1,_bordersize,_labelsize,_labelsize);
// Only the selected entry's text and font are rendered into the marker bitmap.
if (_i==_position) { 
_slct.SetBitmap(_generatebitmapselected(BA.ObjectToString(_m.Get("CharText")),Color.BLACK,(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_m.Get("Font"))).getObject());
 };
_i = _i+1;
 }
};
_w1 = (int) (_width*(_position+0.5)-(_labelsize+_bordersize)/(double)2);
// Added after the labels so the marker sits on top of them; its top is 0, above the labels, which
// start at bordersize.
_mbase.AddView((android.view.View)(_slct.getObject()),_w1,(int) (_bordersize*0/(double)4),_labelsize+_bordersize,_labelsize+_bordersize);
return "";
}
/**
 * Click handler for every entry label, since each is created with event name Label. It runs as a
 * resumable sub because it waits for the slide to finish.
 */
public void  _label_click() throws Exception{
ResumableSub_Label_Click rsub = new ResumableSub_Label_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Label_Click extends BA.ResumableSub {
public ResumableSub_Label_Click(torrovia.fupkatalog.de.bottomenu parent) {
this.parent = parent;
}
torrovia.fupkatalog.de.bottomenu parent;
anywheresoftware.b4a.objects.B4XViewWrapper _b4xl = null;
int _i = 0;
float _label_width = 0f;
int _w = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// move the selection marker to the clicked label
_b4xl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b4xl.setObject(anywheresoftware.b4a.keywords.Common.Sender(ba));
// The tag set in _invalidate gives the clicked index; with base width 400 and 4 entries, index 2
// gives a marker x of 100*2.5-30 = 220.
_i = (int)(BA.ObjectToNumber(_b4xl.getTag()));
_label_width = (float) (parent._mbase.getWidth()/(double)parent._chrmenu.getSize());
_w = (int) (_label_width*(_i+.5)-(parent._labelsize+parent._bordersize)/(double)2);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(parent._chrmenu.Get(_i)));
// Position is updated before the callback fires, so the event and any later _invalidate both see
// the new index.
parent._position = _i;
// During the slide the marker shows the empty-text version of its bitmap; the entry's own text and
// font come back in state 7.
parent._slct.SetBitmap(parent._generatebitmapselected("",Color.BLACK,parent._xui.CreateDefaultBoldFont(16)).getObject());
parent._slct.SetLayoutAnimated(200,_w,(int) (parent._bordersize*0/(double)4),parent._labelsize+parent._bordersize,parent._labelsize+parent._bordersize);
// Sleep stores state 7 and returns; the sub resumes after 200 ms, matching the length of the
// slide.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,200);
this.state = 7;
return;
case 7:
this.state = 1;
// The Animated sub is started but not awaited: it returns after its first frame, and its remaining
// frames run alongside the callback below.
parent._animated(200,parent._generatebitmapselected(BA.ObjectToString(_m.Get("CharText")),Color.BLACK,(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)(_m.Get("Font"))),parent._slct);
if (true) break;

case 1:
this.state = 6;
// The event is raised only if the callback has a <eventname>_Selected sub taking one argument;
// otherwise state 1 goes straight to the end.
if (parent._xui.SubExists(ba,parent._mcallback,parent._meventname+"_Selected",1)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
// Passes the new index, the same value now held in _position.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,parent._meventname+"_Selected",parent._position);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Only stores the colour; see _backgroundcolor.
 */
public String  _setbackgroundcolor(int _c) throws Exception{
_backgroundcolor = _xui.PaintOrColorToColor(_c);
return "";
}
/**
 * Click handler for the marker view, which is created with event name Slct; a click on it does
 * nothing.
 */
public String  _slct_click() throws Exception{
return "";
}
/**
 * Starts the cross-fade sub; as with _animated, a caller can wait on the returned wrapper, and the
 * sub ends by returning true.
 */
public Common.ResumableSubWrapper  _transitionanimated(int _duration,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _frombmp,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _tobmp,anywheresoftware.b4a.objects.B4XViewWrapper _imageview) throws Exception{
ResumableSub_TransitionAnimated rsub = new ResumableSub_TransitionAnimated(this,_duration,_frombmp,_tobmp,_imageview);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public static class ResumableSub_TransitionAnimated extends BA.ResumableSub {
public ResumableSub_TransitionAnimated(torrovia.fupkatalog.de.bottomenu parent,int _duration,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _frombmp,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _tobmp,anywheresoftware.b4a.objects.B4XViewWrapper _imageview) {
this.parent = parent;
this._duration = _duration;
this._frombmp = _frombmp;
this._tobmp = _tobmp;
this._imageview = _imageview;
}
torrovia.fupkatalog.de.bottomenu parent;
int _duration;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _frombmp;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _tobmp;
anywheresoftware.b4a.objects.B4XViewWrapper _imageview;
/**
 * _target is sized like fromBMP, and the loops read both buffers over fromBMP's width and height.
 */
b4a.example.bitmapcreator _frombc = null;
b4a.example.bitmapcreator _tobc = null;
b4a.example.bitmapcreator _target = null;
long _starttime = 0L;
long _endtime = 0L;
b4a.example.bitmapcreator._argbcolor _fromclr = null;
b4a.example.bitmapcreator._argbcolor _toclr = null;
float _progress = 0f;
int _x = 0;
int _y = 0;
int step10;
int limit10;
int step11;
int limit11;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // blends fromBMP into toBMP pixel by pixel until Duration has passed
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

// A Duration of 0 makes _endtime equal _starttime, so the loop in state 1 is skipped and state 18
// shows toBMP at once without dividing by zero.
case 0:
this.state = 1;
_frombc = parent._createbc(_frombmp);
_tobc = parent._createbc(_tobmp);
_target = new b4a.example.bitmapcreator();
_target._initialize(ba,_frombc._mwidth,_frombc._mheight);
_starttime = DateTime.getNow();
_endtime = _starttime+_duration;
_fromclr = new b4a.example.bitmapcreator._argbcolor();
_toclr = new b4a.example.bitmapcreator._argbcolor();
if (true) break;

// Each pass through states 1 to 17 renders one frame; only the Sleeps in states 14 and 16 yield,
// so the pixel loops of one frame run without interruption.
case 1:
this.state = 18;
if (DateTime.getNow()<_endtime) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Fraction of the time used, from 0 up to just below 1; with Duration 200 and 50 ms elapsed it is
// 0.25.
_progress = (float) ((DateTime.getNow()-_starttime)/(double)_duration);
if (true) break;

case 4:
this.state = 11;
step10 = 1;
limit10 = (int) (_frombc._mwidth-1);
_x = (int) (0) ;
this.state = 19;
if (true) break;
// States 19 and 20 form the loop over x, with 19 testing and 20 stepping. States 21 and 22 form
// the inner loop over y, and state 10 returns from it to the x step.
case 19:
this.state = 11;
if ((step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10)) this.state = 6;
if (true) break;
case 20:
this.state = 19;
_x = ((int)(0 + _x + step10)) ;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
step11 = 1;
limit11 = (int) (_frombc._mheight-1);
_y = (int) (0) ;
this.state = 21;
if (true) break;
case 21:
this.state = 10;
if ((step11 > 0 && _y <= limit11) || (step11 < 0 && _y >= limit11)) this.state = 9;
if (true) break;
case 22:
this.state = 21;
_y = ((int)(0 + _y + step11)) ;
if (true) break;

case 9:
this.state = 22;
_frombc._getargb(_x,_y,_fromclr);
_tobc._getargb(_x,_y,_toclr);
// Linear blend per channel, written back into _toclr, which is reused for every pixel; with red
// 200 in fromBMP, red 100 in toBMP and progress 0.25 the result is 175.
_toclr.a = (int) (_fromclr.a+_progress*(_toclr.a-_fromclr.a));
_toclr.r = (int) (_fromclr.r+_progress*(_toclr.r-_fromclr.r));
_toclr.g = (int) (_fromclr.g+_progress*(_toclr.g-_fromclr.g));
_toclr.b = (int) (_fromclr.b+_progress*(_toclr.b-_fromclr.b));
_target._setargb(_x,_y,_toclr);
if (true) break;

case 10:
this.state = 20;
if (true) break;

case 11:
this.state = 12;
_imageview.SetBitmap(_target._getbitmap().getObject());
if (true) break;

case 12:
this.state = 17;
// About 5 ms between frames on B4i, otherwise 1000/60 truncated to 16 ms.
if (parent._xui.getIsB4i()) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
Common.Sleep(ba,this,5);
this.state = 23;
return;
case 23:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
Common.Sleep(ba,this,(int) (1000/(double)60));
this.state = 24;
return;
case 24:
this.state = 17;
if (true) break;

case 17:
this.state = 1;
if (true) break;

case 18:
this.state = -1;
// Ends on toBMP itself.
_imageview.SetBitmap(_tobmp.getObject());
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}

public static class ResumableSub_Animated extends BA.ResumableSub {
public ResumableSub_Animated(torrovia.fupkatalog.de.bottomenu parent,int _duration,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,anywheresoftware.b4a.objects.B4XViewWrapper _imageview) {
this.parent = parent;
this._duration = _duration;
this._bmp = _bmp;
this._imageview = _imageview;
}
torrovia.fupkatalog.de.bottomenu parent;
int _duration;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp;
anywheresoftware.b4a.objects.B4XViewWrapper _imageview;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
int _groupsize = 0;
b4a.example.bitmapcreator _source = null;
int _steps = 0;
int _numberofsteps = 0;
int _w = 0;
int _h = 0;
_bcepixelgroup[][] _pgs = null;
b4a.example.bitmapcreator _target = null;
int _x = 0;
int _y = 0;
_bcepixelgroup _pg = null;
int _i = 0;
int step10;
int limit10;
int step11;
int limit11;
int step40;
int limit40;
int step42;
int limit42;
int step43;
int limit43;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // splits the bitmap into pixel groups; the central groups fly in from the sides
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_source = parent._createbc(_bmp);
// One frame per 20 ms of Duration, truncated, so 200 gives 10 frames. Anything under 20 gives 0
// frames, and state 42 then shows the bitmap at once.
_numberofsteps = (int) (_duration/(double)20);
_steps = _numberofsteps;
_groupsize = 6;
// The bitmap is cut into 6-pixel blocks, so a 60 by 60 bitmap at scale 1 gives a 10 by 10 grid;
// rows and columns left over beyond whole blocks fall outside _target.
_w = (int) (_bmp.getWidth()/(double)_bmp.getScale()/(double)_groupsize);
_h = (int) (_bmp.getHeight()/(double)_bmp.getScale()/(double)_groupsize);
// Fills the grid with fresh groups before the loops read them.
_pgs = new _bcepixelgroup[_w][];
{
int d0 = _pgs.length;
int d1 = _h;
for (int i0 = 0;i0 < d0;i0++) {
_pgs[i0] = new _bcepixelgroup[d1];
for (int i1 = 0;i1 < d1;i1++) {
_pgs[i0][i1] = new _bcepixelgroup();
}
}
};
_target = new b4a.example.bitmapcreator();
_target._initialize(ba,_w*_groupsize,_h*_groupsize);
if (true) break;

case 1:
this.state = 24;
step10 = 1;
limit10 = (int) (_w-1);
_x = (int) (0) ;
this.state = 43;
if (true) break;
case 43:
this.state = 24;
if ((step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10)) this.state = 3;
if (true) break;
case 44:
this.state = 43;
_x = ((int)(0 + _x + step10)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 23;
step11 = 1;
limit11 = (int) (_h-1);
_y = (int) (0) ;
this.state = 45;
if (true) break;
case 45:
this.state = 23;
if ((step11 > 0 && _y <= limit11) || (step11 < 0 && _y >= limit11)) this.state = 6;
if (true) break;
case 46:
this.state = 45;
_y = ((int)(0 + _y + step11)) ;
if (true) break;

case 6:
this.state = 7;
// Each group's source corner is its grid cell times the block size, so cell 4,5 starts at 24,30.
_pg = _pgs[_x][_y];
_pg.SrcX = _x*_groupsize;
_pg.SrcY = _y*_groupsize;
if (true) break;

case 7:
this.state = 22;
// Only groups in the middle third of the grid move; in a 10 by 10 grid that means x and y of 4, 5
// or 6, so 9 groups.
if (_x>_w*0.33 && _x<_w*0.66 && _y>_h*0.33 && _y<_h*0.66) { 
this.state = 9;
}else {
this.state = 21;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 19;
// Rnd(0,4) gives 0 to 3. Each value picks one edge of the middle half of the target as the start
// (left, right, top or bottom), with a random point along that edge.
switch (BA.switchObjectToInt(Common.Rnd(0,4),0,1,2,3)) {
case 0: {
this.state = 12;
if (true) break;
}
case 1: {
this.state = 14;
if (true) break;
}
case 2: {
this.state = 16;
if (true) break;
}
case 3: {
this.state = 18;
if (true) break;
}
}
;
if (true) break;

case 12:
this.state = 19;
_pg.x = (float) (_target._mwidth*0.25);
_pg.y = Common.Rnd((int) (_target._mheight*0.25),(int) (_target._mheight*0.75));
 if (true) break;

case 14:
this.state = 19;
_pg.x = (float) (_target._mwidth*0.75);
_pg.y = Common.Rnd((int) (_target._mheight*0.25),(int) (_target._mheight*0.75));
 if (true) break;

case 16:
this.state = 19;
_pg.x = Common.Rnd((int) (_target._mwidth*0.25),(int) (_target._mwidth*0.75));
_pg.y = (float) (_target._mheight*0.25);
 if (true) break;

case 18:
this.state = 19;
_pg.x = Common.Rnd((int) (_target._mwidth*0.25),(int) (_target._mwidth*0.75));
_pg.y = (float) (_target._mheight*0.75);
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
// Outer groups start at their own source corner, so their dx and dy are 0 and they stay in place.
_pg.x = _x*_groupsize;
_pg.y = _y*_groupsize;
 if (true) break;

case 22:
this.state = 46;
// Per-frame step that lands the group on its source corner after _steps frames; a start of 15,20
// for source 24,30 over 10 frames gives dx 0.9 and dy 1.0. With 0 steps the quotient is infinite
// or NaN, but no frame uses it.
_pg.dx = (float) ((_pg.SrcX-_pg.x)/(double)_steps);
_pg.dy = (float) ((_pg.SrcY-_pg.y)/(double)_steps);
 if (true) break;

case 23:
this.state = 44;
 if (true) break;

case 24:
this.state = 25;
// One rectangle, reused for the source block of each draw.
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r.Initialize(0,0,0,0);
if (true) break;

case 25:
this.state = 42;
step40 = 1;
limit40 = (int) (_steps-1);
_i = (int) (0) ;
this.state = 47;
if (true) break;
case 47:
this.state = 42;
if ((step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40)) this.state = 27;
if (true) break;
case 48:
this.state = 47;
_i = ((int)(0 + _i + step40)) ;
if (true) break;

case 27:
this.state = 28;
// Each frame starts from a transparent target, so moving groups leave no trail.
_target._fillrect(Common.Colors.Transparent,_target._targetrect);
if (true) break;

case 28:
this.state = 35;
step42 = 1;
limit42 = (int) (_w-1);
_x = (int) (0) ;
this.state = 49;
if (true) break;
case 49:
this.state = 35;
if ((step42 > 0 && _x <= limit42) || (step42 < 0 && _x >= limit42)) this.state = 30;
if (true) break;
case 50:
this.state = 49;
_x = ((int)(0 + _x + step42)) ;
if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 34;
step43 = 1;
limit43 = (int) (_h-1);
_y = (int) (0) ;
this.state = 51;
if (true) break;
case 51:
this.state = 34;
if ((step43 > 0 && _y <= limit43) || (step43 < 0 && _y >= limit43)) this.state = 33;
if (true) break;
case 52:
this.state = 51;
_y = ((int)(0 + _y + step43)) ;
if (true) break;

case 33:
this.state = 52;
_pg = _pgs[_x][_y];
// Positions advance before drawing, so the last frame draws each group at its source corner, give
// or take float rounding.
_pg.x = _pg.x+_pg.dx;
_pg.y = _pg.y+_pg.dy;
_r.setLeft(_pg.SrcX);
_r.setRight(_pg.SrcX+_groupsize);
_r.setTop(_pg.SrcY);
_r.setBottom(_pg.SrcY+_groupsize);
// Copies the 6 by 6 source block to the group's current position, truncated to whole pixels.
_target._drawbitmapcreator(_source,_r,(int) (_pg.x),(int) (_pg.y),true);
 if (true) break;

case 34:
this.state = 50;
 if (true) break;

case 35:
this.state = 36;
_imageview.SetBitmap(_target._getbitmap().getObject());
if (true) break;

case 36:
this.state = 41;
if (parent._xui.getIsB4i()) { 
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
Common.Sleep(ba,this,5);
this.state = 53;
return;
case 53:
this.state = 41;
 if (true) break;

case 40:
this.state = 41;
Common.Sleep(ba,this,(int) (1000/(double)60));
this.state = 54;
return;
case 54:
this.state = 41;
 if (true) break;

case 41:
this.state = 48;
 if (true) break;

case 42:
this.state = -1;
// After the last frame the original bitmap replaces the drawn one, which also brings back any
// pixels left outside the block grid.
_imageview.SetBitmap(_bmp.getObject());
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}
}
