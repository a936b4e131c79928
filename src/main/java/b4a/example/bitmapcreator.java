/*
 * Keeps an image as a row-major array of packed ARGB ints, one per pixel. _initialize sizes that
 * array and the whole-buffer rectangle. _copypixelsfrombitmap loads the array from a bitmap,
 * scaling the bitmap first when the sizes differ. Pixels can then be read or written one at a time
 * or filled by rectangle. _drawbitmapcreator copies them from another instance, clipped to both
 * buffers, either raw or composited by alpha through _blend. _getbitmap turns the current array
 * into a new bitmap.
 */
package b4a.example;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * A buffer of mwidth x mheight ARGB pixels: it copies a bitmap in, reads, writes and fills pixels,
 * draws a part of another creator into itself and makes a bitmap of the buffer.
 */
public class bitmapcreator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {ba = new BA(_ba, this, htSubs, "b4a.example.bitmapcreator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Raising class_globals runs _class_globals, which gives _targetrect its instance, so
        // _initialize must call this before it touches _targetrect.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /** One pixel's alpha, red, green and blue, each 0 to 255. */
    public static class _argbcolor{
public boolean IsInitialized;
public int a;
public int r;
public int g;
public int b;
public void Initialize() {
IsInitialized = true;
a = 0;
r = 0;
g = 0;
b = 0;
}
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public anywheresoftware.b4a.keywords.Common __c = null;
public int _mwidth = 0;
public int _mheight = 0;
public B4XCanvas.B4XRect _targetrect = null;
/**
 * The pixel at x, y sits at index x + y * _mwidth, so the length is _mwidth * _mheight.
 */
public int[] _buffer = null;

public String  _class_globals() throws Exception{
_mwidth = 0;
_mheight = 0;
_targetrect = new B4XCanvas.B4XRect();
_buffer = new int[0];
return "";
}
public String  _initialize(BA _ba,int _width,int _height) throws Exception{
innerInitialize(_ba);
_mwidth = _width;
_mheight = _height;
// The new array is all zero, which is fully transparent black; a width or height of 0 gives an
// empty buffer.
_buffer = new int[_mwidth*_mheight];
// the rectangle of the whole buffer
_targetrect.Initialize(0,0,_mwidth,_mheight);
return "";
}
public String  _copypixelsfrombitmap(B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
Bitmap _b = _bmp.getObject();
// A bitmap at a scale above 1 is reduced to the buffer's size.
if (_b.getWidth() != _mwidth || _b.getHeight() != _mheight) {
_b = Bitmap.createScaledBitmap(_b,_mwidth,_mheight,true);
}
_b.getPixels(_buffer,0,_mwidth,0,0,_mwidth,_mheight);
return "";
}
/**
 * Fills the caller's object and returns that same object, so one instance can serve many reads; x
 * and y must lie inside the buffer. Example: 0x80FF0000 gives a 128, r 255, g 0, b 0, and the
 * unsigned shift keeps alpha from going negative.
 */
public _argbcolor  _getargb(int _x,int _y,_argbcolor _result) throws Exception{
int _p = _buffer[_x+_y*_mwidth];
_result.a = _p >>> 24;
_result.r = (_p >> 16) & 0xff;
_result.g = (_p >> 8) & 0xff;
_result.b = _p & 0xff;
return _result;
}
/**
 * No component is masked, so each must be 0 to 255 or it spills into the next channel.
 */
public String  _setargb(int _x,int _y,_argbcolor _clr) throws Exception{
_buffer[_x+_y*_mwidth] = (_clr.a << 24) | (_clr.r << 16) | (_clr.g << 8) | _clr.b;
return "";
}
/**
 * The rectangle is clipped to the buffer, with right and bottom exclusive and float edges
 * truncated. A rectangle from left 2.7 to right 5 fills columns 2, 3 and 4; an empty or inverted
 * rectangle fills nothing.
 */
public String  _fillrect(int _color,B4XCanvas.B4XRect _rect) throws Exception{
for (int _y = Math.max(0, (int) _rect.getTop()); _y < Math.min(_mheight, (int) _rect.getBottom()); _y++) {
for (int _x = Math.max(0, (int) _rect.getLeft()); _x < Math.min(_mwidth, (int) _rect.getRight()); _x++) {
_buffer[_x+_y*_mwidth] = _color;
}
}
return "";
}
public String  _drawbitmapcreator(bitmapcreator _source,B4XCanvas.B4XRect _srcrect,int _x,int _y,boolean _skipblending) throws Exception{
int _left = (int) _srcrect.getLeft();
int _top = (int) _srcrect.getTop();
// Each pixel of the source rectangle goes to x, y plus its offset in the rectangle; pixels that
// fall outside either buffer are left out.
for (int _sy = Math.max(0, _top); _sy < Math.min(_source._mheight, (int) _srcrect.getBottom()); _sy++) {
for (int _sx = Math.max(0, _left); _sx < Math.min(_source._mwidth, (int) _srcrect.getRight()); _sx++) {
int _tx = _x + _sx - _left;
int _ty = _y + _sy - _top;
// Drawn at -2, -2, source pixel 2, 2 lands on target 0, 0, and the source's first two rows and
// columns are skipped.
if (_tx < 0 || _ty < 0 || _tx >= _mwidth || _ty >= _mheight) continue;
int _src = _source._buffer[_sx+_sy*_source._mwidth];
int _i = _tx+_ty*_mwidth;
// skipBlending copies the pixel as it is; else it is drawn over the target by its alpha.
_buffer[_i] = _skipblending ? _src : _blend(_src,_buffer[_i]);
}
}
return "";
}
/**
 * Composites src over dst with straight, not premultiplied, colours: dst alpha counts only for the
 * share src leaves uncovered, and each channel is the alpha-weighted average. Example, 0x80FF0000
 * over opaque blue: sa 128, da 255*127/255 = 127, a 255, red 255*128/255 = 128, blue 255*127/255 =
 * 127.
 */
public int  _blend(int _src,int _dst) throws Exception{
int _sa = _src >>> 24;
int _da = (_dst >>> 24) * (255 - _sa) / 255;
int _a = _sa + _da;
// Both pixels are fully transparent here; returning 0 keeps the divisions below from dividing by
// zero.
if (_a == 0) return 0;
int _result = _a << 24;
// Shifts 0, 8 and 16 cover blue, green and red; alpha already came from a.
for (int _shift = 0; _shift <= 16; _shift += 8) {
_result |= ((((_src >> _shift) & 0xff) * _sa + ((_dst >> _shift) & 0xff) * _da) / _a) << _shift;
}
return _result;
}
public B4XViewWrapper.B4XBitmapWrapper  _getbitmap() throws Exception{
// createBitmap copies the array into a new immutable bitmap, so later writes to _buffer don't show
// in it.
Bitmap _b = Bitmap.createBitmap(_buffer,_mwidth,_mheight,Bitmap.Config.ARGB_8888);
// one pixel of the buffer is one dip of the bitmap
_b.setDensity(DisplayMetrics.DENSITY_DEFAULT);
return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), _b);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
