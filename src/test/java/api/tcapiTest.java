package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.xxf.tc.Activity.T_RuntimeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import api.input.InputText;
import app.test.dev.StartActivity;
import app.test.dev.TFloatWinService;
import app.test.dev.UserActivity;

@RunWith(RobolectricTestRunner.class)
public class tcapiTest {
	private Context app;

	@Before
	public void setUp() {
		Robolectric.buildActivity(StartActivity.class).setup();
		app = ContextUtil.getInstance();
		// tcapi keeps the Application it first saw; each test has its own.
		tcapi.context = app;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deviceQueries() {
		DisplayMetrics dm = new DisplayMetrics();
		UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "app.test.dev/api.input.InputText");

		assertEquals(Build.VERSION.RELEASE, tcapi.getsysversion());
		assertEquals(dm.widthPixels + " " + dm.heightPixels, tcapi.getscreeninfo());
		assertEquals(activity.getWindowManager().getDefaultDisplay().getRotation(), tcapi.getrotatescreen());
		assertEquals("app.test.dev", tcapi.getMyPackName());
		assertEquals("app.test.dev/api.input.InputText", tcapi.getDefaultImeId());
		assertEquals(CommonData.getSdcardPath(), tcapi.getsdcardpath());
		assertEquals(T_RuntimeManager.localcache, tcapi.getrcpath());
		assertNotNull(tcapi.getRunActivityName());
	}

	@Test
	public void appsInstalledAndMissing() {
		assertEquals(1, tcapi.findapp("app.test.dev"));
		assertEquals(0, tcapi.findapp("no.such.app"));
		assertEquals("app.test.dev.StartActivity", tcapi.getactivity("app.test.dev"));
		assertEquals("", tcapi.getactivity("no.such.app"));
		assertEquals(1, tcapi.isrunning("app.test.dev"));
		assertEquals(0, tcapi.isrunning("no.such.app"));
		assertEquals(Process.myPid(), tcapi.killapp("app.test.dev"));
		assertEquals(-1, tcapi.killapp("no.such.app"));
	}

	@Test
	public void mediaPlaysPausesAndRefusesAMissingFile() throws Exception {
		File mp3 = new File(app.getFilesDir(), "a.mp3");
		new FileOutputStream(mp3).close();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		String missing = app.getFilesDir() + "/missing.mp3";
		ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("no such file"));

		assertEquals(1, tcapi.playmp3(mp3.getPath()));
		Field field = tcapi.class.getDeclaredField("mp3");
		field.setAccessible(true);
		MediaPlayer player = (MediaPlayer) field.get(null);
		assertTrue(player.isPlaying());
		assertEquals(1, tcapi.pauseplay());
		assertFalse(player.isPlaying());
		assertEquals(1, tcapi.restoreplay());
		assertTrue(player.isPlaying());
		assertEquals(1, tcapi.stopmp3());
		assertEquals(null, field.get(null));

		assertEquals(0, tcapi.playmp3(missing));
	}

	@Test
	public void keepScreenHoldsAndReleasesTheLock() {
		assertEquals(1, tcapi.keepscreen(1));
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		assertEquals(1, tcapi.keepscreen(1));
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertEquals(1, tcapi.keepscreen(0));
		assertFalse(lock.isHeld());
		assertFalse(first.isHeld());
		assertEquals(0, tcapi.keepscreen(0));
	}

	@Test
	public void datesCompareAndEndOfMonth() {
		assertTrue(tcapi.compareDate("2024-01-01 10:00:00", "2024-01-01 10:00:01"));
		assertFalse(tcapi.compareDate("2024-01-01 10:00:00", "2024-01-01 10:00:00"));
		assertFalse(tcapi.compareDate("2024-01-01", "2024-01-01 10:00:00"));
		assertEquals("2024-02-29", tcapi.getLastDayOfMonth(2024, 2));
		assertEquals("2023-02-28", tcapi.getLastDayOfMonth(2023, 2));
		assertEquals("2023-12-31", tcapi.getLastDayOfMonth(2023, 12));
	}

	@Test
	public void inputTextReachesTheInputMethod() throws Exception {
		InputText ime = Robolectric.buildService(InputText.class).create().get();
		EditText field = new EditText(app);
		Field started = android.inputmethodservice.InputMethodService.class.getDeclaredField("mStartedInputConnection");
		started.setAccessible(true);
		started.set(ime, field.onCreateInputConnection(new EditorInfo()));

		Thread engine = new Thread(() -> tcapi.inputText("你好"));
		engine.start();
		engine.join();
		idle();

		assertEquals("你好", field.getText().toString());
	}

	@Test
	public void messageBoxClipboardAndVibrate() throws Exception {
		final String[] read = new String[1];
		Thread engine = new Thread(() -> {
			tcapi.msgbox("你好世界");
			tcapi.setclipboard("copied");
			read[0] = tcapi.getclipboard();
		});
		engine.start();
		while (engine.isAlive()) {
			idle();
			Thread.sleep(5);
		}

		assertEquals("你好世界", ShadowToast.getTextOfLatestToast());
		assertEquals("copied", read[0]);

		assertEquals(1, tcapi.vibrate(50));
		idle();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void debugRunOpensTheScreenAndDebugStopEndsTheRun() throws Exception {
		tcapi.debugRun("");
		Intent started = shadowOf((android.app.Application) app).getNextStartedActivity();
		assertEquals(UserActivity.class.getName(), started.getComponent().getClassName());

		File pkg = new File(T_RuntimeManager.localcache, "tag.rc");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pkg))) {
			zip.putNextEntry(new ZipEntry("proj.xml"));
			zip.write("<proj><name>demo</name></proj>".getBytes("UTF-8"));
		}
		File extracted = new File(T_RuntimeManager.localcache, "proj.xml");
		UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
		TFloatWinService panel = Robolectric.buildService(TFloatWinService.class).create().get();
		android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
		info.service = new android.content.ComponentName(app, TFloatWinService.class);
		shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(java.util.Collections.singletonList(info));

		tcapi.debugStop();
		idle();

		assertTrue(shadowOf(panel).isStoppedBySelf());
		assertTrue(activity.isFinishing());
		assertTrue(extracted.isFile());

		assertTrue(extracted.delete());
		tcapi.updataJar("2");
		assertTrue(extracted.isFile());

		Thread engine = new Thread(() -> tcapi.userKicked("已在别处登录"));
		engine.setDaemon(true);
		engine.start();
		Intent kicked = null;
		for (int i = 0; i < 200 && kicked == null; i++) {
			Thread.sleep(10);
			kicked = shadowOf((android.app.Application) app).getNextStartedActivity();
		}
		assertEquals(UserActivity.class.getName(), kicked.getComponent().getClassName());
		assertEquals("已在别处登录", ShadowToast.getTextOfLatestToast());

		// With no network here the answer is the error message, as getToken's catch returns it.
		assertFalse(tcapi.httpsget("id", "secret").isEmpty());
	}
}
