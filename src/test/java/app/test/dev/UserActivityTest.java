/*
 * Builds UserActivity from a layout file written to a temporary folder and checks, through
 * tuiapi's name-based getters and setters, that each control kind is created, registered by name,
 * styled and wired to its script function. setUp points the static rc path and local cache at the
 * folder before each test, so each built activity reads proj.xml and demo.xml from there. Setter
 * effects and error toasts are read only after the main looper has been idled.
 */
package app.test.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.xxf.tc.Activity.T_RuntimeManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import api.tuiapi;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String LAYOUT = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>\n"
			+ "<android.widget.LinearLayout name='box' orientation='纵向排列'>\n"
			+ " <app.test.dev.TButton name='ok' text='好' OnClickName='onOk' width='120' height='匹配内容'/>\n"
			+ " <app.test.dev.TTextView name='title' text='标题'/>\n"
			+ " <app.test.dev.TEditText name='input' text='abc' hint='写' inputType='数字框'/>\n"
			+ " <app.test.dev.TImageView name='pic' OnClickName='onPic'/>\n"
			+ " <app.test.dev.TCheckBox name='agree' text='同意' checked='true'/>\n"
			+ " <app.test.dev.TRadioButton name='r1' text='一' isInclex='g' checked='true'/>\n"
			+ " <app.test.dev.TRadioButton name='r2' text='二' isInclex='g'/>\n"
			+ " <app.test.dev.TWebView name='web' height='200'/>\n"
			+ "</android.widget.LinearLayout>\n";

	@Before
	public void setUp() throws Exception {
		// Both fields are static and shared with other test classes, so each test points them at
		// its own folder before any activity is built.
		UserActivity.g_CurrentRcPath = folder.getRoot().getPath() + "/rc/";
		T_RuntimeManager.localcache = folder.getRoot().getPath();
		// proj.xml names the project demo, and demo.xml holds LAYOUT, the layout each built screen
		// must show.
		Utils.writeSDFile(folder.getRoot().getPath() + "/proj.xml", "<?xml version='1.0' encoding='UTF-8' ?><proj><name>demo</name></proj>");
		Utils.writeSDFile(folder.getRoot().getPath() + "/demo.xml", LAYOUT);
	}

	/**
	 * Scans the activity's static map from view to layout name; returns null when no control has
	 * the name, so a missing control fails as a false instanceof or a NullPointerException.
	 */
	private static View control(String name) {
		for (Map.Entry<View, String> entry : UserActivity.mControlIDList.entrySet())
			if (entry.getValue().equals(name))
				return entry.getKey();
		return null;
	}

	/**
	 * True once any "tlib" log line equals message exactly, such as the "dofun onOk" that
	 * tlib.dofun writes.
	 */
	private static boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tlib"))
			if (item.msg.equals(message))
				return true;
		return false;
	}

	/**
	 * Runs the tasks waiting on the main looper, so UI work posted by a setter or an error box has
	 * happened before the next check.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void screenHoldsTheLayoutsControlsAndAClickRunsItsFunction() {
		Robolectric.buildActivity(UserActivity.class).setup();

		assertTrue(T_RuntimeManager.isUserActivityLoad);
		assertTrue(control("ok") instanceof TButton);
		assertTrue(control("title") instanceof TTextView);
		assertTrue(control("input") instanceof TEditText);
		assertTrue(control("pic") instanceof TImageView);
		assertTrue(control("agree") instanceof TCheckBox);
		assertTrue(control("r2") instanceof TRadioButton);
		assertTrue(control("web") instanceof TWebView);
		LinearLayout box = (LinearLayout) control("box");
		assertEquals(8, box.getChildCount());
		// A plain number for width reaches the layout params unchanged: 120 stays 120.
		assertEquals(120, control("ok").getLayoutParams().width);
		assertEquals("好", tuiapi.getbuttontext("ok"));
		assertEquals("abc", tuiapi.getedittext("input"));
		assertTrue(tuiapi.getcheckboxselected("agree"));

		// Each click must call dofun with the control's OnClickName, adding "dofun onOk" and
		// "dofun onPic" to the log.
		control("ok").performClick();
		control("pic").performClick();
		assertTrue(logged("dofun onOk"));
		assertTrue(logged("dofun onPic"));
	}

	@Test
	public void settersReachEachKindOfControl() {
		Robolectric.buildActivity(UserActivity.class).setup();

		tuiapi.setbuttontext("ok", "走");
		tuiapi.setbuttontextcolor("ok", 0x336699);
		tuiapi.setbuttontextstyle("ok", "粗体");
		tuiapi.settextview("title", "新标题");
		tuiapi.setedittext("input", "xyz");
		tuiapi.setedittexthint("input", "提示");
		tuiapi.setradiobuttontext("r2", "乙");
		tuiapi.setradiobuttoncolor("r2", 0x00FF00);
		tuiapi.setcheckboxtext("agree", "不同意");
		tuiapi.setcheckboxselected("agree", false);
		tuiapi.setVisibility("pic", false);
		tuiapi.setlinearlayoutcolor("box", 0x0000FF);
		// One idle after all setters, so every change has landed before the first read.
		idle();

		assertEquals("走", tuiapi.getbuttontext("ok"));
		assertEquals(0x336699, tuiapi.getbuttontextcolor("ok"));
		assertEquals("粗体", tuiapi.getbuttontextstyle("ok"));
		assertEquals("新标题", tuiapi.gettextview("title"));
		assertEquals("xyz", tuiapi.getedittext("input"));
		// The hint is read from the TEditText itself, since no tuiapi getter for it is used here.
		assertEquals("提示", ((TEditText) control("input")).getHint().toString());
		assertEquals("乙", tuiapi.getradiobuttontext("r2"));
		assertEquals(0x00FF00, tuiapi.getradiobuttoncolor("r2"));
		assertEquals("不同意", tuiapi.getcheckboxtext("agree"));
		assertFalse(tuiapi.getcheckboxselected("agree"));
		assertEquals(View.GONE, control("pic").getVisibility());
		// The background reads back as a ColorDrawable with full alpha: 0x0000FF set becomes
		// 0xFF0000FF.
		assertEquals(0xFF0000FF, ((android.graphics.drawable.ColorDrawable) control("box").getBackground()).getColor());

		// The static-text pair is exercised on the edit box input, so both calls must work on that
		// kind of control too.
		tuiapi.setstatictext("input", "静态");
		idle();
		assertEquals("静态", tuiapi.getstatictext("input"));
	}

	@Test
	public void checkingARadioButtonUnchecksTheOtherOfItsGroup() {
		Robolectric.buildActivity(UserActivity.class).setup();
		// r1 starts checked from checked='true' in the layout.
		assertTrue(tuiapi.getradiobuttonselected("r1"));
		// The same group name held in another String object, as when read from another file.
		((TRadioButton) control("r1")).setGroupName(new String("g"));

		// Checking r2 must clear r1, whose group name now equals g by content but is a different
		// String object.
		tuiapi.setradiobuttonselected("r2", true);
		idle();

		assertTrue(tuiapi.getradiobuttonselected("r2"));
		assertFalse(tuiapi.getradiobuttonselected("r1"));
	}

	@Test
	public void gravityLabelsReadBackAsTheGravityTheyName() {
		int[] gravities = { Gravity.CENTER, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL,
				Gravity.TOP | Gravity.LEFT, Gravity.FILL, Gravity.FILL_VERTICAL, Gravity.FILL_HORIZONTAL };
		for (int gravity : gravities) {
			// Each gravity goes to its label and back, so a label shared by two gravities, or one
			// the parser cannot read, fails with that label as the message.
			String label = Utils.getGravityValueString(gravity);
			assertEquals(label, gravity, Utils.getGravityValueByString(label));
		}
	}

	@Test
	public void linkStyleFitsATextShorterThanItsModeLabel() {
		TTextView tx = new TTextView(RuntimeEnvironment.getApplication());
		tx.setText("a");
		tx.setTextLinKmode("电话");
		tx.setTextLinaddress("123");

		// The text is one character while the mode label is two, so the link must be sized to the
		// text: exactly one UnderlineSpan over the first character.
		Utils.setTextLink(tx, 0);

		assertEquals(1, ((Spanned) tx.getText()).getSpans(0, 1, UnderlineSpan.class).length);
	}

	@Test
	public void wrongControlNameShowsTheErrorBoxAndGivesTheSentinel() {
		Robolectric.buildActivity(UserActivity.class).setup();

		// title is a TTextView, not a button, so the getter returns the one-character NUL string
		// at once and the error toast appears only after idle.
		assertEquals("\0", tuiapi.getbuttontext("title"));
		idle();
		assertEquals("错误的控件名称:title", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newProjectsEmptyLayoutOpensAnEmptyScreen() throws Exception {
		// newProj creates the project under the temporary folder, and the local cache is pointed
		// into it, so the activity reads that new project's layout.
		Utils.g_AppProjlistPath = folder.getRoot().getPath();
		assertTrue(Utils.newProj("fresh"));
		T_RuntimeManager.localcache = folder.getRoot().getPath() + "/fresh";

		UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();

		// The new project's layout holds no controls, yet the screen still has a ScrollView
		// wrapping an empty LinearLayout root.
		assertTrue(UserActivity.mControlIDList.isEmpty());
		ViewGroup content = activity.findViewById(android.R.id.content);
		LinearLayout root = (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
		assertEquals(0, root.getChildCount());
	}
}
