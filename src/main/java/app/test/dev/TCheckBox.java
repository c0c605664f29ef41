/*
 * A CheckBox that stores the name of its checked-change handler and image paths for the checked
 * and unchecked states. The image-path getters return an empty string when unset, while the
 * handler-name getter returns null.
 */
package app.test.dev;

import android.content.Context;
import android.widget.CheckBox;

public class TCheckBox extends CheckBox {

	public TCheckBox(Context context) {
		super(context);
	}
	private String OnCheckedChangeName;

	private String CheckedImagepath;
	private String UncheckedImagepath;
	public String getOnCheckedChangeName() {
		return OnCheckedChangeName;
	}
	public void setOnCheckedChangeName(String onCheckedChangeName) {
		OnCheckedChangeName = onCheckedChangeName;
	}
	public String getCheckedImagepath() {
		return CheckedImagepath == null ?"":CheckedImagepath;
	}
	public void setCheckedImagepath(String checkedImagepath) {
		CheckedImagepath = checkedImagepath;
	}
	public String getUncheckedImagepath() {
		return UncheckedImagepath == null ?"":UncheckedImagepath;
	}
	public void setUncheckedImagepath(String uncheckedImagepath) {
		UncheckedImagepath = uncheckedImagepath;
	}
}
