/*
 * Drives the floating-window service through its touch panel and through the tcapi calls a script
 * makes, checking state through the service's static view, layout and window-parameter fields.
 * Taps are synthetic down/up pairs, script runs are counted from tlib's "dofun NAME" log lines,
 * and work posted to the main looper is flushed with idle before each check.
 */
package app.test.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import api.ContextUtil;
import api.tcapi;

@RunWith(RobolectricTestRunner.class)
public class TFloatWinServiceTest {

	/**
	 * A tap is ACTION_DOWN then ACTION_UP at (5,5) with zero times, dispatched straight to the
	 * view so its touch handling sees both events.
	 */
	private static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	/**
	 * Compares constant states rather than Drawable objects, because each getDrawable call can
	 * return a new instance for the same image.
	 */
	private static boolean headShows(int drawable) {
		return TFloatWinService.mFloatView_image.getDrawable().getConstantState()
				== ContextUtil.getInstance().getDrawable(drawable).getConstantState();
	}

	/**
	 * Counts rather than just finds matching lines, so a test can compare before and after one
	 * action.
	 */
	private static int dofunCount(String name) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tlib"))
			if (item.msg.equals("dofun " + name))
				n++;
		return n;
	}

	/**
	 * Polls every 10 ms for at most 500 rounds, about 5 seconds, and returns once mThread is null
	 * or the time is up, without failing itself.
	 */
	private static void waitUntilIdle(TFloatWinService service) throws InterruptedException {
		for (int i = 0; i < 500 && service.mThread != null; i++)
			Thread.sleep(10);
	}

	@Test
	public void panelButtonsExpandRunAndExit() throws Exception {
		TFloatWinService service = Robolectric.buildService(TFloatWinService.class).create().get();
		// A freshly created service shows the left arrow with the run row hidden; the first tap on
		// the head expands the panel and switches to the triangle.
		assertEquals(View.GONE, TFloatWinService.ly_mFloatRun.getVisibility());
		assertTrue(headShows(R.drawable.bt_floatview_arrow_left));

		tap(TFloatWinService.ly_mFloatView);
		assertEquals(View.VISIBLE, TFloatWinService.ly_mFloatRun.getVisibility());
		assertTrue(headShows(R.drawable.course_ico_triangle));

		// Waits out any run in progress so the count taken next is stable, and the tap below must
		// add exactly one floatwinrun call.
		waitUntilIdle(service);
		int before = dofunCount("floatwinrun");
		tap(TFloatWinService.ly_mFloatRun);
		waitUntilIdle(service);
		assertEquals(before + 1, dofunCount("floatwinrun"));

		// Any non-null mThread, even one never started, must make the run button refuse and show
		// the busy toast instead of running.
		service.mThread = new Thread();
		tap(TFloatWinService.ly_mFloatRun);
		assertEquals("正在执行中...", ShadowToast.getTextOfLatestToast());

		tap(TFloatWinService.ly_mFloatStop);
		// The count is absolute here because nothing earlier in this test calls floatwinstop.
		assertEquals(1, dofunCount("floatwinstop"));

		tap(TFloatWinService.ly_mFloatView);
		assertEquals(View.GONE, TFloatWinService.ly_mFloatRun.getVisibility());

		tap(TFloatWinService.ly_mFloatExit);
		// Exit must end the service through stopSelf, which Robolectric records as stopped by
		// itself.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void scriptMovesCollapsesAndStopsThePanel() throws Exception {
		TFloatWinService service = Robolectric.buildService(TFloatWinService.class).create().get();
		DisplayMetrics dm = ContextUtil.getInstance().getResources().getDisplayMetrics();

		tcapi.setfloatwindowpos(0.5f, 0);
		// The move is applied on the main thread, so wmParams.y is read only after the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		// Worked number: with a screen 800 pixels high and a layout 100 high, 0.5 gives (int)(400
		// - 100) = 300, the cast applied after the subtraction.
		assertEquals((int) (dm.heightPixels * 0.5f - TFloatWinService.mFloatLayout.getHeight()), TFloatWinService.wmParams.y);
		// A move made by a script must leave the drag flag at 0.
		assertEquals(0, TFloatWinService.m_isMove);

		// Argument 0 shows the exit row and 1 hides it.
		tcapi.setfloatwindowhide(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, TFloatWinService.ly_mFloatExit.getVisibility());

		tcapi.setfloatwindowhide(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, TFloatWinService.ly_mFloatExit.getVisibility());

		// debugStop must find this service among the running services, so the ActivityManager
		// shadow is given a list holding only it before the call.
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(service, TFloatWinService.class);
		ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setServices(Collections.singletonList(info));
		tcapi.debugStop();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
