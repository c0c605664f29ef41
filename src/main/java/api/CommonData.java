/*
 * Shared storage facts of the app.
 */
package api;

import android.os.Environment;

public class CommonData {
	/**
	 * The external storage folder's path.
	 */
	public static String getSdcardPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
