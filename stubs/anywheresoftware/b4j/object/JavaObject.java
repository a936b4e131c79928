// Stand-in for the JavaObject library: creates objects and calls methods by reflection, choosing
// the method by its name and the types of the arguments.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Wraps the class itself, so that RunMethod calls its static methods. */
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public void InitializeNewInstance(String className, Object[] params) throws Exception {
		params = params == null ? new Object[0] : params;
		Constructor<?> c = (Constructor<?>) find(Class.forName(className).getConstructors(), null, params);
		try {
			setObject(c.newInstance(params));
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	public Object RunMethod(String method, Object[] params) throws Exception {
		params = params == null ? new Object[0] : params;
		Object target = getObject();
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		Method m = (Method) find(c.getMethods(), method, params);
		try {
			return m.invoke(target instanceof Class ? null : target, params);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
		return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), RunMethod(method, params));
	}

	private static Executable find(Executable[] candidates, String name, Object[] params) {
		for (Executable e : candidates)
			if ((name == null || e.getName().equals(name)) && accepts(e.getParameterTypes(), params))
				return e;
		throw new RuntimeException("Method: " + name + " not matched.");
	}

	private static boolean accepts(Class<?>[] types, Object[] params) {
		if (types.length != params.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = MethodType.methodType(types[i]).wrap().returnType();
			if (params[i] != null && !t.isInstance(params[i]))
				return false;
		}
		return true;
	}
}
