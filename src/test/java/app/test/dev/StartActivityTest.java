/*
 * Checks that one full Robolectric launch of StartActivity sets the shared static paths, creates
 * the project folder, starts the PC service and then the floating-window service, and finishes
 * itself. The assertions read static fields of Utils, T_RuntimeManager and UserActivity, so they
 * see whatever the activity's launch wrote into them.
 */
package app.test.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xxf.tc.Activity.T_RuntimeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import api.tcapi;
import pcservice.androidService;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void startSetsSharedFoldersStartsBothServicesAndFinishes() {
		// setup() runs the activity through create, start and resume, so all of StartActivity's
		// launch work is done before the first assertion.
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

		assertEquals(tcapi.getsdcardpath() + "/tc/proj", Utils.g_AppProjlistPath);
		assertTrue(new File(Utils.g_AppProjlistPath).isDirectory());
		// The local cache must be the app's private files directory; the rc path checked next is
		// built from it with a trailing slash.
		assertEquals(activity.getFilesDir().getPath(), T_RuntimeManager.localcache);
		assertEquals(T_RuntimeManager.localcache + "/rc/", UserActivity.g_CurrentRcPath);

		ShadowApplication app = shadowOf(activity.getApplication());
		// getNextStartedService hands back started-service intents in start order, so first and
		// second fix that order; fewer than two starts leaves a null and fails with a
		// NullPointerException.
		Intent first = app.getNextStartedService();
		Intent second = app.getNextStartedService();
		assertEquals(androidService.class.getName(), first.getComponent().getClassName());
		assertEquals(TFloatWinService.class.getName(), second.getComponent().getClassName());
		// isFinishing is true once the activity has called finish.
		assertTrue(activity.isFinishing());
	}
}
