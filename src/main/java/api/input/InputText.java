/*
 * The app's input method. While it lives, getHandler() hands out a handler that commits the text
 * of a what=1 message into the current input connection (tcapi.inputText).
 */
package api.input;

import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputConnection;

public class InputText extends InputMethodService {
	private static Handler handler = null;

	public static Handler getHandler() {
		return handler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					InputConnection ic = getCurrentInputConnection();
					if (ic != null) {
						ic.commitText((String) msg.obj, 1);
					}
				}
			}
		};
	}

	@Override
	public void onDestroy() {
		handler = null;
		super.onDestroy();
	}
}
