/*
 * A Button that stores the names of its click and long-click handlers and the paths of its pressed
 * (Domimage) and released (UPimage) images. Plain getters and setters; each value stays null until
 * it is set.
 */
package app.test.dev;

import android.content.Context;
import android.widget.Button;

public class TButton extends Button {

	public TButton(Context context) {
		super(context);
	}

	private String OnClickName;

	private String OnLongClickName;
	private String Domimage;
	private String UPimage;
	public String getOnClickName() {
		return OnClickName;
	}

	public void setOnClickName(String onClickName) {
		OnClickName = onClickName;
	}

	public String getOnLongClickName() {
		return OnLongClickName;
	}

	public void setOnLongClickName(String onLongClickName) {
		OnLongClickName = onLongClickName;
	}

	public String getDomimage() {
		return Domimage;
	}

	public void setDomimage(String domimage) {
		Domimage = domimage;
	}

	public String getUPimage() {
		return UPimage;
	}

	public void setUPimage(String uPimage) {
		UPimage = uPimage;
	}
}
