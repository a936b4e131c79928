// Stand-in for the B4A runtime's Phone, of which the project reads the SDK version alone.
package anywheresoftware.b4a.phone;

import android.os.Build;

public class Phone {
	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
