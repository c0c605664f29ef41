/*
 * Static helpers that connect the app's custom widgets (TTextView, TCheckBox, TRadioButton,
 * TWebView, TEditText, TButton, TImageView) to runtime behaviour. They also convert layout
 * attributes between Android constants and the Chinese labels shown to users, and handle plain
 * file and project-folder work. Most listeners read a callback name stored on the widget and pass
 * it to tlib.dofun when the event fires. Every image path goes through getImagepath, which
 * resolves an "rc:" prefix against UserActivity.g_CurrentRcPath, so that path must be set before
 * images load. newProj reads the shared g_AppProjlistPath, which must be assigned before it is
 * called.
 */
package app.test.dev;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import api.ContextUtil;
import api.tcapi;

import com.xxf.tc.Activity.T_RuntimeManager;
import com.xxf.tc.Activity.tlib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 工具类
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Utils {
	/**
	 * 定义项目参数
	 */
	public static String g_AppProjlistPath = "";

	/*****************************************************************************************************************************************/
	/**
	 * 流复制
	 * @param is
	 * @param out
	 */
	public static void CopyStream(InputStream is, OutputStream out) throws IOException {
		// Copies in 1024-byte chunks until read returns -1, then closes both streams, so callers
		// must not reuse them. A read or write error closes both streams too and reaches the
		// caller.
		try {
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf, 0, 1024)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			is.close();
			out.close();
		}
	}

	/****************** 判断控件属性方法 *******************************************************************************************************************************/


	/**
	 * 获取控件宽度,高度的值(供属性getWidthstring,getHeightstring调用)
	 * @param a
	 * @return
	 */
	public static String getWidthHeightValueString(int a) {
		// Inverse of getWidthHeightValueByString: FILL_PARENT (-1) becomes "填充" (fill),
		// WRAP_CONTENT (-2) becomes "匹配内容" (wrap content), and any other value such as 120 becomes
		// the digits "120".
		String widthheightstring = "";
		if (a == LinearLayout.LayoutParams.FILL_PARENT)// 填充
		{
			widthheightstring = "填充";
		} else if (a == LinearLayout.LayoutParams.WRAP_CONTENT)// 匹配内容
		{
			widthheightstring = "匹配内容";
		} else
		{
			widthheightstring = String.valueOf(a);
		}
		return widthheightstring;
	}

	/**
	 * 获取控件宽度,高度的值(供属性getWidth,getHeight调用)
	 * @param a
	 * @return
	 */
	public static int getWidthHeightValueByString(String a) {
		// Starts at FILL_PARENT, so an unrecognised label such as "abc" or "-5" falls back to
		// fill; the regex accepts only unsigned digits, e.g. "120" gives 120.
		int widthheight = LinearLayout.LayoutParams.FILL_PARENT;
		if (a.equals("填充")) {
			widthheight = LinearLayout.LayoutParams.FILL_PARENT;
		} else if (a.equals("匹配内容")) {
			widthheight = LinearLayout.LayoutParams.WRAP_CONTENT;
		} else if (a.matches("\\d+")) {// 判断是否数字
			// Integer.valueOf throws NumberFormatException for a digit string too large for an
			// int, e.g. "99999999999".
			widthheight = Integer.valueOf(a);
		}

		return widthheight;
	}

	/**
	 * 获取控件布局方向int>string(供属性getOrientation调用)
	 * @param a
	 * @return
	 */
	public static String getGetOrientationString(int a) {
		// VERTICAL (1) maps to "纵向排列", HORIZONTAL (0) to "横向排列", and any other int to the "默认值"
		// label.
		String orientation = "";
		if (a == LinearLayout.VERTICAL) {
			orientation = "纵向排列";
		} else if (a == LinearLayout.HORIZONTAL) {
			orientation = "横向排列";

		} else// 默认值
		{
			orientation = "默认值";
		}
		return orientation;
	}

	/**
	 * 获取控件文字样式int>string
	 * @param a
	 * @return
	 */
	public static String getTextStyleString(Typeface a) {
		// A null typeface counts as normal; only a style equal to Typeface.BOLD gives "粗体", so
		// every other style value, including ITALIC and BOLD_ITALIC, falls through to "正常".
		String style = "正常";
		if(a==null)
		{
			style="正常";
		}else
		{
			style = "";
			int styleInt = a.getStyle();
			Log.d("文字样式", "值" + styleInt);
			if (styleInt == Typeface.BOLD) {
				style = "粗体";
			}
			if (style.isEmpty()) {
				style = "正常";
			}
		}

		return style;
	}

	/****************** 判断控件属性方法***************************************************************************************************************************/

	/**
	 * 加入链接
	 * @param tx
	 * @param f
	 */
	public static void setTextLink(TTextView tx,int f)
	{
		// Links are applied only when the mode is set and is not "默认", the address is non-empty,
		// and getTextLinkByString knows the mode. If any of these fails, nothing changes.
		if(tx.getTextLinKmode()!=null&&!tx.getTextLinKmode().equals("默认")) {
			if(tx.getTextLinaddress()!=null&&!tx.getTextLinaddress().equals("")&&getTextLinkByString(tx.getTextLinKmode())!=null) {
				// f==1 makes the whole text one clickable URLSpan of prefix plus address, e.g.
				// mode "电话" with address "123" gives "tel:123". Any f other than 0 or 1 does
				// nothing.
				if(f==1) {
					SpannableString spanText = new SpannableString(tx.getText());
					spanText.setSpan(new URLSpan(getTextLinkByString(tx.getTextLinKmode()) + tx.getTextLinaddress()), 0, tx.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tx.setText(spanText);
					// LinkMovementMethod is what turns a tap on the URLSpan into opening the link;
					// without it the span is only drawn.
					tx.setMovementMethod(LinkMovementMethod.getInstance());
				}
				else if (f==0){
					// f==0 only styles the text and attaches no URL. It colours characters from 0
					// up to the length of the mode label, or of a shorter text, blue, then
					// underlines the whole text.
					SpannableString spanText = new SpannableString(tx.getText());
					ForegroundColorSpan span = new ForegroundColorSpan(Color.BLUE);
					spanText.setSpan(span, 0, Math.min(tx.getTextLinKmode().length(), tx.getText().length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					UnderlineSpan sp = new UnderlineSpan();
					spanText.setSpan(sp, 0, tx.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					tx.setText(spanText);
					tx.setMovementMethod(LinkMovementMethod.getInstance());
				}
			}
		}
		else
			tx.setText(tx.getText());

	}

	/**
	 * 获取链接类型对应字符串
	 * @param str
	 * @return
	 */
	public static String getTextLinkByString(String str)
	{
		// Maps the four mode labels to URI scheme prefixes. Any other label returns null, which
		// setTextLink treats as "do not link".
		String mCurr_Mode = null;
		if(str.equals("电话"))
		{
			mCurr_Mode = "tel:";
		}else if(str.equals("邮件"))
		{
			mCurr_Mode = "mailto:";
		}else if(str.equals("网络"))
		{
			mCurr_Mode = "http://";
		}else if(str.equals("短信"))
		{
			mCurr_Mode = "sms:";
		}
		return mCurr_Mode;
	}

	/**
	 * 处理相对路径
	 * @param relativepath
	 * @return
	 */
	public static String getImagepath(String relativepath)
	{
		// For "rc:name", the text between the first and second colon is appended to
		// UserActivity.g_CurrentRcPath, e.g. "rc:a.png" gives g_CurrentRcPath + "a.png". Any other
		// non-empty string is returned unchanged as a full path, and null or "" returns null.
		if(relativepath!=null&&!relativepath.equals("")&&relativepath.startsWith("rc:")) {
			String imagepath = UserActivity.g_CurrentRcPath + relativepath.split(":")[1];
			return imagepath;
		}
		else if(relativepath!=null&&!relativepath.equals(""))
			return relativepath;
		else
			return null;

	}

	/**
	 * 替换CheckBox图片
	 */
	public static void ChangeCheckBox(TCheckBox cb,Context mContext)
	{
		// The initial image is set only when both paths are non-empty. The listener below is
		// attached regardless, so the configured callback still runs on a box without images.
		if(!cb.getCheckedImagepath().equals("") && !cb.getUncheckedImagepath().equals(""))
		{
			//当前开启,开启图片
			if(cb.isChecked()) {
				cb.setButtonDrawable(Drawable.createFromPath(getImagepath(cb.getCheckedImagepath())));
			}
			else
				cb.setButtonDrawable(Drawable.createFromPath(getImagepath(cb.getUncheckedImagepath())));//当前关闭,关闭图片
		}
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if(cb.getOnCheckedChangeName()!= null && !cb.getOnCheckedChangeName().equals("")) {
					// The callback is forwarded before the image swap, so it runs for both
					// checking and unchecking.
					tlib.dofun(cb.getOnCheckedChangeName());
				}
				ChangeCheckBoxImage(cb,isChecked);

			}
		});
	}

	public static void ChangeCheckBoxImage(TCheckBox cb,boolean isChecked)
	{
		// Picks the checked or unchecked image from isChecked. If either path is empty it only
		// logs and leaves the current drawable in place.
		if(!cb.getCheckedImagepath().equals("") && !cb.getUncheckedImagepath().equals(""))
		{
			Log.i("Ly_ChangeheckBoxImage", cb.getCheckedImagepath() + "=" + cb.getUncheckedImagepath());
			Log.i("Ly_isChecked", isChecked+"");
			if(isChecked)
				//当前开启,开启图片
				cb.setButtonDrawable(Drawable.createFromPath(getImagepath(cb.getCheckedImagepath())));
			else
				cb.setButtonDrawable(Drawable.createFromPath(getImagepath(cb.getUncheckedImagepath())));//当前关闭,关闭图片
		}else
			Log.i("Ly_ChangeheckBoxImage", cb.getCheckedImagepath() + "=" + cb.getUncheckedImagepath());

	}

	/**
	 * 替换RadioButton图片
	 */
	public static void SetRadioButtonListener(TRadioButton rb,final List<TRadioButton> mRadioButtonlist)
	{
		// Sets the starting image from the current checked state, then installs a listener that
		// does the grouping by hand instead of relying on a RadioGroup.
		if(!rb.getCheckedImagepath().equals("") && !rb.getUncheckedImagepath().equals("")){
			//当前开启,开启图片
			if(rb.isChecked()) {
				rb.setButtonDrawable(Drawable.createFromPath(getImagepath(rb.getCheckedImagepath())));
			}
			else
				rb.setButtonDrawable(Drawable.createFromPath(getImagepath(rb.getUncheckedImagepath())));//当前关闭,关闭图片
		}
		rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				TRadioButton rrb = (TRadioButton) buttonView;
				if(isChecked)
				{
					// When this button becomes checked, every other button in the list with the
					// same getGroupName value is unchecked. Each of those setChecked(false) calls
					// fires that button's own listener, if one is attached, which swaps in its
					// unchecked image.
					for(TRadioButton TrB:mRadioButtonlist)
					{
						// Reference comparison, so the button that triggered the event is never
						// unchecked by its own loop.
						if(TrB!=rrb)
						{
							if(rrb.getGroupName().equals(TrB.getGroupName()))
							{
								Log.i("Ly_SetRadioButtonListener_IsInclex","把radiobutton换空");
								TrB.setChecked(false);
							}

						}
					}

				}
				Log.i("Ly_SetRadioButtonListener_ChangeRadioButtonImage1","是否开始换图片");
				ChangeRadioButtonImage(rrb, isChecked);
			}
		});
	}

	public static void ChangeRadioButtonImage(TRadioButton rb,boolean isChecked)
	{
		// Same image rule as ChangeCheckBoxImage: both paths must be non-empty, otherwise only a
		// log line is written.
		if(!rb.getCheckedImagepath().equals("") && !rb.getUncheckedImagepath().equals(""))
		{
			Log.i("Ly_ChangeRadioButtonImage1", rb.getCheckedImagepath() + "=" + rb.getUncheckedImagepath());
			Log.i("Ly_isChecked", isChecked+"");
			if(isChecked)
				//当前开启,开启图片
				rb.setButtonDrawable(Drawable.createFromPath(getImagepath(rb.getCheckedImagepath())));
			else
				rb.setButtonDrawable(Drawable.createFromPath(getImagepath(rb.getUncheckedImagepath())));//当前关闭,关闭图片
		}else
			Log.i("Ly_ChangeRadioButtonImage1", rb.getCheckedImagepath() + "=" + rb.getUncheckedImagepath());

	}

	/**
	 * 替换RadioButton图片和监听器
	 */
	public static void ChangeRadioButton(Context context,final List<TRadioButton> mRadioButtonlist)
	{
		// Only buttons with a non-empty callback name get the starting image and a listener.
		// Buttons without one are left as they are, though a sibling's listener can still uncheck
		// them.
		for(final TRadioButton rb : mRadioButtonlist)
		{
			if(rb.getOnCheckedChangeName()!= null && !rb.getOnCheckedChangeName().equals("")) {
				if(!rb.getCheckedImagepath().equals("") && !rb.getUncheckedImagepath().equals("")){
					//当前开启,开启图片
					if(rb.isChecked()) {
						rb.setButtonDrawable(Drawable.createFromPath(getImagepath(rb.getCheckedImagepath())));
					}
					else
						rb.setButtonDrawable(Drawable.createFromPath(getImagepath(rb.getUncheckedImagepath())));//当前关闭,关闭图片
				}
				// This replaces any listener installed earlier, such as one from
				// SetRadioButtonListener, because a CompoundButton holds a single checked-change
				// listener.
				rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// Runs on every state change, including the unchecks caused by the loop
						// below, so one tap can trigger the callbacks of several buttons: the
						// newly checked one and the one it displaced.
						tlib.dofun(rb.getOnCheckedChangeName());
						TRadioButton rrb = (TRadioButton) buttonView;
						if(isChecked)
						{
							for(TRadioButton TrB:mRadioButtonlist)
							{
								if(TrB!=rrb)
								{
									if(rrb.getGroupName().equals(TrB.getGroupName()))
									{
										Log.i("Ly_ChangeRadioButton_IsInclex","把radiobutton换空");
										TrB.setChecked(false);
									}

								}
							}

						}
						Log.i("Ly_ChangeRadioButton_ChangeRadioButtonImage1","是否开始换图片");
						ChangeRadioButtonImage(rrb, isChecked);
					}
				});
			}
		}

	}
	public static void WebViewClient(final TWebView webView,final Context context)
	{
		// Installs a WebViewClient that routes link navigation and forwards page lifecycle events
		// to the widget's configured callbacks.
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// "外部" (external) sends the URL to an ACTION_VIEW intent; any other value loads it
				// in the same WebView. Returning true in both cases tells the WebView this method
				// handled the navigation itself. No FLAG_ACTIVITY_NEW_TASK is added, so context
				// must be an Activity.
				if(webView.getJumpWay().equals("外部"))
				{
					Uri issuedUri = Uri.parse(url);
					Intent it = new Intent(Intent.ACTION_VIEW, issuedUri);
					context.startActivity(it);
				}else
					view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Each lifecycle hook calls its callback only when the name is non-empty, and
				// calls super afterwards.
				if(webView.getPageStarted()!=null&&!webView.getPageStarted().equals(""))
					tlib.dofun(webView.getPageStarted());
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if(webView.getPageFinished()!=null&&!webView.getPageFinished().equals(""))
					tlib.dofun(webView.getPageFinished());
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if(webView.getReceivedError()!=null&&!webView.getReceivedError().equals(""))
					tlib.dofun(webView.getReceivedError());
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});

	}

	//解决与Scrollview的滑动冲突
	public static void WebViewFocue(WebView webview,final ScrollView scrollview,LinearLayout.LayoutParams pa)
	{
		// The touch listener is added only when the height is not WRAP_CONTENT, i.e. fixed or
		// fill. A wrap-content WebView is presumed to grow with its content and not to need
		// scrolling of its own.
		if(pa.height!=LinearLayout.LayoutParams.WRAP_CONTENT)
			webview.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// While a finger is down or moving, the parent ScrollView is told not to
					// intercept, so the WebView scrolls itself. ACTION_UP gives interception back.
					// Returning false still lets the WebView handle the event.
					if (event.getAction() == MotionEvent.ACTION_UP)
						scrollview.requestDisallowInterceptTouchEvent(false);
					else
						scrollview.requestDisallowInterceptTouchEvent(true);
					return false;
				}

			});
	}

	public static void EditTextFocusChange(final TEditText et,Context context)
	{
		// The listener is installed when either name is non-null. Unlike the other helpers here,
		// an empty string is not filtered out and is still passed to tlib.dofun.
		if (et.getOnGetFocusName() != null || et.getOnLoseFocusName() != null) {
			et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						if (et.getOnGetFocusName() != null)
							tlib.dofun(et.getOnGetFocusName());
					} else {
						if (et.getOnLoseFocusName() != null)
							tlib.dofun(et.getOnLoseFocusName());
					}
				}
			});
		}
	}


	/**
	 * 解析文字环绕
	 * @param str
	 * @return
	 */
	public static SpannableString parsetextwarp(String str)
	{
		// Input format: text, then segments each introduced by "/#" and starting with a
		// single-quoted image path, optionally followed by more text. Example: "ab/#'rc:x.png'cd"
		// splits into ["ab", "'rc:x.png'cd"], giving image path "rc:x.png" and text "cd".
		List<TextWrapSegment> segments = new ArrayList<TextWrapSegment>();
		String[ ] split;
		int i=0;
		split=str.split("/#");
		if(!split[0].equals("")) {
			segments.add(new TextWrapSegment("文字" + i, split[0]));
		}
		for(i=1;i<split.length;i++)
		{
			// A segment ending in a quote is a bare image. Otherwise the path runs from index 1 to
			// the last quote and the rest is text. Each non-empty segment must contain a quote, or
			// substring(1, -1) throws.
			if(split[i].startsWith("'")&&split[i].endsWith("'"))
			{
				segments.add(new TextWrapSegment("图片"+i, split[i].substring(1,split[i].length()-1)));
			}
			else if(!split[i].equals(""))
			{
				segments.add(new TextWrapSegment("图片"+i, split[i].substring(1,split[i].lastIndexOf("'"))));
				segments.add(new TextWrapSegment("文字"+i, split[i].substring(split[i].lastIndexOf("'")+1,split[i].length())));
			}
		}
		SpannableString spanString=new SpannableString(str);
		int conn=0;
		// Only image entries are used here; text entries stay visible as the original characters.
		// The scan assumes single quotes appear only around image paths, because every quote found
		// advances the position.
		for(TextWrapSegment seg:segments)
		{
			if(seg.getKind().startsWith("图片")) {
				// 图片范围从"/#"开始,到结束的单引号为止
				conn = str.indexOf("'", conn);
				// Tracing "ab/#'rc:x.png'cd": the first quote is at 4, so start = 2 (the "/"). The
				// closing quote is at 13, so end = 14. The span covers "/#'rc:x.png'", which the
				// image replaces on screen.
				int start = conn - 2;
				conn++;
				conn = str.indexOf("'", conn);
				int end = conn + 1;
				conn++;
				Drawable drawable = Drawable.createFromPath(Utils.getImagepath(seg.getContent()));
				// If the file cannot be decoded, no span is set and the raw marker text stays
				// visible.
				if (drawable != null) {
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
					spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return 	 spanString;

	}

	/**
	 * 获取输入类型int>string
	 * @param tE
	 * @return
	 */
	public static int getTextTypeByString(String tE){
		// Unknown labels keep plain text. The password label gives TYPE_CLASS_TEXT (1) OR
		// TYPE_TEXT_VARIATION_PASSWORD (0x80), which is 129.
		int cMode= InputType.TYPE_CLASS_TEXT;// 默认控制模式
		if (tE.equals("密码框"))// 密码框
		{
			cMode = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
		} else if (tE.equals("数字框"))// 数字框
		{
			cMode = InputType.TYPE_CLASS_NUMBER;
		} else if (tE.equals("默认")) {
			cMode = InputType.TYPE_CLASS_TEXT;
		}

		return cMode;
	}

	/**
	 * 获取控件对齐方式
	 * @param a
	 * @return
     */
	public static String getGravityValueString(int a) {
		// VERTICAL_GRAVITY_MASK (0x70) keeps the vertical bits and HORIZONTAL_GRAVITY_MASK (0x07)
		// the horizontal ones. Example: TOP|LEFT = 0x30|0x03 = 0x33 gives "顶部 左对齐". CENTER
		// (0x11) matches the exact check and yields just " 居中". Labels are space-separated, so a
		// result that does not begin with "顶部" has a leading space.
		String align = "";
		if ((a&Gravity.VERTICAL_GRAVITY_MASK)== Gravity.TOP) {
			align += "顶部";
		} else if ((a&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM)// 底部
		{
			align += " 底部";

		}

		if ((a&Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
			align += " 左对齐";
		} else if ((a&Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)// 右对齐
		{
			align += " 右对齐";
		}

		if (a == Gravity.CENTER)// 居中
		{
			align += " 居中";
		} else {
			if ( (a&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL)// 居中
			{
				align += " 纵向居中";
			}

			if ( (a&Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL)// 居中
			{
				align += " 横向居中";
			}
		}
		if (a == Gravity.FILL)// 填充
		{
			align += " 填充";
		} else {
			if ((a&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL)// 填充
			{
				align += " 纵向填充";
			}

			if ( (a&Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL)// 填充
			{
				align += " 横向填充";
			}
		}
		return align;
	}

	/**
	 * 获取控件对齐方式对应数值
	 * @param al
	 * @return
	 */
	public static int getGravityValueByString(String al)
	{
		// Builds the value with contains checks, so it accepts the space-joined output of
		// getGravityValueString. Example: "顶部 左对齐" gives TOP|LEFT = 0x33. The plain "居中" and
		// "填充" labels must stand as whole words, so that "纵向居中" or "纵向填充" is read as the
		// one axis. Unmatched input returns 0.
		int alignvalue=0;
		if (al.contains("顶部")) {
			alignvalue = Gravity.TOP;
		} else if (al.contains("底部"))// 底部
		{
			alignvalue = Gravity.BOTTOM;

		}

		if ((al.contains("左对齐"))) {
			alignvalue |= Gravity.LEFT;
		} else if ((al.contains("右对齐")))// 右对齐
		{
			alignvalue |= Gravity.RIGHT;
		}

		if ((" " + al + " ").contains(" 居中 "))// 居中
		{
			alignvalue |= Gravity.CENTER;
		} else {
			if ( al.contains("纵向居中"))// 居中
			{
				alignvalue |= Gravity.CENTER_VERTICAL;
			}

			if ( al.contains("横向居中"))// 居中
			{
				alignvalue |= Gravity.CENTER_HORIZONTAL;
			}
		}
		if ((" " + al + " ").contains(" 填充 "))// 填充
		{
			alignvalue |= Gravity.FILL;
		} else {
			if (al.contains("纵向填充"))// 填充
			{
				alignvalue |= Gravity.FILL_VERTICAL;
			}

			if (al.contains("横向填充"))// 填充
			{
				alignvalue |= Gravity.FILL_HORIZONTAL;
			}
		}
		return alignvalue;
	}


	/****************** 获取控件类型、文件读写、JAVA实现T语言方法**********************************************************************************/

	/**
	 * 获控件类型int
	 * @param name
	 * @return
	 */
	public static int getGetControlType(String name)
	{
		// Compares the full class name with the app package plus the widget class name.
		// LinearLayout is matched by its framework name, and any unknown name returns 0. Code 6
		// (checkbox) is tested last but is not positional.
		Log.d("线程布局名称:", name);
		int type=0;
		String PackName = tcapi.getMyPackName();
		if (name.equals(PackName+".TButton"))// 按钮
			type=1;
		else if (name.equals(PackName+".TTextView"))// 文本控件
			type=2;
		else if (name.equals(PackName+".TEditText"))// 编辑框
			type=3;
		else if (name.equals(PackName+".TImageView"))// 图片框
			type=4;
		else if (name.equals("android.widget.LinearLayout"))// 布局
			type=5;
		else if (name.equals(PackName+".TRadioButton"))
			type=7;
		else if (name.equals(PackName+".TWebView"))
			type=8;
		else if (name.equals(PackName+".TCheckBox"))// 复选框
			type=6;
		return type;
	}

	/**
	 * 写入SD卡
	 * @param fileName
	 * @param write_str
	 * @throws IOException
     */
	public static void writeSDFile(String fileName, String write_str) throws IOException{
		// Creates or overwrites the file, writing the string in the platform default charset,
		// which is UTF-8 on Android.
		File file = new File(fileName);
		FileOutputStream fos = new FileOutputStream(file);
		byte [] bytes = write_str.getBytes();
		fos.write(bytes);
		fos.close();
	}

	/**
	 * 读取SD卡
	 * @param fileName
	 * @return
	 * @throws IOException
     */
	public static String readSDFile(String fileName) throws IOException{
		// Appends "\n" after every line read, so non-empty content always ends with a newline and
		// "\r\n" endings come back as "\n". A missing file or read error is logged, and whatever
		// was read so far is returned ("" for a missing file).
		File file = new File(fileName);
		String res="";
		try {
			FileInputStream fin = new FileInputStream(file);
			if (fin != null) {
				InputStreamReader inputreader = new InputStreamReader(fin);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line = "";
				while(( line = buffreader.readLine()) != null) {
					line = line+"\n";
					res += line;
				}

				fin.close();
			}
		} catch (FileNotFoundException e) {
			Log.d("TestFile", "The File doesn't not exist.");
		} catch (IOException e) {
			Log.d("TestFile", e.getMessage());
		}
		Log.e("T_Lib_JNI", res);
		return res;
	}

	/**
	 * Returns false and shows a toast if the folder already exists. Toast must be shown from a
	 * thread with a Looper, normally the main thread.
	 */
	public static Boolean newProj(String projName) throws Exception
	{
		projName = projName.trim();
		Context context = ContextUtil.getInstance();
			File projFolder = new File(g_AppProjlistPath + "/" + projName);
		Log.e("appprojlistpath",g_AppProjlistPath+"/"+projName);
		if(!projFolder.exists())
		{
			// mkdir creates only the last level, so g_AppProjlistPath must already exist.
			// Otherwise the FileOutputStream calls below throw and the exception propagates to the
			// caller.
			projFolder.mkdir();
			File rcFolder = new File(projFolder.getPath() + "/rc");
			if (!rcFolder.exists())
				rcFolder.mkdir();

			// Seeds rc/main.png with the bytes of the launcher icon resource. The loop stops when
			// read returns 0 or -1.
			InputStream is = context.getResources()
					.openRawResource(R.drawable.ic_launcher);
			FileOutputStream fos = new FileOutputStream(rcFolder.getPath()
					+ "/main.png");
			byte[] buffer = new byte[8192];
			int count = 0;
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();

			File tempTest = new File(projFolder.getPath() + "/proj.xml");
			tempTest.createNewFile();
			FileOutputStream out = new FileOutputStream(tempTest.getPath());

			// 保存文件到projFolder
			HashMap<String, String> dates = new HashMap<String, String>();
			dates.put("name", projName);
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String date = sDateFormat.format(new Date());
			dates.put("lastmodify", date);

			ParseXmlService.saveProjXml(dates, out);
			Utils.writeSDFile(projFolder.getPath() + "/" + projName + ".xml",
					"<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>");
			String str="function floatwinrun() \n"
					+ " messagebox(\"你好世界\")\n"
					+ "end";
			Utils.writeSDFile(projFolder.getPath() + "/" + projName + ".t",
					str);
			return true;
		}
		else
		{
			Toast.makeText(context, projName+" 项目名称已经存在,创建项目失败", Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * Accepts only ASCII '0' (48) to '9' (57), so "-1" and "1.0" are false. An empty string
	 * returns true because the loop never runs.
	 */
	public static boolean isInteger(String str)
	{
		boolean isInteger=true;
		for(int i=0;i<str.length();i++)
		{
			int a=str.charAt(i);
			if(a<'0'||a>'9')
			{
				isInteger=false;
				break;
			}
		}
		return isInteger;
	}

	/**
	 * Surrounding spaces are trimmed first. The first char must be a digit or a hex letter
	 * a-f/A-F. Later chars may also be '.'. So "1.5" and "ff" are true, ".5" is false, "1.2.3" is
	 * true, and "" is true.
	 */
	public static boolean isNumber(String str)
	{
		//判断段落值包涵数字和小数点
		str = str.trim();
		boolean isfloat=true;
		for(int i=0;i<str.length();i++)
		{
			int a=str.charAt(i);
			if(i==0)
			{
				if(a<'0'||a>'9')
					if( (a<'a' || a>'f') && (a<'A'||a>'F'))
					{
						isfloat=false;
						break;
					}

			}else {
				if( (a<'0' || a>'9') && (a<'a' || a>'f') && (a<'A'||a>'F') && a!='.')
				{
					isfloat=false;
					break;
				}
			}

		}
		return isfloat;
	}

	/**
	 * Requires exactly 7 chars once surrounding spaces are trimmed: '#' followed by six hex
	 * digits. "#FF00aa" and " #FF00aa " pass; "#FFF" fails on length.
	 */
	public static boolean iscolor(String str)
	{
		//判断是否为#RRGGBB格式的颜色值
		str = str.trim();
		boolean iscolor=true;
		if (str.length()==7)
		{
			for(int i=0;i<str.length();i++)
			{
				int a=str.charAt(i);
				if(i==0)
				{
					if(a!='#')
					{
						iscolor = false;
						break;
					}
				}else {
					if( (a<'0' || a>'9') && (a<'a' || a>'f') && (a<'A'||a>'F'))
					{
						iscolor=false;
						break;
					}
				}
			}
		}
		else
			iscolor=false;
		return iscolor;
	}

	/*************************************************************************************************************************************/
	public static boolean isServiceRunning(Context mContext,String className) {
		// Asks for at most 255 running services and compares trimmed class names, logging each
		// one. On Android 8.0 and later, getRunningServices returns only the caller's own
		// services.
		boolean isRunning = false;
		ActivityManager activityManager = (ActivityManager)
				mContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(255);
		if (serviceList.size() <= 0) {
			return false;
		}
		for (int i = 0; i < serviceList.size(); i++) {
			Log.e("T_Lib_JNI",serviceList.get(i).service.getClassName());
			if (serviceList.get(i).service.getClassName().trim().equals(className.trim()) ) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	public static void finishUserActivity() {
		// Posts the fixed message code to UserActivity.msgHandler only when the runtime flags the
		// user activity as loaded and both static fields are non-null; otherwise it does nothing.
		if (T_RuntimeManager.isUserActivityLoad && UserActivity.wInstance != null && UserActivity.msgHandler != null) {
			UserActivity.msgHandler.sendEmptyMessage(196614);
		}
	}

	/**
	 * 实现tButton上按下图片与弹起图片的方法
	 *
	 * @param tb
	 */
	public static void ChangeButtonImage(final TButton tb)
	{
		// Both images must decode; if either is null the button keeps its text and background.
		// Otherwise the text is cleared so the image shows alone, and the released image becomes
		// the starting background.
		final Drawable img_Dom = Drawable.createFromPath(Utils.getImagepath(tb
				.getDomimage()));
		final Drawable img_Up = Drawable.createFromPath(Utils.getImagepath(tb
				.getUPimage()));
		if(img_Dom!=null&&img_Up!=null) {
			tb.setText("");
			tb.setBackgroundDrawable(img_Up);// 默认弹起图片
			tb.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int eventaction = event.getAction();

					// DOWN shows the pressed image, UP and CANCEL restore the released one. On
					// MOVE, the view-relative touch point is checked against the parent
					// LinearLayout's width and height to decide which image to show. The parent
					// must be a LinearLayout or the cast throws. Returning false keeps normal
					// click handling.
					if (v == tb) {
						if (eventaction == MotionEvent.ACTION_DOWN) {
							tb.setBackgroundDrawable(img_Dom);
						} else if (eventaction == MotionEvent.ACTION_UP) {
							tb.setBackgroundDrawable(img_Up);
						} else if (eventaction == MotionEvent.ACTION_MOVE) {
							int x = (int) event.getX();
							int y = (int) event.getY();
							LinearLayout parentLayout = (LinearLayout) tb.getParent();
							if(x >= 0 && y >= 0 && x <= parentLayout.getWidth() && y <= parentLayout.getHeight())
								tb.setBackgroundDrawable(img_Dom);
							else
								tb.setBackgroundDrawable(img_Up);
						} else if (eventaction == MotionEvent.ACTION_CANCEL) {
							tb.setBackgroundDrawable(img_Up);
						}
					}
					return false;
				}

			});
		}
	}

	/**
	 * 实现点击图片和还原图片的方法
	 */
	public static void ChangeImageViewImage(final TImageView iv)
	{
		final Drawable img_Dom = Drawable.createFromPath(Utils.getImagepath(iv
				.getDomimage()));
		final Drawable img_Up = Drawable.createFromPath(Utils.getImagepath(iv
				.getUPimage()));
		// Same press/release scheme as ChangeButtonImage, but on the image content instead of the
		// background. Nothing changes unless both images decode.
		if(img_Dom!=null&&img_Up!=null) {
			iv.setImageDrawable(img_Up);// 默认弹起图片
			iv.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int eventaction = event.getAction();

					if (v == iv) {
						if (eventaction == MotionEvent.ACTION_DOWN) {
							iv.setImageDrawable(img_Dom);
						} else if (eventaction == MotionEvent.ACTION_UP) {
							iv.setImageDrawable(img_Up);
						} else if (eventaction == MotionEvent.ACTION_MOVE) {
							int x = (int) event.getX();
							int y = (int) event.getY();
							LinearLayout parentLayout = (LinearLayout) iv.getParent();
							if (x >= 0 && y >= 0 && x <= parentLayout.getWidth() && y <= parentLayout.getHeight())
								iv.setImageDrawable(img_Dom);
							else
								iv.setImageDrawable(img_Up);
						} else if (eventaction == MotionEvent.ACTION_CANCEL) {
							iv.setImageDrawable(img_Up);
						}
					}
					return false;
				}

			});
		}
	}

	/**
	 * 实现EidtText左右显示图片的方法
	 *
	 * @param et
	 */
	public static void ChangeEdittextVentImage(final TEditText et)
	{
		Drawable dra1 = Drawable.createFromPath(Utils.getImagepath(et
				.getImageVentLeft()));
		Drawable dra2 = Drawable.createFromPath(Utils.getImagepath(et
				.getImageVentRight()));
		// setCompoundDrawables draws using the bounds already set, so each non-null drawable gets
		// bounds from its minimum size. A null side simply shows no icon.
		if(dra1!=null) {
			dra1.setBounds(0, 0, dra1.getMinimumWidth(), dra1.getMinimumHeight());
		}
		if(dra2!=null) {
			dra2.setBounds(0, 0, dra2.getMinimumWidth(), dra2.getMinimumHeight());
		}
		et.setCompoundDrawables(dra1, null, dra2, null);// 左上右下分别添加图标
	}

	/**
	 * Pair used by parsetextwarp: kind is a kind label with its segment index ("文字"+i or "图片"+i),
	 * and content is that segment's text or image path.
	 */
	public static class TextWrapSegment {
		private String kind;
		private String content;

		public TextWrapSegment(String kind, String content) {
			this.kind = kind;
			this.content = content;
		}

		public String getKind() {
			return kind;
		}

		public String getContent() {
			return content;
		}
	}

	public static void EdittextTextChanged(final TEditText et)
	{
		// A watcher is added only for a non-empty name. Each call adds another watcher, so calling
		// this twice on one field runs the callback twice per change.
		if(et.getAddTextChangedName()!=null&&!et.getAddTextChangedName().equals(""))
			et.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Runs after every edit, including text set from code.
					tlib.dofun(et.getAddTextChangedName());
				}
			});

	}
}
