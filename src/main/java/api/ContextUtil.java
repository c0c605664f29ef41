/*
 * The app's Application. It keeps itself in a static field on create, so code without a context of
 * its own (tcapi, Utils, the services) reaches the app through getInstance().
 */
package api;

import android.app.Application;

public class ContextUtil extends Application {
	private static ContextUtil instance;

	public static ContextUtil getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
