// Stand-in for the B4A runtime's Common keywords: the conversions, events, sub calls, Sleep and
// resumable-sub results that the project's code calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean False = false;
	public static final Object Null = null;
	private static final Random random = new Random();

	public static boolean Not(boolean value) {
		return !value;
	}

	public static class Colors {
		public static final int Transparent = 0;
		public static final int Red = 0xFFFF0000;
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return java.util.regex.Pattern.compile(pattern).split(text);
		}
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(Arrays.asList(array));
		return l;
	}

	/** A number formatted as "minimum integer digits.maximum fraction digits", e.g. "1.0". */
	public static String SmartStringFormatter(String format, Object value) {
		if (format.length() == 0 || !(value instanceof Number))
			return String.valueOf(value);
		String[] parts = format.split("\\.");
		NumberFormat nf = NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(Integer.parseInt(parts[0]));
		nf.setMaximumFractionDigits(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
		return nf.format(value);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		try (InputStream in = File.OpenInput(dir, fileName)) {
			return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
					BitmapFactory.decodeStream(in));
		}
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	/** A random whole number from min up to max, max not included. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	/** The object that raised the event that runs now. */
	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void LogImpl(String logId, String message, int color) {
		// logId and color are ignored in this stub; B4A uses the color for LogColor output in the
		// IDE.
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return (ba.processBA == null ? ba : ba.processBA).lastException;
	}

	public static void StartActivity(BA mine, Object activity) {
		// Only an Intent works in this stub; B4A's StartActivity also accepts an activity module
		// or its name.
		Intent intent = (Intent) activity;
		if (!(mine.context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mine.context.startActivity(intent);
	}

	/** The target's sub named _sub in lower case taking that many arguments, or null. */
	public static Method findSub(Object target, String sub, int numberOfArguments) {
		if (target == null)
			return null;
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : target.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == numberOfArguments)
				return m;
		return null;
	}

	public static boolean SubExists(BA mine, Object target, String sub) {
		return findSub(target, sub, 1) != null || findSub(target, sub, 0) != null;
	}

	public static Object CallSubNew2(BA mine, Object target, String sub, Object argument) throws Exception {
		Method m = findSub(target, sub, 1);
		if (m == null)
			return "";
		try {
			return m.invoke(target, argument);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	/** Continues the resumable sub after the given milliseconds on the main looper. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> resume(rs, ba, null), milliseconds);
	}

	private static void resume(BA.ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Hands the sub's result, on the main looper, to the sub that waits for it to complete. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object result) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (rs.waiter != null)
				resume(rs.waiter, rs.waiterBA, new Object[] {result});
		});
	}

	/** Wait For (sub) Complete (Result): the waiting sub resumes with the result of the other. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		// Only Wait For on a resumable sub's Complete works in this stub: event is ignored and
		// senderFilter must be a ResumableSubWrapper, whereas B4A waits for any named event.
		BA.ResumableSub awaited = ((ResumableSubWrapper) senderFilter).getObject();
		awaited.waiter = rs;
		awaited.waiterBA = ba;
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	/** A library view that the layout loader creates from the designer. */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper label, Map props);
	}
}
