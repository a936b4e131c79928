// Stand-in for the B4A runtime's DateTime, of which the project reads the current time alone.
package anywheresoftware.b4a.keywords;

public class DateTime {
	public static long getNow() {
		return System.currentTimeMillis();
	}
}
