/*
 * Lists the installed packages for the PC editor, one "label,packagename|" each.
 */
package pcservice;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import api.ContextUtil;

public class getappinfo {
	public String AllPackInfo = "";

	public void getAllPackInfo() {
		PackageManager pm = ContextUtil.getInstance().getPackageManager();
		StringBuilder sb = new StringBuilder();
		for (PackageInfo info : pm.getInstalledPackages(0)) {
			CharSequence label = info.applicationInfo == null ? info.packageName
					: info.applicationInfo.loadLabel(pm);
			sb.append(label).append(',').append(info.packageName).append('|');
		}
		AllPackInfo = sb.toString();
	}
}
