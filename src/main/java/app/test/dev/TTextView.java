/*
 * A TextView that stores a link mode, a link address, and names for click and long-click handlers.
 * Only the link mode is checked: it accepts five fixed values (phone, mail, network, SMS and
 * default, written in Chinese) and ignores any other.
 */
package app.test.dev;

import android.content.Context;
import android.widget.TextView;

public class TTextView extends TextView {
	public TTextView(Context context) {
		super(context);
	}

	private String TextLinKmode = null; 

	private String TextLinaddress  ;
	public String getTextLinKmode() {
		return TextLinKmode;
	}
	public void setTextLinKmode(String textLinKmode) {
		// The argument must not be null. A value outside the five leaves the previous mode in
		// place, which starts as null.
		if(textLinKmode.equals("电话")||textLinKmode.equals("邮件")||textLinKmode.equals("网络")||textLinKmode.equals("短信")||textLinKmode.equals("默认"))
		TextLinKmode = textLinKmode;
	}
	public String getTextLinaddress() {
		return TextLinaddress;
	}
	public void setTextLinaddress(String textLinaddress) {
		TextLinaddress = textLinaddress;
	}
	
	private String OnClickName;
	
	private String OnLongClickName;
	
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
	
	
}
