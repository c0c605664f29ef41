/*
 * A WebView that stores handler names for page start, page finish and load error, plus a jump way.
 * Only the jump way is checked: it must be internal (内部) or external (外部), and it reads as
 * external when unset.
 */
package app.test.dev;

import android.content.Context;
import android.webkit.WebView;

public class TWebView extends WebView {

	public TWebView(Context context) {
		super(context);
	}

	
	private String PageStarted;
	private String PageFinished;
	private String ReceivedError;
	private String JumpWay;
	
	public String getJumpWay() {
		return JumpWay == null?"外部":JumpWay;
	}
	public void setJumpWay(String jumpWay) {
		
		// Other values are ignored. For example, setJumpWay("内部") followed by setJumpWay("x")
		// still leaves 内部. The argument must not be null.
		if(jumpWay.equals("内部") || jumpWay.equals("外部"))
		this.JumpWay = jumpWay;
	}
	public String getPageStarted() {
		return PageStarted;
	}
	public void setPageStarted(String pageStarted) {
		PageStarted = pageStarted;
	}
	public String getPageFinished() {
		return PageFinished;
	}
	public void setPageFinished(String pageFinished) {
		PageFinished = pageFinished;
	}
	public String getReceivedError() {
		return ReceivedError;
	}
	public void setReceivedError(String receivedError) {
		ReceivedError = receivedError;
	}
	
}
