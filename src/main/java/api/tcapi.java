/*
 * Exposes device, media, package, screen and network operations as static methods that return int
 * flags (1 for success, 0 for failure), strings or booleans. Many calls do no work here; they post
 * Messages to the static handlers of UserActivity, TFloatWinService or InputText, so the work runs
 * on those components' threads after the call returns. getclipboard is the exception: it waits for
 * a reply through the shared g_isgetclipboard and g_getclipboard fields. The wake lock, the media
 * player and the token credentials live in static fields, so successive calls act on the same
 * instances.
 */
package api;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import api.input.InputText;

import app.test.dev.StartActivity;
import app.test.dev.TFloatWinService;
import app.test.dev.UserActivity;
import app.test.dev.Utils;

import com.xxf.tc.Activity.T_RuntimeManager;
import com.xxf.tc.Activity.tlib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public final class tcapi {

	// 微信公众号链接
	public final static String GET_TOKEN_URL = "https://api.weixin.qq.com/cgi-bin/token";

	/**
	 * Captured once when the class is initialized; several methods instead call
	 * ContextUtil.getInstance() on each use.
	 */
	static Context context = ContextUtil.getInstance();
	/**
	 * Kept between keepscreen(1) and keepscreen(0) so the release call can reach the lock that was
	 * acquired.
	 */
	static PowerManager.WakeLock mWakeLock = null;
	/**
	 * The one player shared by playmp3, pauseplay, restoreplay and stopmp3; null whenever nothing
	 * is loaded.
	 */
	private static MediaPlayer mp3 = null;

	/**
	 * Reply handshake for getclipboard: it clears this flag, then polls until the flag is true,
	 * then reads g_getclipboard.
	 */
	public static volatile boolean g_isgetclipboard = false;
	public static String g_getclipboard = "";
	/**
	 * Written by the worker thread in httpsget and read by the caller after join().
	 */
	static String weixinresult = "";
	// 公众号开发ID
	public static String APP_ID = null;
	// 公众号开发密钥
	public static String SECRET = null;

	public static void getusermsg(int type, String txt) {
	}

	/**
	 * The path argument is not used; FLAG_ACTIVITY_NEW_TASK lets the start succeed from a
	 * non-activity context.
	 */
	public static void debugRun(String path) {
		Log.e("T_Lib_JNI", "debugRun");

		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(ContextUtil.getInstance(), UserActivity.class);
		ContextUtil.getInstance().startActivity(intent);
	}

	/**
	 * Stops the float window service (message posted only if the service is running), finishes
	 * UserActivity, then passes the app's lib directory and the localcache paths to
	 * tlib.unExtractTapProj, in that order.
	 */
	public static void debugStop() {

		boolean isrun = Utils.isServiceRunning(ContextUtil.getInstance(),
				getMyPackName() + ".TFloatWinService");
		if (isrun) {
			TFloatWinService.msgHandler.sendEmptyMessage(196614);
		}
		Log.e("T_Lib_JNI", "stop TFloatWinService ok");
		Utils.finishUserActivity();
		Log.e("T_Lib_JNI", "stop UserActivity ok");
		String libPath = ContextUtil.getInstance().getApplicationInfo().dataDir
				+ "/lib";

		tlib.unExtractTapProj(libPath, T_RuntimeManager.localcache + "/tag.rc",
				T_RuntimeManager.localcache + "/");

	}

	public static void setclipboard(String Content) {
		// Asynchronous: the method returns before the handler has set the clipboard.
		Message msg = UserActivity.msgHandler
				.obtainMessage(131077);
		msg.obj = Content;
		UserActivity.msgHandler.sendMessage(msg);
	}

	// 获取剪切板，该函数被阻塞
	public static synchronized String getclipboard() {
		// Cleared before posting so that a true left over from an earlier call cannot end this
		// wait at once.
		g_isgetclipboard = false;
		Message msg = UserActivity.msgHandler
				.obtainMessage(131078);
		UserActivity.msgHandler.sendMessage(msg);

		// At most 200 rounds of 10 ms, about 2 seconds; on timeout the current g_getclipboard is
		// returned, which may be an earlier value.
		int counttimeout = 0;
		while (!g_isgetclipboard) {
			counttimeout++;
			if (counttimeout > 200)
				break;

			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				Log.e("getclipboard thread", e.getMessage());
				e.printStackTrace();
			}
		}
		return g_getclipboard;
	}

	// 显示消息
	public static void msgbox(String text) {
		Log.i("api-msgbox", "java in");
		// Returns at once; the handler shows the text later.
		Message msg = UserActivity.msgHandler
				.obtainMessage(262145);
		msg.obj = text;
		UserActivity.msgHandler.sendMessage(msg);
	}

	@SuppressLint("NewApi")
	public static int vibrate(int time_) {
		Log.i("api-vibrate", "java in");
		Vibrator vibrator_ = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// 0 means the device has no vibrator and nothing was posted; 1 means only that the request
		// was posted, with time_ boxed to an Integer in msg.obj.
		int Result = 1;
		if (!vibrator_.hasVibrator()) {
			Result = 0;
		} else {
			Message msg = UserActivity.msgHandler
					.obtainMessage(327681);
			msg.obj = time_;
			UserActivity.msgHandler.sendMessage(msg);
		}
		return Result;
	}

	// 保持手机屏幕亮
	public static int keepscreen(int isKeep) {
		// Returns 0 only when no lock could be created on acquire, or when release is asked for
		// with no held lock. A lock still held from an earlier keepscreen(1) is released before
		// the new one replaces it, so one keepscreen(0) lets the screen go off.
		int result = 1;
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		if (null != pm) {
			if (1 == isKeep) {
				if ((null != mWakeLock) && (mWakeLock.isHeld()))
					mWakeLock.release();
				mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
						"TC_keepscreen");
				if (null != mWakeLock) {
					mWakeLock.acquire();
				} else {
					result = 0;
				}
			} else {
				if ((null != mWakeLock) && (mWakeLock.isHeld())) {
					mWakeLock.release();
				} else {
					result = 0;
				}
			}
		}
		return result;
	}

	/* 获取sd存储卡路径 */
	public static String getsdcardpath() {
		return CommonData.getSdcardPath();
	}

	public static String getsdcardpathapi() {
		String path = "";
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		Log.e("currentapiVersion", "currentapiVersion " + currentapiVersion);
		// On API 19 and lower, uses the external storage directory if it is mounted, otherwise
		// returns an empty string.
		if (currentapiVersion <= 19) {
			File sdDir = null;
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
			if (sdCardExist) {
				sdDir = Environment.getExternalStorageDirectory();// 获取根目录
			}
			if (sdDir != null) {
				path = sdDir.toString();
			}
		} else {
			Runtime runtime = Runtime.getRuntime();
			String line;
			try {
				// Reads the output of the mount command line by line and returns the first usable
				// mount point, or "" if none matches or reading fails.
				Process proc = runtime.exec("mount");
				InputStream is = proc.getInputStream();
				InputStreamReader isr = new InputStreamReader(is);
				BufferedReader br = new BufferedReader(isr);

				while ((line = br.readLine()) != null) {

					// Lines with any of these words are skipped before the fuse and vfat checks,
					// so a matching mount line that contains one of them is never chosen.
					if (line.contains("secure"))
						continue;
					if (line.contains("asec"))
						continue;
					if (line.contains("media"))
						continue;
					if (line.contains("system"))
						continue;
					if (line.contains("cache"))
						continue;
					if (line.contains("fuse rw")) {
						// 存储器自动识别
						String arrayLine[] = line.split(" ");
						if (arrayLine != null) {
							if (arrayLine.length > 1) {
								File file = new File(arrayLine[1]);
								if (file.exists()) {
									if (arrayLine[1]
											.equals("/mnt/shell/emulated")) {
										path = arrayLine[1] + "/0";
										break;
									} else if (arrayLine[1]
											.contains("legacy")) {
										path = arrayLine[1];
										break;
									}

								}
							}
						}

					}
					if (line.contains("vfat rw")) {
						// 存储器自动识别
						String arrayLine[] = line.split(" ");
						if (arrayLine != null) {
							if (arrayLine.length > 1) {
								File file = new File(arrayLine[1]);
								if (file.exists()) {
									path = arrayLine[1];
									break;
								}
							}
						}
					}

				}
				br.close();
				proc.destroy();
			} catch (FileNotFoundException e) {
				Log.i("ScreenCap",
						"getsdcardpath FileNotFoundException:"
								+ e.getMessage());
			} catch (IOException e) {
				Log.i("ScreenCap",
						"getsdcardpath IOException:" + e.getMessage());
			}
		}
		return path;
	}

	public static int playmp3(String mp3_path) {
		int is_play = 0;
		// Any earlier player is released first, so only one file plays at a time.
		if (mp3 == null) {
			mp3 = new MediaPlayer();
		} else {
			mp3.release();
			mp3 = new MediaPlayer();
		}
		try {
			mp3.setDataSource(mp3_path);
			// prepare() is synchronous and blocks until the file is ready.
			mp3.prepare();
			mp3.start();
			// On completion or error, stopmp3 releases the player and nulls the shared field.
			mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp3) {
					tcapi.stopmp3();
				}
			});

			mp3.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer player, int what, int extra) {
					tcapi.stopmp3();
					return false;
				}
			});
			// Reached only if setDataSource, prepare and start all succeeded; only the four caught
			// exception types turn into a 0 result.
			is_play = 1;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return is_play;
	}

	public static int pauseplay() {
		// Also returns 1 when no player exists; 0 only when pause() throws, for example in a state
		// where pausing is not allowed.
		int is_success = 1;
		try {
			if (mp3 != null) {
				mp3.pause();
			}
		} catch (Exception e) {
			is_success = 0;
			e.printStackTrace();
		}
		return is_success;
	}

	public static int restoreplay() {
		int is_success = 1;
		try {
			// Resumes the shared player from where pause() left it; returns 1 when there is no
			// player.
			if (mp3 != null) {
				mp3.start();
			}
		} catch (Exception e) {
			is_success = 0;
			e.printStackTrace();
		}
		return is_success;
	}

	public static int stopmp3() {
		int is_success = 1;
		try {
			if (mp3 != null) {
				mp3.release();
				// Nulling the field makes pause and restore no-ops and makes the next playmp3
				// create a fresh player.
				mp3 = null;
			}
		} catch (Exception e) {
			is_success = 0;
			e.printStackTrace();
		}
		return is_success;
	}

	// 获取android系统版本.
	public static String getsysversion() {
		String release_version = android.os.Build.VERSION.RELEASE;
		return release_version;
	}

	// 判断程序是否安装
	public static int findapp(String pkgName) {
		int result = 0;

		PackageInfo packageInfo = null;

		try {
			PackageManager pman = context.getPackageManager();
			// Throws NameNotFoundException for an unknown package, leaving packageInfo null and
			// the result 0.
			packageInfo = pman.getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (packageInfo != null) {
			result = 1;
		}
		return result;
	}

	// 程序是否运行在前台,是返回1否则返回0
	public static int isrunning(String packageName) {
		Log.e(packageName, "java running begin");
		Context context = ContextUtil.getInstance();
		int isruning = 0;
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// An exact match, so a process such as "pkg:remote" does not count; the loop stops at
			// the first match whether or not that process is in the foreground.
			if (appProcess.processName.equals(packageName)) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
					isruning = 1;
				break;
			}
		}
		return isruning;
	}

	// 返回指定包名进程的pid，未找到返回-1
	public static int killapp(String pkgName) {
		// Nothing is killed here; with no break, the pid of the last matching process is returned.
		int Pid = -1;
		ActivityManager mActivityManager = (ActivityManager) ContextUtil
				.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
			int pid = appProcess.pid;
			String processName = appProcess.processName.trim();
			if (processName.equals(pkgName)) {
				Pid = pid;
			}
		}
		return Pid;
	}

	public static String getactivity(String pkgName) {
		Context context = ContextUtil.getInstance();
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(pkgName, 0);

			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pi.packageName);
			// Returns the class name of the first launcher activity found, or "" when the package
			// is unknown or has no launcher activity.
			List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, PackageManager.GET_UNINSTALLED_PACKAGES);
			Iterator<ResolveInfo> iterator = apps.iterator();
			if (iterator.hasNext()) {
				ResolveInfo reInfo = iterator.next();
				String className = reInfo.activityInfo.name;
				return className;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	// 获取任务包的存储路径
	public static String getrcpath() {
		return T_RuntimeManager.localcache;
	}

	// 获取屏幕的长宽(像素)
	public static String getscreeninfo() {

		WindowManager mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display mDisplay = mWindowManager.getDefaultDisplay();

		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		// Filled first with getRealMetrics, which API 17 added, or getMetrics before it; the version
		// checks below may overwrite these values.
		if (Build.VERSION.SDK_INT >= 17)
			mDisplay.getRealMetrics(mDisplayMetrics);// 屏幕实际分辨率
		else
			mDisplay.getMetrics(mDisplayMetrics);

		int widthPixels = mDisplayMetrics.widthPixels;
		int heightPixels = mDisplayMetrics.heightPixels;

		// API 13
		if (Build.VERSION.SDK_INT == 13) {
			try {
				widthPixels = (Integer) Display.class.getMethod("getRealWidth")
						.invoke(mDisplay);
				heightPixels = (Integer) Display.class
						.getMethod("getRealHeight").invoke(mDisplay);
			} catch (Exception e) {

			}
		}

		// API 14-16 用 getRawWidth()
		if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
			try {
				widthPixels = (Integer) Display.class
						.getMethod("getRawWidth").invoke(mDisplay);
				heightPixels = (Integer) Display.class
						.getMethod("getRawHeight").invoke(mDisplay);
			} catch (Exception e) {

			}
		}
		// API 17及以上
		if (Build.VERSION.SDK_INT >= 17) {
			try {
				widthPixels = mDisplayMetrics.widthPixels;
				heightPixels = mDisplayMetrics.heightPixels;
			} catch (Exception e) {

			}
		}

		// 获取分辨率大小
		String ret = widthPixels + " " + heightPixels;
		return ret;
	}

	// 获取默认输入法
	public static String getDefaultImeId() {
		// Settings.Secure.getString returns null when the setting is absent, so callers may
		// receive null.
		String curInputMethodId = Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);

		return curInputMethodId;
	}

	// android输入文字
	public static void inputText(String text) {
		Handler handler = InputText.getHandler();
		// When InputText has no handler yet, the text is dropped and only logged.
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = text;
			msg.sendToTarget();
		} else {
			Log.e("ScreenCap", "inputText handler == null");
		}
	}

	public static void userKicked(String text) {
		Log.e("java userKicked", "userKicked java is ready");
		// Lets the Toast be created on a thread that has no Looper; Looper.prepare throws on a
		// thread that already has one, and loop() then keeps this thread in the message loop.
		Looper.prepare();
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
		Intent tempIntent = new Intent();
		tempIntent.setClass(context, UserActivity.class);
		tempIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(tempIntent);
		Looper.loop();
	}

	// 微信开发获取 access_token
	public static String getToken() {
		// APP_ID and SECRET must be set first, which httpsget does.
		String turl = String.format(
				"%s?grant_type=client_credential&appid=%s&secret=%s",
				GET_TOKEN_URL, APP_ID, SECRET);

		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(turl);
		String result = "";
		try {
			HttpResponse res = client.execute(get);
			result = EntityUtils.toString(res.getEntity(), "UTF-8"); // 按指定编码转换结果实体为String类型
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the exception message is returned in place of the response body.
			result = e.getMessage();
		} finally {
			// Shuts down this client's connections, so each call starts from a new client.
			client.getConnectionManager().shutdown();
		}
		return result;
	}

	// 微信开发获取 access_token
	public static String httpsget(String app_id, String secret) {
		APP_ID = app_id;
		SECRET = secret;
		// Runs the request off the calling thread, which avoids NetworkOnMainThreadException on
		// the main thread; join() still blocks the caller until the request ends.
		Thread t = new Thread() {
			public void run() {
				weixinresult = getToken();
			}
		};
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return weixinresult;
	}

	@SuppressLint("SimpleDateFormat")
	public static boolean compareDate(String date, String lastDate) {
		// Both strings must use this pattern, else the result is false; it is true only when date
		// is strictly earlier than lastDate, so equal times give false.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date da = null;
		Date te = null;
		try {
			da = sdf.parse(date);
			te = sdf.parse(lastDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		return da.before(te);
	}

	public static String getLastDayOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// Day 1 first, so that today's day of month can't roll the month over (Feb 30 -> Mar 2).
		cal.set(Calendar.DAY_OF_MONTH, 1);
		// 设置年份
		cal.set(Calendar.YEAR, year);
		// 设置月份
		cal.set(Calendar.MONTH, month - 1);
		// 获取某月最大天数
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		// 设置日历中月份的最大天数
		cal.set(Calendar.DAY_OF_MONTH, lastDay);
		// 格式化日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String lastDayOfMonth = sdf.format(cal.getTime());

		return lastDayOfMonth;
	}

	public static String getMyPackName() {
		// Returns "" if the context lookup throws.
		String s = "";
		try {
			Context context = ContextUtil.getInstance();
			s = context.getPackageName();
		} catch (Exception e) {
		}
		return s;
	}

	// 设置悬浮窗位置
	public static void setfloatwindowpos(float h, int mode) {
		// Packs the height and move mode into one floatwinpos and posts it to the float window
		// service's handler.
		TFloatWinService.floatwinpos pos = new TFloatWinService.floatwinpos();
		pos.h = h;
		pos.isMove = mode;
		Message msg = TFloatWinService.msgHandler
				.obtainMessage(393218);
		msg.obj = pos;
		TFloatWinService.msgHandler.sendMessage(msg);
	}

	// 设置悬浮窗隐藏
	public static void setfloatwindowhide(int mode) {
		// Only isHide is set; the other fields keep their defaults.
		TFloatWinService.floatwinpos pos = new TFloatWinService.floatwinpos();
		pos.isHide = mode;
		Message msg = TFloatWinService.msgHandler
				.obtainMessage(393219);
		msg.obj = pos;
		TFloatWinService.msgHandler.sendMessage(msg);
	}

	// 更新包
	public static void updataJar(String version) {
		StartActivity.updataJar(version);
	}

	// 获取屏幕旋转方向
	public static int getrotatescreen() {
		// Returns the last value UserActivity stored; nothing is queried here.
		return UserActivity.rotatescreen;
	}

	public static String getRunActivityName() {
		String ActivityName = "";
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Reads the top activity of the most recent task; on newer platform versions
			// getRunningTasks reports only the caller's own tasks, and any failure is logged and
			// yields "".
			ActivityManager.RunningTaskInfo ruapp = am.getRunningTasks(1).get(0);
			ActivityName = ruapp.topActivity.getClassName();
		} catch (Exception e) {
			Log.e("ScreenCap", "ActivityName:" + e.getMessage());
		}
		return ActivityName;
	}
}
