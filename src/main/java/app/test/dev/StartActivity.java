/*
 * The app's start. It sets the shared folders (the project list that newProj and the PC service
 * both use, the running task's localcache and its rc folder), extracts the task package tag.rc
 * that the app ships in its assets, starts the PC service and the floating panel, and finishes.
 */
package app.test.dev;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.xxf.tc.Activity.T_RuntimeManager;
import com.xxf.tc.Activity.tlib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import api.ContextUtil;
import api.tcapi;
import pcservice.androidService;

public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.g_AppProjlistPath = tcapi.getsdcardpath() + "/tc/proj";
		new File(Utils.g_AppProjlistPath).mkdirs();
		T_RuntimeManager.localcache = getFilesDir().getPath();
		UserActivity.g_CurrentRcPath = T_RuntimeManager.localcache + "/rc/";
		try {
			InputStream is = getAssets().open("tag.rc");
			Utils.CopyStream(is, new FileOutputStream(T_RuntimeManager.localcache + "/tag.rc"));
		} catch (Exception e) {
			Log.i("StartActivity", "no tag.rc in the app");
		}
		extractTask();
		startService(new Intent(this, androidService.class));
		startService(new Intent(this, TFloatWinService.class));
		finish();
	}

	/**
	 * Unpacks localcache/tag.rc into localcache, as tcapi.debugStop does.
	 */
	private static void extractTask() {
		String libPath = ContextUtil.getInstance().getApplicationInfo().dataDir + "/lib";
		tlib.unExtractTapProj(libPath, T_RuntimeManager.localcache + "/tag.rc",
				T_RuntimeManager.localcache + "/");
	}

	public static void updataJar(String version) {
		Log.i("StartActivity", "updataJar " + version);
		extractTask();
	}
}
