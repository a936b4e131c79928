// Stand-in for the Reflection library: calls methods and reads fields of its Target by name.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	public Object GetField(String field) throws Exception {
		return Target.getClass().getField(field).get(Target);
	}

	public Object RunMethod(String method) throws Exception {
		return invoke(Target.getClass().getMethod(method));
	}

	/** Calls the method that takes one argument of the named type. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		// Arg goes in as a String; the library converts it to the named type, java.lang.int
		// included.
		return invoke(Target.getClass().getMethod(method, Class.forName(type)), arg);
	}

	private Object invoke(Method m, Object... args) throws Exception {
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}
}
