/*
 * The task's own screen. On create it reads the layout file of the running task from
 * T_RuntimeManager.localcache (NAME.xml, NAME taken from proj.xml) and builds its controls in a
 * ScrollView. Each element's tag is a control class name as Utils.getGetControlType knows it, and
 * its attributes are the control's properties (name, text, width, height, gravity, orientation,
 * textSize, textColor, textStyle, background, src, hint, inputType, checked, address and the
 * fields of each T class, such as OnClickName or CheckedImagepath). Every control is kept in
 * mControlIDList under its name, and msgHandler applies the changes that tuiapi and tcapi post.
 */
package app.test.dev;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.xxf.tc.Activity.T_RuntimeManager;
import com.xxf.tc.Activity.tlib;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import api.ContextUtil;
import api.tcapi;

public class UserActivity extends Activity {
	/**
	 * The folder that "rc:" image paths are resolved against (Utils.getImagepath).
	 */
	public static String g_CurrentRcPath = "";
	public static UserActivity wInstance = null;
	/**
	 * The display's rotation when the screen was created.
	 */
	public static int rotatescreen = 0;
	/**
	 * Each control of the screen with its name, in layout order.
	 */
	public static Map<View, String> mControlIDList = new LinkedHashMap<View, String>();

	public static final Handler msgHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Context context = ContextUtil.getInstance();
			ClipboardManager cm;
			switch (msg.what) {
				case 131077:
					cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setPrimaryClip(ClipData.newPlainText("text", (String) msg.obj));
					return;
				case 131078:
					cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = cm.getPrimaryClip();
					tcapi.g_getclipboard = clip != null && clip.getItemCount() > 0
							? String.valueOf(clip.getItemAt(0).coerceToText(context)) : "";
					tcapi.g_isgetclipboard = true;
					return;
				case 262145:
					Toast.makeText(context, String.valueOf(msg.obj), Toast.LENGTH_LONG).show();
					return;
				case 327681:
					((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate((Integer) msg.obj);
					return;
				case 196614:
					if (wInstance != null)
						wInstance.finish();
					return;
			}
			View v = findControl((String) msg.obj, kindOf(msg.what));
			if (v == null) {
				Log.e("UserActivity", "no control " + msg.obj + " for " + msg.what);
				return;
			}
			Bundle bd = msg.getData();
			switch (msg.what) {
				case 65538: case 131074: case 393218: case 393223: case 393240: case 393251:
					((TextView) v).setText(bd.getString("text"));
					break;
				case 393220: case 393225: case 393236: case 393248: case 393253:
					((TextView) v).setTextSize(bd.getFloat("size"));
					break;
				case 393221: case 393232: case 393237: case 393249: case 393254:
					((TextView) v).setTextColor(0xFF000000 | bd.getInt("color"));
					break;
				case 393222: case 393233: case 393238: case 393250: case 393255:
					((TextView) v).setTypeface(Typeface.defaultFromStyle(
							"粗体".equals(bd.getString("style")) ? Typeface.BOLD : Typeface.NORMAL));
					break;
				case 393219: case 393268: case 393267:
					setBackgroundImage(v, bd.getString("src"));
					break;
				case 393224:
					((TTextView) v).setTextLinKmode(bd.getString("type"));
					((TTextView) v).setTextLinaddress(bd.getString("address"));
					Utils.setTextLink((TTextView) v, 1);
					break;
				case 393234:
					((EditText) v).setHint(bd.getString("hint"));
					break;
				case 393235:
					((EditText) v).setInputType(bd.getInt("number"));
					break;
				case 393266:
					v.setBackgroundColor(0xFF000000 | bd.getInt("color"));
					break;
				case 393239:
					((ImageView) v).setImageDrawable(Drawable.createFromPath(Utils.getImagepath(bd.getString("src"))));
					break;
				case 393269:
					((TImageView) v).setUPimage(bd.getString("upsrc"));
					Utils.ChangeImageViewImage((TImageView) v);
					break;
				case 393270:
					((TImageView) v).setDomimage(bd.getString("domsrc"));
					Utils.ChangeImageViewImage((TImageView) v);
					break;
				case 393241: case 393252:
					((CompoundButton) v).setChecked(bd.getBoolean("selected"));
					break;
				case 393256:
					((TWebView) v).setJumpWay(bd.getString("jumpway"));
					break;
				case 393257:
					((TWebView) v).loadUrl(bd.getString("address"));
					break;
				case 393264:
					v.setVisibility(bd.getBoolean("visibility") ? View.VISIBLE : View.GONE);
					break;
			}
		}
	};

	/**
	 * The kind of control that a tuiapi message code is meant for.
	 */
	private static Class<?> kindOf(int what) {
		switch (what) {
			case 65538: case 131074: case 393234: case 393235:
			case 393236: case 393237: case 393238: case 393268:
				return TEditText.class;
			case 393223: case 393224: case 393225: case 393232: case 393233:
				return TTextView.class;
			case 393218: case 393219: case 393220: case 393221: case 393222:
				return TButton.class;
			case 393239: case 393269: case 393270:
				return TImageView.class;
			case 393240: case 393241: case 393248: case 393249: case 393250:
				return TRadioButton.class;
			case 393251: case 393252: case 393253: case 393254: case 393255:
				return TCheckBox.class;
			case 393256: case 393257:
				return TWebView.class;
			case 393266: case 393267:
				return LinearLayout.class;
			default:
				return View.class;
		}
	}

	private static View findControl(String name, Class<?> kind) {
		for (Map.Entry<View, String> entry : mControlIDList.entrySet()) {
			if (entry.getValue().equals(name) && kind.isInstance(entry.getKey()))
				return entry.getKey();
		}
		return null;
	}

	private static void setBackgroundImage(View v, String src) {
		Drawable drawable = Drawable.createFromPath(Utils.getImagepath(src));
		if (drawable != null)
			v.setBackgroundDrawable(drawable);
	}

	private ScrollView mScrollView;
	private final List<TRadioButton> mRadioButtonlist = new ArrayList<TRadioButton>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wInstance = this;
		T_RuntimeManager.isUserActivityLoad = true;
		rotatescreen = getWindowManager().getDefaultDisplay().getRotation();
		mControlIDList.clear();
		mScrollView = new ScrollView(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		mScrollView.addView(root, new ScrollView.LayoutParams(
				ScrollView.LayoutParams.MATCH_PARENT, ScrollView.LayoutParams.WRAP_CONTENT));
		try {
			loadLayout(root);
		} catch (Exception e) {
			Log.e("UserActivity", "layout not read", e);
		}
		Utils.ChangeRadioButton(this, mRadioButtonlist);
		setContentView(mScrollView);
	}

	@Override
	protected void onDestroy() {
		T_RuntimeManager.isUserActivityLoad = false;
		if (wInstance == this)
			wInstance = null;
		super.onDestroy();
	}

	/**
	 * Reads NAME.xml of the running task and adds its controls to root, nesting the children of
	 * each LinearLayout element inside it. A layout without elements leaves the screen empty.
	 */
	private void loadLayout(LinearLayout root) throws Exception {
		String name = ParseXmlService.parseProjXml(
				new FileInputStream(new File(T_RuntimeManager.localcache, "proj.xml"))).get("name");
		File layout = new File(T_RuntimeManager.localcache, name + ".xml");
		XmlPullParser parser = Xml.newPullParser();
		FileInputStream in = new FileInputStream(layout);
		try {
			parser.setInput(in, "UTF-8");
			Deque<LinearLayout> parents = new ArrayDeque<LinearLayout>();
			parents.push(root);
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					View v = createControl(parser, parents.peek());
					parents.push(v instanceof LinearLayout ? (LinearLayout) v : parents.peek());
				} else if (event == XmlPullParser.END_TAG) {
					parents.pop();
				}
			}
		} finally {
			in.close();
		}
	}

	private static String attr(XmlPullParser p, String key, String def) {
		String value = p.getAttributeValue(null, key);
		return value == null ? def : value;
	}

	private View createControl(XmlPullParser p, LinearLayout parent) {
		View v;
		switch (Utils.getGetControlType(p.getName())) {
			case 1: v = new TButton(this); break;
			case 2: v = new TTextView(this); break;
			case 3: v = new TEditText(this); break;
			case 4: v = new TImageView(this); break;
			case 5: v = new LinearLayout(this); break;
			case 6: v = new TCheckBox(this); break;
			case 7: v = new TRadioButton(this); break;
			case 8: v = new TWebView(this); break;
			default: return null;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				Utils.getWidthHeightValueByString(attr(p, "width", "匹配内容")),
				Utils.getWidthHeightValueByString(attr(p, "height", "匹配内容")));
		String background = attr(p, "background", "");
		if (Utils.iscolor(background))
			v.setBackgroundColor(Color.parseColor(background.trim()));
		else if (!background.equals(""))
			setBackgroundImage(v, background);
		String gravity = attr(p, "gravity", "");
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			String text = attr(p, "text", "");
			tv.setText(v instanceof TTextView && text.contains("/#") ? Utils.parsetextwarp(text) : text);
			if (!gravity.equals(""))
				tv.setGravity(Utils.getGravityValueByString(gravity));
			String size = attr(p, "textSize", "");
			if (size.matches("\\d+(\\.\\d+)?"))
				tv.setTextSize(Float.parseFloat(size));
			if (Utils.iscolor(attr(p, "textColor", "")))
				tv.setTextColor(Color.parseColor(attr(p, "textColor", "").trim()));
			if (attr(p, "textStyle", "").equals("粗体"))
				tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
		boolean checked = attr(p, "checked", "false").equals("true");
		if (v instanceof TButton) {
			TButton tb = (TButton) v;
			tb.setOnClickName(attr(p, "OnClickName", null));
			tb.setOnLongClickName(attr(p, "OnLongClickName", null));
			tb.setDomimage(attr(p, "Domimage", null));
			tb.setUPimage(attr(p, "UPimage", null));
			Utils.ChangeButtonImage(tb);
			setClickNames(tb, tb.getOnClickName(), tb.getOnLongClickName());
		} else if (v instanceof TTextView) {
			TTextView tx = (TTextView) v;
			tx.setTextLinKmode(attr(p, "TextLinKmode", "默认"));
			tx.setTextLinaddress(attr(p, "TextLinaddress", null));
			tx.setOnClickName(attr(p, "OnClickName", null));
			tx.setOnLongClickName(attr(p, "OnLongClickName", null));
			Utils.setTextLink(tx, 1);
			setClickNames(tx, tx.getOnClickName(), tx.getOnLongClickName());
		} else if (v instanceof TEditText) {
			TEditText et = (TEditText) v;
			et.setHint(attr(p, "hint", ""));
			et.setInputType(Utils.getTextTypeByString(attr(p, "inputType", "默认")));
			et.setOnGetFocusName(attr(p, "OnGetFocusName", null));
			et.setOnLoseFocusName(attr(p, "OnLoseFocusName", null));
			et.setImageVentLeft(attr(p, "ImageVentLeft", null));
			et.setImageVentRight(attr(p, "ImageVentRight", null));
			et.setAddTextChangedName(attr(p, "AddTextChangedName", null));
			Utils.EditTextFocusChange(et, this);
			Utils.EdittextTextChanged(et);
			Utils.ChangeEdittextVentImage(et);
		} else if (v instanceof TImageView) {
			TImageView iv = (TImageView) v;
			iv.setImageDrawable(Drawable.createFromPath(Utils.getImagepath(attr(p, "src", ""))));
			iv.setOnClickName(attr(p, "OnClickName", null));
			iv.setOnLongClickName(attr(p, "OnLongClickName", null));
			iv.setDomimage(attr(p, "Domimage", null));
			iv.setUPimage(attr(p, "UPimage", null));
			Utils.ChangeImageViewImage(iv);
			setClickNames(iv, iv.getOnClickName(), iv.getOnLongClickName());
		} else if (v instanceof LinearLayout) {
			LinearLayout ly = (LinearLayout) v;
			ly.setOrientation(attr(p, "orientation", "").equals("横向排列") ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
			if (!gravity.equals(""))
				ly.setGravity(Utils.getGravityValueByString(gravity));
		} else if (v instanceof TCheckBox) {
			TCheckBox cb = (TCheckBox) v;
			cb.setChecked(checked);
			cb.setOnCheckedChangeName(attr(p, "OnCheckedChangeName", null));
			cb.setCheckedImagepath(attr(p, "CheckedImagepath", null));
			cb.setUncheckedImagepath(attr(p, "UncheckedImagepath", null));
			Utils.ChangeCheckBox(cb, this);
		} else if (v instanceof TRadioButton) {
			TRadioButton rb = (TRadioButton) v;
			rb.setChecked(checked);
			rb.setGroupName(attr(p, "isInclex", null));
			rb.setOnCheckedChangeName(attr(p, "OnCheckedChangeName", null));
			rb.setOnClickName(attr(p, "OnClickName", null));
			rb.setCheckedImagepath(attr(p, "CheckedImagepath", null));
			rb.setUncheckedImagepath(attr(p, "UncheckedImagepath", null));
			Utils.SetRadioButtonListener(rb, mRadioButtonlist);
			mRadioButtonlist.add(rb);
			setClickNames(rb, rb.getOnClickName(), null);
		} else if (v instanceof TWebView) {
			TWebView wv = (TWebView) v;
			wv.setJumpWay(attr(p, "JumpWay", "外部"));
			wv.setPageStarted(attr(p, "PageStarted", null));
			wv.setPageFinished(attr(p, "PageFinished", null));
			wv.setReceivedError(attr(p, "ReceivedError", null));
			Utils.WebViewClient(wv, this);
			Utils.WebViewFocue(wv, mScrollView, params);
			if (!attr(p, "address", "").equals(""))
				wv.loadUrl(attr(p, "address", ""));
		}
		parent.addView(v, params);
		mControlIDList.put(v, attr(p, "name", ""));
		return v;
	}

	/**
	 * A tap or a long press runs the named function of the script, when a name is given.
	 */
	private static void setClickNames(View v, final String onClickName, final String onLongClickName) {
		if (onClickName != null && !onClickName.equals(""))
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					tlib.dofun(onClickName);
				}
			});
		if (onLongClickName != null && !onLongClickName.equals(""))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					tlib.dofun(onLongClickName);
					return true;
				}
			});
	}
}
