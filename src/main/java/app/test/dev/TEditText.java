/*
 * An EditText that stores the names of its get-focus, lose-focus and text-changed handlers and the
 * paths of the images shown at its left and right. Plain getters and setters; each value stays
 * null until it is set.
 */
package app.test.dev;

import android.content.Context;
import android.widget.EditText;

public class TEditText extends EditText {

	public TEditText(Context context) {
		super(context);
	}
	private String OnGetFocusName;
	private String OnLoseFocusName;
	private String ImageVentLeft;
	private String ImageVentRight;
	private String AddTextChangedName;
	public String getOnGetFocusName() {
		return OnGetFocusName;
	}
	public void setOnGetFocusName(String onGetFocusName) {
		OnGetFocusName = onGetFocusName;
	}
	public String getOnLoseFocusName() {
		return OnLoseFocusName;
	}
	public void setOnLoseFocusName(String onLoseFocusName) {
		OnLoseFocusName = onLoseFocusName;
	}
	public String getImageVentLeft() {
		return ImageVentLeft;
	}
	public void setImageVentLeft(String imageVentLeft) {
		ImageVentLeft = imageVentLeft;
	}
	public String getImageVentRight() {
		return ImageVentRight;
	}
	public void setImageVentRight(String imageVentRight) {
		ImageVentRight = imageVentRight;
	}
	public String getAddTextChangedName() {
		return AddTextChangedName;
	}
	public void setAddTextChangedName(String addTextChangedName) {
		AddTextChangedName = addTextChangedName;
	}
}
