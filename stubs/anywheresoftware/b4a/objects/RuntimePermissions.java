// Stand-in for the B4A runtime's RuntimePermissions: the app's own external folder, which needs no
// permission.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	/** The app's external files folder, or its subfolder, created where missing. */
	public String GetSafeDirDefaultExternal(String subFolder) {
		// Unlike B4A's RuntimePermissions, this stub never falls back to the internal folder when
		// external storage is unavailable.
		java.io.File dir = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		dir.mkdirs();
		return dir.toString();
	}
}
