package com.briralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.briralor.app.App;
import com.briralor.constant.BaseConstants;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.ui.Titles;
import com.briralor.ui.initclass.RecordLogin;
import com.briralor.ui.registeractivity.IdentitySelectActivity;
import com.briralor.utils.httputil.NetContext;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Runs the app as a user meets it: the replacement shop server in-process, the JVM's HTTP proxy
 * setting pointing the app's own URLs at it, screens started from the intents the app sends, and
 * the main looper pumped (with the clock moving) until what is awaited shows. Screens are drawn for
 * real (the mine page blurs the user's picture).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppDriver {
	protected ShopServer server;
	protected Application app;
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		app = RuntimeEnvironment.getApplication();
		// the app's one request queue is static: each test gets its own, on its own application
		Field queue = NetContext.class.getDeclaredField("netContext");
		queue.setAccessible(true);
		queue.set(null, null);
		newProcess();
	}

	/**
	 * Drops what the app keeps only while its process lives (the login helper, which holds the
	 * last screen that asked for it, the login flag and the login result), as a new start of the
	 * app finds it.
	 */
	protected void newProcess() throws Exception {
		Field login = RecordLogin.class.getDeclaredField("recordLogin");
		login.setAccessible(true);
		login.set(null, null);
		BaseConstants.IS_LONGIN = false;
		App.getApp().getTempDataMap().clear();
	}

	@After
	public void stopServer() {
		for (ActivityController<?> c : controllers) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished by the app
			}
		}
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Starts an activity with the given intent, as Android would (create, start, resume). */
	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent.setClass(app, cls));
		controllers.add(c);
		return c.setup().get();
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	/** The app's launcher, started the way the system starts it. */
	protected Activity launch() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertNotNull("no launcher activity in the manifest", launcher);
		return start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
	}

	/**
	 * Pumps the main looper until the app starts another screen, then starts that screen from the
	 * intent the app sent.
	 */
	protected Activity next(long timeoutMs) throws Exception {
		Intent[] sent = new Intent[1];
		waitFor(timeoutMs, () -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
		return start(Class.forName(sent[0].getComponent().getClassName()).asSubclass(Activity.class), sent[0]);
	}

	/** Follows the screens the app starts until one of the given class is up. */
	protected <T extends Activity> T nextUntil(Class<T> cls, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			Activity a = next(Math.max(1, end - System.currentTimeMillis()));
			if (cls.isInstance(a)) {
				return cls.cast(a);
			}
		}
	}

	/** The next screen the app starts, as an intent (not started). */
	protected Intent nextIntent(long timeoutMs) {
		Intent[] sent = new Intent[1];
		waitFor(timeoutMs, () -> (sent[0] = shadowOf(app).getNextStartedActivity()) != null);
		return sent[0];
	}

	/**
	 * Pumps the main looper, moving the clock, until the condition holds. The time allowed is
	 * stretched, for slower machines; a condition that holds ends the wait at once.
	 */
	protected void waitFor(long timeoutMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMs * 4;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out after " + timeoutMs + " ms");
			}
			pump(10);
		}
	}

	/** Lets the app run for a while: the clock moves by ms, in small steps. */
	protected void pump(long ms) {
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static <V extends View> V view(Activity a, int id) {
		V v = a.findViewById(id);
		assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
		return v;
	}

	protected static void click(Activity a, int id) {
		View v = view(a, id);
		assertTrue(a.getResources().getResourceEntryName(id) + " did not click", v.performClick());
	}

	protected static void type(Activity a, int id, String text) {
		TextView v = view(a, id);
		v.setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	/** Clicks the visible view that shows the text, as a tap on it would. */
	protected static void clickText(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertNotNull("no '" + text + "' in " + visibleTexts(a), v);
		assertTrue("'" + text + "' did not click", v.performClick());
	}

	/** The visible text view inside v that shows the text, or null. */
	protected static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the item at position of a list or grid, as a tap on it would. */
	protected static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	/** Every text the user can see on the screen. */
	protected static List<String> visibleTexts(Activity a) {
		List<String> texts = new ArrayList<>();
		collect(a.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}

	/** Every text inside v, shown or not. */
	protected static List<String> texts(View v) {
		List<String> all = new ArrayList<>();
		if (v instanceof TextView) {
			all.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			all.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return all;
	}

	/** Browses as a visitor: the first-run login screen's skip, then the main screen. */
	protected MainActivity visitor() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent().putExtra(LoginActivity.ENTER_TYPE, LoginActivity.TYPE_INIT));
		clickText(login, "游客逛一逛");
		// with no ad picture stored the ad screen goes straight on
		MainActivity main = nextUntil(MainActivity.class, 5000);
		pump(300);
		return main;
	}

	/** From the intro the launcher opened: taps its last page (the one that leads on) and returns the identity choice. */
	protected IdentitySelectActivity leaveTheIntro() throws Exception {
		ViewPager intro = view(nextUntil(Titles.class, 10000), R.id.titles_viewpager);
		intro.setCurrentItem(5);
		pump(100);
		for (int i = 0; i < intro.getChildCount(); i++) {
			if (intro.getChildAt(i).hasOnClickListeners()) {
				intro.getChildAt(i).performClick();
			}
		}
		return nextUntil(IdentitySelectActivity.class, 5000);
	}

	/** Taps the view, which opens a date dialog, and sets the date there. */
	protected static void pickDate(Activity a, int id, LocalDate date) {
		click(a, id);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Logs in through the login screen with the seeded password abc123; it leads to the main screen. */
	protected MainActivity login(String phone) throws Exception {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_name_editeT, phone);
		type(login, R.id.login_password_editeT, "abc123");
		assertTrue(button(login.getWindow().getDecorView(), "登录").performClick());
		MainActivity main = nextUntil(MainActivity.class, 5000);
		pump(300);
		return main;
	}

	/** The button inside v that shows the text. */
	protected static Button button(View v, String text) {
		if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
			return (Button) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			Button b = button(((ViewGroup) v).getChildAt(i), text);
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	/** The text of the last toast: the app's own toast layout, or a plain toast. */
	protected static String toast() {
		Toast t = ShadowToast.getLatestToast();
		TextView m = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.message);
		return m != null ? m.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	protected static void assertShows(Activity a, String text) {
		assertTrue("'" + text + "' not in " + visibleTexts(a), visibleTexts(a).stream().anyMatch(t -> t.contains(text)));
	}

	protected static void assertScreen(Class<?> cls, Activity a) {
		assertEquals(cls, a.getClass());
	}

	/** The server's row of the account. */
	protected JSONObject account(String phone) {
		for (Object u : ((JSONObject) serverField("db")).getJSONArray("users")) {
			if (phone.equals(((JSONObject) u).getString("account"))) {
				return (JSONObject) u;
			}
		}
		return null;
	}

	/** What the server holds, read through its own fields. */
	protected Object serverField(String name) {
		return field(server, name);
	}

	/** A field an object keeps to itself, such as one a screen builds what it shows from. */
	protected static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
