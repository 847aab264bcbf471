/*
 * Each test drives the app through AppDriver: it types and clicks on real screens, follows the
 * intents the app sends with next and nextUntil, and checks both what the screens show and the
 * account row the in-process server keeps. A newProcess call in the middle of a test drops the
 * in-process login state, so whatever survives the relaunch came from what the app stored. The
 * private helpers at the end chain the steps several tests share.
 */
package com.briralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.briralor.ui.Jump;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.ui.Titles;
import com.briralor.ui.excepiton.ExceptionActivity;
import com.briralor.ui.indexactivity.HomePageActivity;
import com.briralor.ui.mineactivity.BabyInfo;
import com.briralor.ui.mineactivity.EditPwActivity;
import com.briralor.ui.mineactivity.MyInfo;
import com.briralor.ui.mineactivity.ZoneActivity;
import com.briralor.ui.registeractivity.CalculatorActivity;
import com.briralor.ui.registeractivity.ForgotPwActivity;
import com.briralor.ui.registeractivity.IdentitySelectActivity;
import com.briralor.ui.registeractivity.MotherStateActivity;
import com.briralor.ui.registeractivity.MotherToBeInfoActivity;
import com.briralor.ui.registeractivity.RegisterPwSms_Activity;
import com.briralor.ui.registeractivity.VerifyCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * The account jobs as a user meets them: the splash without a network, a login kept for the next
 * start, registering, logging in, resetting the password, the state the home page asks a new user
 * for, the profile and the "我的" page with logging out; then what the account forms refuse.
 */
public class AccountJobsTest extends AppDriver {

	@Test
	public void withoutNetworkTheSplashShowsTheNoConnectionPageUntilReloaded() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo on = cm.getActiveNetworkInfo();
		// The real network info is kept so it can be put back; null makes the app see no
		// connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		launch();
		ExceptionActivity page = (ExceptionActivity) next(2000);
		assertShows(page, "网络连接失败");
		// While still offline a reload only toasts and leaves this page up.
		click(page, R.id.exception_reload);
		assertEquals("网络未连接，请检查网络设置", toast());
		shadowOf(cm).setActiveNetworkInfo(on);
		click(page, R.id.exception_reload);
		// With the network back, the reload goes on through Jump to the intro.
		assertScreen(Jump.class, next(2000));
		assertScreen(Titles.class, next(10000));
	}

	@Test
	public void aReturningUserIsLoggedInAgainFromTheStoredLogin() throws Exception {
		launch();
		click(leaveTheIntro(), R.id.identityselect_tologin);
		logIn((LoginActivity) next(5000), "13800000002", "abc123");
		nextUntil(MainActivity.class, 5000);
		// Only what the app stored outside its process can log the user in again after this.
		newProcess();
		launch();
		// 15 s covers the splash, ad and main screen the relaunch passes through before
		// MainActivity.
		ZoneActivity mine = mine(nextUntil(MainActivity.class, 15000));
		assertEquals("小雨妈妈", text(mine, R.id.mine_nickname_tv));
		assertShows(mine, "50.00");
	}

	@Test
	public void aNewUserRegistersWithPhoneSmsCodePasswordAndInviteCode() throws Exception {
		ZoneActivity mine = mine(register("13900000009"));
		// A new account is named 用户 plus the phone's last four digits, here 0009.
		assertEquals("用户0009", text(mine, R.id.mine_nickname_tv));
		assertEquals("INV002", account("13900000009").getString("presenter_code"));
	}

	@Test
	public void aCustomerLogsInAndAWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		logIn(login, "13800000002", "wrong1");
		// The toast carries the server's own message for the wrong password, so the test waits for
		// the reply.
		waitFor(5000, () -> "密码错误".equals(toast()));
		assertTrue(!login.isFinishing());
		logIn(login, "13800000002", "abc123");
		nextUntil(MainActivity.class, 5000);
		assertTrue(login.isFinishing());
	}

	@Test
	public void aForgottenPasswordIsResetWithAnSmsCode() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		clickText(login, "忘记密码");
		VerifyCodeActivity verify = (VerifyCodeActivity) next(2000);
		// The verify screen for a forgotten password leads to ForgotPwActivity, which asks for the
		// phone and a code again.
		ForgotPwActivity forgot = (ForgotPwActivity) smsCode(verify, "13800000002");
		type(forgot, R.id.forgot_phone_edittext, "13800000002");
		click(forgot, R.id.forgot_securitycode);
		// The code button counts down once a code is sent, so its text gains the opening bracket
		// of the countdown.
		waitFor(5000, () -> text(forgot, R.id.forgot_securitycode).startsWith("获取验证码("));
		type(forgot, R.id.forgot_pw_edittext, "newpw8");
		type(forgot, R.id.forgot_confirmpw_edittext, "newpw8");
		click(forgot, R.id.register_top_next);
		waitFor(5000, () -> "密码修改成功！".equals(toast()));
		logIn((LoginActivity) next(2000), "13800000002", "newpw8");
		nextUntil(MainActivity.class, 5000);
	}

	@Test
	public void aPregnantVisitorWorksOutHerDueDateAndTheParentingPageKeepsIt() throws Exception {
		launch();
		IdentitySelectActivity who = leaveTheIntro();
		view(who, R.id.identityselect_radio1).performClick();
		click(who, R.id.identityselect_next_button);
		MotherToBeInfoActivity info = (MotherToBeInfoActivity) next(2000);
		info.toCalculator(null);
		// Kept unstarted so the same intent can hand the calculator's result back to info below.
		Intent calc = nextIntent(2000);
		CalculatorActivity calculator = start(CalculatorActivity.class, calc);
		type(calculator, R.id.choicce2_last_tv, LocalDate.now().minusDays(100).toString());
		click(calculator, R.id.take_result_button);
		// Hands the calculator's result code and intent to info, as Android does when a screen
		// started for a result finishes.
		shadowOf(info).receiveResult(calc, shadowOf(calculator).getResultCode(), shadowOf(calculator).getResultIntent());
		// 280 days after the last period: 100 days ago plus 280 is 180 days from today.
		String dueDate = LocalDate.now().plusDays(180).toString();
		assertEquals(dueDate, text(info, R.id.Pregnantmother_yuchanqi));
		click(info, R.id.mother_tobe_info_top_ok);
		view(nextUntil(MainActivity.class, 2000), R.id.main_tab_baby).performClick();
		// The baby tab passes the due date on in its intent's birth_date extra.
		assertEquals(dueDate, nextIntent(2000).getStringExtra("birth_date"));
		// the next start (splash, ad, main screen) hands on the date she gave
		newProcess();
		launch();
		view(nextUntil(MainActivity.class, 15000), R.id.main_tab_baby).performClick();
		HomePageActivity home = nextUntil(HomePageActivity.class, 5000);
		// After the relaunch the home page counts the same 180 days, so the date outlived the
		// process.
		waitFor(5000, () -> text(home, R.id.homepage_top_content_title).startsWith("距离宝宝出生还有180天"));
	}

	@Test
	public void aNewUserChoosesHerStateWhenTheHomePageAsksAndSetsHerDueDate() throws Exception {
		MainActivity main = register("13900000008");
		// For a new account the app opens the state choice right after registering.
		MotherStateActivity state = (MotherStateActivity) next(5000);
		view(state, R.id.user_other_rb).performClick();
		view(state, R.id.user_baby_num_rb).performClick();
		click(state, R.id.user_confirm_bt);
		waitFor(5000, state::isFinishing);
		JSONObject u = account("13900000008");
		assertEquals("0", u.getString("mother_state"));
		// The choices reach the server as mother_state 0 and details_flag 1.
		assertEquals("1", u.getString("details_flag"));
		// her child has no date yet: she sets it from the profile
		click(mine(main), R.id.zone_account_layout);
		clickText(next(5000), "孕期信息（预产期）");
		BabyInfo due = (BabyInfo) next(5000);
		// Waits until the screen has stored the server's child id, so the date is saved to that
		// child.
		waitFor(5000, () -> u.getJSONObject("child").getString("id").equals(
				app.getSharedPreferences("BabyInfo", 0).getString("child_id", null)));
		LocalDate dueDate = LocalDate.now().plusDays(100);
		pickDate(due, R.id.baby_info_birth_date, dueDate);
		waitFor(5000, () -> text(due, R.id.baby_info_birth_date).length() > 0);
		click(due, R.id.change_info_top_ok);
		waitFor(5000, () -> "宝宝信息更新成功".equals(toast()));
		// The server keeps the date as yyyy-M-d without padding, so it is parsed and compared as a
		// date, not as a string.
		assertEquals(dueDate, LocalDate.parse(u.getJSONObject("child").getString("birth_date"), DateTimeFormatter.ofPattern("yyyy-M-d")));
		view(main, R.id.main_tab_baby).performClick();
		HomePageActivity home = nextUntil(HomePageActivity.class, 5000);
		waitFor(5000, () -> text(home, R.id.homepage_top_content_title).startsWith("距离宝宝出生还有100天"));
	}

	@Test
	public void theProfileChangesNamesStateAvatarAndPassword() throws Exception {
		logIn(start(LoginActivity.class), "13800000002", "abc123");
		ZoneActivity mine = mine(nextUntil(MainActivity.class, 5000));
		click(mine, R.id.zone_account_layout);
		MyInfo info = (MyInfo) next(2000);
		// Waits until the profile has loaded the account's nickname before anything is changed.
		waitFor(5000, () -> text(info, R.id.change_info_nicheng).equals("小雨妈妈"));
		// the avatar, picked from the gallery
		click(info, R.id.change_info_headph);
		// The gallery request is caught unstarted; its result is built below.
		Intent pick = nextIntent(2000);
		File png = new File(app.getFilesDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A blank 40 by 40 PNG in the app's files dir is what the pick returns, as a file URI.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		waitFor(5000, () -> "头像更新成功!".equals(toast()));
		assertTrue(account("13800000002").getString("head_pic").startsWith("/upload/"));
		// the password
		click(info, R.id.change_info_changepw);
		EditPwActivity pw = (EditPwActivity) next(2000);
		type(pw, R.id.edit_pw_edittext, "newpw9");
		type(pw, R.id.edit_confirmpw_edittext, "newpw9");
		click(pw, R.id.register_top_next);
		waitFor(5000, () -> "密码修改成功！".equals(toast()));
		assertEquals("newpw9", account("13800000002").getString("password"));
		// names and state
		type(info, R.id.change_info_zhenshixingming, "王小雨");
		type(info, R.id.change_info_nicheng, "雨妈");
		view(info, R.id.identityselect_change_info_radio2).performClick();
		click(info, R.id.change_info_top_ok);
		waitFor(5000, info::isFinishing);
		// The result info finished with is handed to the 我的 page, together with the intent that
		// started info and no data.
		shadowOf(mine).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), null);
		waitFor(5000, () -> text(mine, R.id.mine_nickname_tv).equals("雨妈"));
		JSONObject u = account("13800000002");
		assertEquals("王小雨", u.getString("user_name"));
		assertEquals("1", u.getString("mother_state"));
	}

	@Test
	public void theMinePageShowsTheAgentsCountsAndLogsOut() throws Exception {
		logIn(start(LoginActivity.class), "13800000001", "abc123");
		ZoneActivity mine = mine(nextUntil(MainActivity.class, 5000));
		// The counts load after the page opens, so the test waits for one of them before reading
		// the rest.
		waitFor(5000, () -> visibleTexts(mine).contains("200.00"));
		assertEquals("梅妈", text(mine, R.id.mine_nickname_tv));
		assertEquals("500.00", text(mine, R.id.mine_account_amount));
		assertEquals("1", text(mine, R.id.mine_mesage_number_tv));
		assertShows(mine, "进入超级账号");
		assertShows(mine, "我的许愿清单");
		click(mine, R.id.mine_loginout_but);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MainActivity main = nextUntil(MainActivity.class, 5000);
		// Logging out ends the session on the server too.
		assertTrue(((Map<?, ?>) serverField("sessions")).isEmpty());
		view(main, R.id.main_tab_mine).performClick();
		assertEquals("未登录", text(nextUntil(ZoneActivity.class, 5000), R.id.mine_nickname_tv));
	}

	@Test
	public void theAccountFormsRefuseWhatTheyCheck() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		// An empty phone is refused on the spot: the toast is read with no wait.
		logIn(login, "", "abc123");
		assertEquals("请输入手机号码！", toast());
		clickText(login, "开通宝宝");
		VerifyCodeActivity verify = (VerifyCodeActivity) next(2000);
		type(verify, R.id.verify_phone_edittext, "13800000002");
		click(verify, R.id.verify_securitycode);
		// A phone that already has an account is refused when a code is asked for.
		waitFor(5000, () -> "手机号码已经注册了".equals(toast()));
		type(verify, R.id.verify_phone_edittext, "13900000007");
		click(verify, R.id.verify_securitycode);
		waitFor(5000, () -> "验证码已经发送".equals(toast()));
		// Types a code sure to differ from the one sent: 111111 if the server sent 000000, else
		// 000000.
		type(verify, R.id.verify_sms_edittext, "000000".equals(sms("13900000007")) ? "111111" : "000000");
		click(verify, R.id.verify_top_next);
		assertEquals("请输入正确的验证码", toast());
		assertTrue(!verify.isFinishing());
	}

	// ---- helpers

	private void logIn(LoginActivity login, String phone, String password) {
		type(login, R.id.login_name_editeT, phone);
		type(login, R.id.login_password_editeT, password);
		// The login button is found by its text; performClick returns true only if it has a click
		// listener.
		assertTrue(button(login.getWindow().getDecorView(), "登录").performClick());
	}

	/** Registers the phone through the login screen, with the password abc123 and the invite code INV002. */
	private MainActivity register(String phone) throws Exception {
		clickText(start(LoginActivity.class), "开通宝宝");
		// The verify screen reached from 开通宝宝 leads to the password screen of registering.
		RegisterPwSms_Activity reg = (RegisterPwSms_Activity) smsCode((VerifyCodeActivity) next(2000), phone);
		type(reg, R.id.register_pw_edittext, "abc123");
		type(reg, R.id.register_confirmpw_edittext, "abc123");
		type(reg, R.id.register_invite_code, "INV002");
		click(reg, R.id.register_top_next);
		return nextUntil(MainActivity.class, 5000);
	}

	/** Asks for an SMS code, types the one the server sent and goes on to the next screen. */
	private Activity smsCode(VerifyCodeActivity verify, String phone) throws Exception {
		type(verify, R.id.verify_phone_edittext, phone);
		click(verify, R.id.verify_securitycode);
		// Waits for both the server's record of a code and the app's confirming toast before
		// typing it.
		waitFor(5000, () -> sms(phone) != null && "验证码已经发送".equals(toast()));
		type(verify, R.id.verify_sms_edittext, sms(phone));
		click(verify, R.id.verify_top_next);
		return next(2000);
	}

	/** The SMS code the server sent to the phone. */
	private String sms(String phone) {
		// The server's private sms map, keyed by phone; null until a code is sent to it.
		return (String) ((Map<?, ?>) serverField("sms")).get(phone);
	}

	/** Opens the "我的" tab and waits for the user's name. */
	private ZoneActivity mine(MainActivity main) throws Exception {
		view(main, R.id.main_tab_mine).performClick();
		ZoneActivity mine = nextUntil(ZoneActivity.class, 5000);
		// The name shows 未登录 until the logged-in account is loaded, so a logged-out app makes this
		// wait time out.
		waitFor(5000, () -> !text(mine, R.id.mine_nickname_tv).equals("未登录"));
		return mine;
	}
}
