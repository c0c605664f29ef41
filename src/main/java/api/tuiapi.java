/*
 * Gives callers access by name to the controls of UserActivity. Each getter scans
 * UserActivity.mControlIDList, which pairs a View with its name, for an entry whose name matches
 * and whose class maps through Utils.getGetControlType to the type code that getter accepts, then
 * reads the value straight from that view. Each setter leaves the view alone: it fills a Message
 * from UserActivity.msgHandler with a per-operation code in what, the control name in obj and the
 * new value in a Bundle, then sends it, so the change is applied later when the handler processes
 * its queue. A getter called right after a setter on the same control may therefore still see the
 * old value. When nothing matches, a getter shows an error box through tcapi.msgbox and returns a
 * sentinel.
 */
package api;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import app.test.dev.TButton;
import app.test.dev.TCheckBox;
import app.test.dev.TEditText;
import app.test.dev.TRadioButton;
import app.test.dev.TTextView;
import app.test.dev.UserActivity;
import app.test.dev.Utils;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static methods and no state of its own. All shared state lives in
 * UserActivity.mControlIDList and UserActivity.msgHandler, so both must exist before any method
 * here is called.
 */
public final class tuiapi {
	/* 
	 * 函数名 getedittext
	 * 功能 获取EditText文本框中的值
	 * 参数 name为EditText的名称
	 */
	public static String getedittext(String name){
		// getKey() gives a plain View, so it needs a cast to reach the control's own type.
		Map.Entry<View, String> obj;
		EditText et;
		// Walks the registered controls in the order the map's iterator gives them, so the cost
		// grows with the number of controls. The first entry that matches both name and type wins,
		// so with duplicate names the result depends on which one the iterator reaches first.
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	// A name match alone is not enough. The key's runtime class name must map to type
            	// code 3; any other entry is skipped and the search goes on, so a control of
            	// another kind that shares the name is never read here.
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==3){
					// Casts to the platform EditText, and only getText() is read from it.
					et = (EditText) obj.getKey();
					return et.getText().toString();
				}
            }
		}
		// Reached only when no entry had both the name and the accepted type. The box shows the
		// fixed prefix followed by the name that was passed in.
		tcapi.msgbox("错误的控件名称:"+name); 
		// The failure sentinel is a one-character string holding the NUL character, not an empty
		// string, so a caller that tests isEmpty() will not detect the failure. A control whose
		// text is exactly that character cannot be told apart from a miss.
		return "\0";
	}
	
	/**
	 * Queues a text change for the named edit field, with the value under key "text", and returns
	 * at once, before the text is applied. This method itself reports nothing for an unknown name.
	 */
	public static void setedittext(String name,String text){
		// obtainMessage takes a Message from the shared pool and binds it to msgHandler as its
		// target, so the sendMessage call below delivers it there.
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 65538;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("text", text);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/* 
	 * 函数名 getstatictext
	 * 功能 获取StaticText文本框中的值
	 * 参数 name为StaticText的名称
	 */
	public static String getstatictext(String name){
		// Runs the same search as getedittext, including type code 3 and the EditText cast, so it
		// reads the same kind of control and returns the same sentinel.
		Map.Entry<View, String> obj;
		EditText et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==3){
					et = (EditText) obj.getKey();
					return et.getText().toString();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Has the same shape as setedittext but its own message code. Which control kinds accept this
	 * code is decided by the handler.
	 */
	public static void setstatictext(String name,String text) {
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 131074;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("text", text);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Queues new button text under key "text". Each operation in this class uses its own message
	 * code, so a new operation needs a code that the handler also recognizes.
	 */
	public static void setbuttontext(String name,String text){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393218;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("text", text);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Reads button text directly from the view. It accepts only entries whose class maps to type
	 * code 1 and casts them to TButton.
	 */
	public static String getbuttontext(String name){
		Map.Entry<View, String> obj;
		TButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==1){
					et = (TButton) obj.getKey();
					return et.getText().toString();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Sends the image source string under key "src" unchanged. How it is interpreted is up to the
	 * handler.
	 */
	public static void setbuttonimage(String name,String src){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393219;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("src", src);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends the size as a float under key "size". getbuttontextsize reads getTextSize(), which the
	 * platform reports in pixels, so a value that is set and then read back need not be equal.
	 */
	public static void setbuttontextsize(String name,float size){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393220;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putFloat("size", size);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns the current text size in pixels, or 0 when no button has this name. That 0 is the
	 * only sign of failure.
	 */
	public static float getbuttontextsize(String name){
		Map.Entry<View, String> obj;
		TButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==1){
					et = (TButton) obj.getKey();
					return et.getTextSize();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return 0;
	}
	
	/**
	 * Sends the colour as an int under key "color". Whatever alpha it carries, the matching getter
	 * drops alpha when it reads the colour back.
	 */
	public static void setbuttontextcolor(String name,int color){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393221;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putInt("color", color);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Reads the colour directly from a type code 1 control and returns only its red, green and
	 * blue bits.
	 */
	public static int getbuttontextcolor(String name){
		Map.Entry<View, String> obj;
		TButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==1){
					et = (TButton) obj.getKey();
					// Logs both the masked and the raw colour at error level, under tag T_Lib_JNI,
					// every time this getter finds its button.
					Log.e("T_Lib_JNI", "0x00FFFFFF&et.getCurrentTextColor()"+(0x00FFFFFF&et.getCurrentTextColor()));
					Log.e("T_Lib_JNI", "et.getCurrentTextColor()"+et.getCurrentTextColor());
					// Masking with 0x00FFFFFF keeps red, green and blue only: an opaque 0xFF336699
					// becomes 0x336699, which is 3368601. The result is never negative, so it
					// stays distinct from the -1 failure value, even for opaque white, which comes
					// back as 16777215.
					return (0x00FFFFFF&et.getCurrentTextColor());
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return -1;
	}
	
	/**
	 * Sends the style as a string under key "style". The getter rebuilds a string from the
	 * typeface through Utils.getTextStyleString, so a value survives a set-and-get only as far as
	 * the handler and that helper agree.
	 */
	public static void setbuttontextstyle(String name,String style){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393222;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("style", style);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Describes the button's current Typeface as a string. getTypeface() may return null for a
	 * view with no explicit typeface, and that null is passed on to Utils.getTextStyleString as it
	 * is.
	 */
	public static String getbuttontextstyle(String name){
		Map.Entry<View, String> obj;
		TButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==1){
  					et = (TButton) obj.getKey();
  					return Utils.getTextStyleString(et.getTypeface()); 
  				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Queues new text for a text view under key "text". The matching getter accepts only type code
	 * 2 entries.
	 */
	public static void settextview(String name,String text){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393223;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("text", text);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Reads text from the first entry named name whose class maps to type code 2, after casting it
	 * to TTextView.
	 */
	public static String gettextview(String name){
		Map.Entry<View, String> obj;
		TTextView et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==2){
					et = (TTextView) obj.getKey();
					return et.getText().toString();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Sends two strings, "type" and "address", in one Bundle, so the handler receives both in a
	 * single message and can apply them together.
	 */
	public static void settextviewlinkmode(String name,String type, String address){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393224;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("type", type);
		bd.putString("address", address);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends a float size under key "size", the same key the button and check box size setters use.
	 * The message code alone tells the handler which control kind is meant.
	 */
	public static void settextviewsize(String name,float size){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393225;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putFloat("size", size);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns the pixel size of a type code 2 control, or 0 when none matches.
	 */
	public static float gettextviewsize(String name){
		Map.Entry<View, String> obj;
		TTextView et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==2){
					et = (TTextView) obj.getKey();
					return et.getTextSize();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return 0;
	}
	
	/**
	 * Sends an int colour under key "color" with this operation's own message code.
	 */
	public static void settextviewcolor(String name,int color){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393232;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putInt("color", color);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Uses the same alpha-dropping mask as getbuttontextcolor, without the logging, and returns -1
	 * on a miss.
	 */
	public static int gettextviewcolor(String name){
		Map.Entry<View, String> obj;
		TTextView et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==2){
					et = (TTextView) obj.getKey();
					return ((0x00ffffff)&et.getCurrentTextColor());
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return -1;
	}
	
	/**
	 * Sends a style string under key "style". It is read back through gettextviewstyle.
	 */
	public static void settextviewstyle(String name,String style){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393233;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("style", style);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Turns the text view's typeface into a string via Utils.getTextStyleString, or returns the
	 * NUL sentinel on a miss.
	 */
	public static String gettextviewstyle(String name){
		Map.Entry<View, String> obj;
		TTextView et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==2){
  					et = (TTextView) obj.getKey();
  					return Utils.getTextStyleString(et.getTypeface());
  				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Sends hint text under key "hint" with its own message code.
	 */
	public static void setedittexthint(String name,String hint){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393234;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("hint", hint);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends an int under key "number". What the number does to the field is applied by the
	 * handler, not here.
	 */
	public static void setedittextnumber(String name,int number){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393235;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putInt("number", number);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends a float size under key "size" for an edit field.
	 */
	public static void setedittextsize(String name,float size){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393236;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putFloat("size", size);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Unlike getedittext, this casts to TEditText. It therefore relies on every class that maps to
	 * type code 3 being a TEditText; a class that maps to 3 but is not one would throw
	 * ClassCastException at the cast.
	 */
	public static float getedittextsize(String name){
		Map.Entry<View, String> obj;
		TEditText et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==3){
					et = (TEditText) obj.getKey();
					return et.getTextSize();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return 0;
	}
	
	/**
	 * Sends an int colour under key "color" for an edit field.
	 */
	public static void setedittextcolor(String name,int color){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393237;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putInt("color", color);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns the edit field's colour with alpha masked off, or -1 when no type code 3 entry has
	 * this name.
	 */
	public static int getedittextcolor(String name){
		Map.Entry<View, String> obj;
		TEditText et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==3){
					et = (TEditText) obj.getKey();
					return (0x00FFFFFF)&et.getCurrentTextColor();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return -1;
	}
	
	/**
	 * Sends a style string under key "style" for an edit field.
	 */
	public static void setedittextstyle(String name,String style){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393238;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("style", style);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Reads the typeface of a type code 3 control through Utils.getTextStyleString, casting it to
	 * TEditText as getedittextsize does.
	 */
	public static String getedittextstyle(String name){
		Map.Entry<View, String> obj;
		TEditText et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==3){
  					et = (TEditText) obj.getKey();
  					return Utils.getTextStyleString(et.getTypeface());
  				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Sends a background source under key "src", the same key that setbuttonimage and
	 * setlinearlayoutbackground use. Only the message code tells the handler which one to apply.
	 */
	public static void setedittextbackground(String name,String src){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393268;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("src", src);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends the image source under key "src" for an image view.
	 */
	public static void setimageviewsrc(String name,String src){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393239;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("src", src);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends a separate source under key "upsrc", so the up and down images are set by two
	 * independent messages.
	 */
	public static void setimageviewupsrc(String name,String upsrc){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393269;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("upsrc", upsrc);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * The Bundle key is spelled "domsrc", matching the parameter. The handler must read that exact
	 * key, so renaming it on one side only would lose the value.
	 */
	public static void setimageviewdownsrc(String name,String domsrc){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393270;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("domsrc", domsrc);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Queues radio button text under key "text". The radio button getters below accept only type
	 * code 7 and cast to TRadioButton.
	 */
	public static void setradiobuttontext(String name,String text){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393240;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("text", text);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Reads text from the first type code 7 entry named name.
	 */
	public static String getradiobuttontext(String name){
		Map.Entry<View, String> obj;
		TRadioButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==7){
					et = (TRadioButton) obj.getKey();
					return et.getText().toString();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Sends the checked state as a boolean under key "selected".
	 */
	public static void setradiobuttonselected(String name,boolean selected){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393241;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putBoolean("selected", selected);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns isChecked(). false also serves as the failure value, so apart from the error box an
	 * unchecked button and an unknown name look the same to the caller.
	 */
	public static boolean getradiobuttonselected(String name){
		Map.Entry<View, String> obj;
		TRadioButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==7){
					et = (TRadioButton) obj.getKey();
					return et.isChecked();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return false;
	}
	
	/**
	 * Sends a float size under key "size" for a radio button.
	 */
	public static void setradiobuttonsize(String name,float size){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393248;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putFloat("size", size);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns the radio button's text size in pixels, or 0 on a miss.
	 */
	public static float getradiobuttonsize(String name){
		Map.Entry<View, String> obj;
		TRadioButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==7){
					et = (TRadioButton) obj.getKey();
					return et.getTextSize();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return 0;
	}
	
	/**
	 * Sends an int colour under key "color" for a radio button.
	 */
	public static void setradiobuttoncolor(String name,int color){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393249;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putInt("color", color);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns the radio button's colour with alpha masked off, or -1 on a miss.
	 */
	public static int getradiobuttoncolor(String name){
		Map.Entry<View, String> obj;
		TRadioButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==7){
					et = (TRadioButton) obj.getKey();
					return (0x00FFFFFF)&et.getCurrentTextColor();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return -1;
	}
	
	/**
	 * Sends a style string under key "style" for a radio button.
	 */
	public static void setradiobuttonstyle(String name,String style){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393250;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("style", style);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Describes the radio button's typeface through Utils.getTextStyleString.
	 */
	public static String getradiobuttonstyle(String name){
		Map.Entry<View, String> obj;
		TRadioButton et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==7){
  					et = (TRadioButton) obj.getKey();
  					return Utils.getTextStyleString(et.getTypeface());
  				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Queues check box text under key "text". The check box getters below accept only type code 6
	 * and cast to TCheckBox.
	 */
	public static void setcheckboxtext(String name,String text){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393251;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("text", text);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Reads text from the first type code 6 entry named name.
	 */
	public static String getcheckboxtext(String name){
		Map.Entry<View, String> obj;
		TCheckBox et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==6){
					et = (TCheckBox) obj.getKey();
					return et.getText().toString();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Sends the checked state as a boolean under key "selected", the same key the radio button
	 * setter uses, with a different message code.
	 */
	public static void setcheckboxselected(String name,boolean selected){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393252;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putBoolean("selected", selected);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns isChecked(), with the same ambiguity between false and a miss as
	 * getradiobuttonselected.
	 */
	public static boolean getcheckboxselected(String name){
		Map.Entry<View, String> obj;
		TCheckBox et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==6){
					et = (TCheckBox) obj.getKey();
					return et.isChecked();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return false;
	}
	
	/**
	 * Sends a float size under key "size" for a check box.
	 */
	public static void setcheckboxsize(String name,float size){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393253;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putFloat("size", size);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns the check box's pixel text size, or 0 on a miss.
	 */
	public static float getcheckboxsize(String name){
		Map.Entry<View, String> obj;
		TCheckBox et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==6){
					et = (TCheckBox) obj.getKey();
					return et.getTextSize();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return 0;
	}
	
	/**
	 * Sends an int colour under key "color" for a check box.
	 */
	public static void setcheckboxcolor(String name,int color){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393254;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putInt("color", color);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Returns the check box's colour with alpha masked off, or -1 on a miss.
	 */
	public static int getcheckboxcolor(String name){
		Map.Entry<View, String> obj;
		TCheckBox et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==6){
					et = (TCheckBox) obj.getKey();
					return (0x00FFFFFF)&et.getCurrentTextColor();
				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return -1;
	}
	
	/**
	 * Sends a style string under key "style" for a check box.
	 */
	public static void setcheckboxstyle(String name,String style){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393255;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("style", style);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Describes the check box's typeface through Utils.getTextStyleString, or returns the NUL
	 * sentinel on a miss.
	 */
	public static String getcheckboxstyle(String name){
		Map.Entry<View, String> obj;
		TCheckBox et;
		Iterator<Map.Entry<View, String>> iter = UserActivity.mControlIDList.entrySet().iterator();
		
		while(iter.hasNext()){ 
            obj = iter.next(); 
            if(obj.getValue().equals(name)){
            	if(Utils.getGetControlType(obj.getKey().getClass().getName())==6){
  					et = (TCheckBox) obj.getKey();
  					return Utils.getTextStyleString(et.getTypeface());
  				}
            }
		}
		tcapi.msgbox("错误的控件名称:"+name); 
		return "\0";
	}
	
	/**
	 * Sends a string under key "jumpway" for a web view. This class has no getter for it.
	 */
	public static void setwebviewjumpway(String name,String jumpway){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393256;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("jumpway", jumpway);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}

	/**
	 * Sends the address string under key "address" with its own message code. Nothing here checks
	 * or loads it.
	 */
	public static void setwebviewaddress(String name,String address){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393257;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("address", address);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends a boolean under key "visibility" rather than one of View's visibility constants, so
	 * turning it into a platform value is left to the handler. Its name does not tie it to any one
	 * control kind.
	 */
	public static void setVisibility(String name,boolean visibility){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393264;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putBoolean("visibility", visibility);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends an int colour under key "color" for a linear layout.
	 */
	public static void setlinearlayoutcolor(String name,int color){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393266;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putInt("color", color);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
	/**
	 * Sends a background source under key "src" for a linear layout, with its own message code.
	 */
	public static void setlinearlayoutbackground(String name,String src){
		Message msg = UserActivity.msgHandler.obtainMessage();
		msg.what = 393267;
		msg.obj = name;
		Bundle bd = new Bundle();
		bd.putString("src", src);
		msg.setData(bd);
		UserActivity.msgHandler.sendMessage(msg);
	}
	
}
