/*
 * Stand-in for the native T-script engine, which can't be had here. It holds only the members the
 * app calls, logs each call under the tag "tlib" and works from its input alone: it runs no
 * script, so dofun answers "ok", the screen shot is a blank one-colour bitmap, and nothing can be
 * read from it by ocr or findtext.
 */
package com.xxf.tc.Activity;

import android.util.DisplayMetrics;
import android.util.Log;

import api.ContextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class tlib {
	private static final String TAG = "tlib";
	private static String debugHost = "";
	private static int debugPort = 0;
	private static int debugRing = 0;

	public static byte[] dofun(String name) {
		Log.i(TAG, "dofun " + name);
		return "ok".getBytes(StandardCharsets.UTF_8);
	}

	public static void setIME(String ime) {
		Log.i(TAG, "setIME " + ime);
	}

	public static void stop() {
		Log.i(TAG, "stop");
	}

	public static void exit() {
		Log.i(TAG, "exit");
	}

	public static void SendDebugEndCmd() {
		Log.i(TAG, "SendDebugEndCmd");
	}

	/**
	 * Writes a 24-bit BMP of the display's size in one colour to path.
	 */
	public static void screenshot(String path, int mode, int ptMode) {
		Log.i(TAG, "screenshot " + path + " " + mode + " " + ptMode);
		DisplayMetrics dm = ContextUtil.getInstance().getResources().getDisplayMetrics();
		int w = dm.widthPixels, h = dm.heightPixels;
		int rowSize = (w * 3 + 3) / 4 * 4;
		ByteBuffer bmp = ByteBuffer.allocate(54 + rowSize * h).order(ByteOrder.LITTLE_ENDIAN);
		bmp.put((byte) 'B').put((byte) 'M').putInt(bmp.capacity()).putInt(0).putInt(54);
		bmp.putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24)
				.putInt(0).putInt(rowSize * h).putInt(2835).putInt(2835).putInt(0).putInt(0);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < rowSize; x++) {
				bmp.put(x < w * 3 ? (byte) 0x80 : 0);
			}
		}
		try (OutputStream out = new FileOutputStream(path)) {
			out.write(bmp.array());
		} catch (IOException e) {
			Log.e(TAG, "screenshot " + e.getMessage());
		}
	}

	public static String ocr(String dictPath, String colorsInfo) {
		Log.i(TAG, "ocr " + dictPath + " " + colorsInfo);
		return "";
	}

	public static String findtext(String dictPath, String colorsInfo) {
		Log.i(TAG, "findtext " + dictPath + " " + colorsInfo);
		return "";
	}

	/**
	 * The names of the functions defined in src ("function NAME("), joined by "|".
	 */
	public static String scanSrcToFunlist(String src) {
		Log.i(TAG, "scanSrcToFunlist");
		List<String> names = new ArrayList<String>();
		Matcher m = Pattern.compile("function\\s+(\\w+)\\s*\\(").matcher(src);
		while (m.find()) {
			names.add(m.group(1));
		}
		return String.join("|", names);
	}

	public static void SetWindosDebugHost(String ip, int port, int ring) {
		Log.i(TAG, "SetWindosDebugHost " + ip + ":" + port + " " + ring);
		debugHost = ip;
		debugPort = port;
		debugRing = ring;
	}

	public static String GetDebugHostIpAndPort() {
		return debugHost + ":" + debugPort;
	}

	/**
	 * Unzips the task package pkgFile into destDir when the package exists.
	 */
	public static void unExtractTapProj(String libPath, String pkgFile, String destDir) {
		Log.i(TAG, "unExtractTapProj " + libPath + " " + pkgFile + " " + destDir);
		if (!new File(pkgFile).exists()) {
			return;
		}
		try (ZipInputStream zin = new ZipInputStream(new FileInputStream(pkgFile))) {
			byte[] buf = new byte[8192];
			ZipEntry e;
			while ((e = zin.getNextEntry()) != null) {
				File f = new File(destDir, e.getName());
				if (e.isDirectory()) {
					f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(f)) {
					int n;
					while ((n = zin.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				}
			}
		} catch (IOException ex) {
			Log.e(TAG, "unExtractTapProj " + ex.getMessage());
		}
	}
}
