/*
 * The app's runtime state shared by the activities, the services and the script API.
 */
package com.xxf.tc.Activity;

public class T_RuntimeManager {
	/**
	 * True while UserActivity lives.
	 */
	public static boolean isUserActivityLoad = false;
	/**
	 * The folder where the running task's files are extracted.
	 */
	public static String localcache = "";
}
