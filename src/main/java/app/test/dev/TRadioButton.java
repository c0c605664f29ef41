/*
 * A RadioButton that stores handler names for checked-change and click, a group name (the
 * layout's isInclex attribute), and image paths for the checked and unchecked states. The
 * group-name and image-path getters return an empty string when unset, while the two handler-name
 * getters return null.
 */
package app.test.dev;

import android.content.Context;
import android.widget.RadioButton;

public class TRadioButton extends RadioButton {

	public TRadioButton(Context context) {
		super(context);
	}
	private String onCheckedChangeName;
	private String OnClickName;
	
	private String CheckedImagepath;
	private String UncheckedImagepath;
	public String getOnCheckedChangeName() {
		return onCheckedChangeName;
	}
	public void setOnCheckedChangeName(String onCheckedChangeName) {
		this.onCheckedChangeName = onCheckedChangeName;
	}
	
	
	public String getOnClickName() {
		return OnClickName;
	}
	public void setOnClickName(String onClickName) {
		OnClickName = onClickName;
	}
	private String groupName;
	/**
	 * Unset reads as an empty string, not null, unlike the handler-name getters above.
	 */
	public String getGroupName() {
		return groupName ==null?"":groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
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
