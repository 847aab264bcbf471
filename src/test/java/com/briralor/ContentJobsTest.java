package com.briralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.briralor.ui.AdActivity;
import com.briralor.ui.Jump;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.ui.cartoon.CartoonDetails;
import com.briralor.ui.cartoon.CartoonListActivity;
import com.briralor.ui.h5.WebSiteActivity;
import com.briralor.ui.indexactivity.BabyPlanActivity;
import com.briralor.ui.indexactivity.HomePageActivity;
import com.briralor.ui.indexactivity.TestActivity;
import com.briralor.ui.mineactivity.AboutTest;
import com.briralor.ui.mineactivity.AboutUs;
import com.briralor.ui.mineactivity.AgentActivity;
import com.briralor.ui.mineactivity.BabyInfo;
import com.briralor.ui.mineactivity.MyInfo;
import com.briralor.ui.mineactivity.ZoneActivity;
import com.briralor.ui.mineactivity.message.MessageActivity;
import com.briralor.ui.mineactivity.message.MessageDetailsActivity;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.umengpush.UmengPushActivity;
import com.briralor.ui.xuyuan.XuyaunListActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The parenting and "mine" content jobs: the parenting home, baby plan, self-tests, cartoons, baby
 * info, messages, push, about us / FAQ and the wish list, each reached from the screen the app
 * opens it from. On a phone's screen (the home's three cartoon lists share what is left below its
 * cards) with real pictures (the mine page blurs its header from the user's head picture).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentJobsTest extends AppDriver {

	@Test
	public void parentingHomeShowsTheDaysMessageGrowthAndTip() throws Exception {
		HomePageActivity home = home();
		// the seeded baby was born 200 days ago
		assertShows(home, "宝宝半岁啦");
		assertShows(home, "宝宝6个月");
		assertShows(home, "66cm");
		Gallery cards = view(home, R.id.homepage_gallery_babay);
		clickItem(cards, cards.getSelectedItemPosition());
		waitFor(5000, () -> dialogTexts().contains("6个月起可以添加辅食。"));
	}

	@Test
	public void babyPlanShowsTheChosenMonth() throws Exception {
		BabyPlanActivity plan = (BabyPlanActivity) card(home(), 0);
		waitFor(5000, () -> text(plan, R.id.babyplan_topcontent_tv).startsWith("0-3个月"));
		assertShows(plan, "俯卧时能抬头");
		view(plan, R.id.baby_plan_6).performClick();
		waitFor(5000, () -> text(plan, R.id.babyplan_topcontent_tv).startsWith("6个月"));
		assertShows(plan, "能翻身、独坐");
		assertShows(plan, "会寻找掉落的玩具");
	}

	@Test
	public void selfTestScoresTheAnswersAndSharingTheResultUnlocksTheNext() throws Exception {
		TestActivity tests = (TestActivity) card(home(), 2);
		Gallery gallery = view(tests, R.id.text_main_gallery);
		waitFor(5000, () -> gallery.getAdapter() != null);
		clickItem(gallery, 1);
		assertEquals("做完前面的题目后解锁", toast());
		openTest(gallery, 0, "宝宝能自己抬头吗？");
		// yes, yes, no: 4 points, which the server rates as good
		int[] answers = { R.id.text_question1_yes, R.id.text_question1_yes, R.id.text_question1_no };
		String[] questions = { "宝宝能自己抬头吗？", "宝宝会翻身吗？", "宝宝能独坐吗？" };
		for (int n = 0; n < 3; n++) {
			String question = questions[n];
			waitFor(5000, () -> dialogTexts().contains(question));
			dialogView(answers[n]).performClick();
			pump(100);
		}
		waitFor(5000, () -> dialogTexts().contains("宝宝大运动发展良好！"));
		// sharing the result closes it and unlocks the next test
		dialogView(R.id.text_question1_share_imgbuton).performClick();
		waitFor(5000, () -> "成功解锁下一关！".equals(toast()));
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		// the server now holds the second test open: its first question comes up
		openTest(gallery, 1, "宝宝会咿呀发音吗？");
	}

	@Test
	public void theOlderTestScreenSavesTheFirstTestOfTheList() throws Exception {
		login("13800000001");
		AboutTest about = start(AboutTest.class);
		pump(1000);
		click(about, R.id.framelayout_text_result1);
		pump(1000);
		assertEquals(1, account("13800000001").getJSONObject("tests").getIntValue("1"));
	}

	/** Taps a test until its first question comes up (a tap before its questions came does nothing). */
	private void openTest(Gallery gallery, int position, String question) {
		waitFor(5000, () -> {
			clickItem(gallery, position);
			pump(100);
			return dialogTexts().contains(question);
		});
	}

	@Test
	public void visitorReadsACartoonAndSharesIt() throws Exception {
		HomePageActivity home = (HomePageActivity) tab(visitor(), R.id.main_tab_baby);
		waitFor(5000, () -> visibleTexts(home).contains("小熊找妈妈"));
		assertShows(home, "宝宝第一次翻身");
		assertShows(home, "南瓜小米粥");
		clickText(home, "更多");
		CartoonListActivity list = (CartoonListActivity) next(5000);
		assertEquals("育儿漫画", text(list, R.id.cartoonlist_top_title));
		waitFor(5000, () -> visibleTexts(list).contains("宝宝第一次翻身"));
		assertTrue(!visibleTexts(list).contains("南瓜小米粥"));
		clickItem(view(list, R.id.cartoon_listview), 0);
		CartoonDetails details = (CartoonDetails) next(5000);
		assertEquals("宝宝第一次翻身", text(details, R.id.cartoondetails_cartoon_title));
		waitFor(5000, () -> visibleTexts(details).contains("翻身是宝宝的重要里程碑。"));
		// the summary, then the cartoon's two pictures
		ListView pictures = view(details, R.id.CartoonDetails_listview);
		waitFor(5000, () -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 3);
		click(details, R.id.cartoondetails_top_share);
		View menu = shadowOf(app).getLatestPopupWindow().getContentView();
		menu.findViewById(R.id.super_share_2).performClick();
		waitFor(5000, () -> "分享成功！".equals(toast()));
		menu.findViewById(R.id.super_share_3).performClick();
		assertEquals("链接已经复制到剪切板", toast());
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://share.example/share/cartoon.html?key=1", clipboard.getPrimaryClip().getItemAt(0).getUri().toString());
	}

	@Test
	public void babyInfoEditedFromTheProfileReachesTheParentingHome() throws Exception {
		MainActivity main = login("13800000001");
		ZoneActivity zone = (ZoneActivity) tab(main, R.id.main_tab_mine);
		click(zone, R.id.zone_account_layout);
		MyInfo info = (MyInfo) next(5000);
		clickText(info, "宝宝信息");
		BabyInfo baby = (BabyInfo) next(5000);
		waitFor(5000, () -> text(baby, R.id.baby_info_height).equals("66"));
		assertEquals("男", text(baby, R.id.baby_info_sex));
		click(baby, R.id.baby_info_sex);
		PopupMenu sexes = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(sexes).getOnMenuItemClickListener().onMenuItemClick(sexes.getMenu().findItem(R.id.sex2));
		LocalDate born = LocalDate.now().minusYears(1);
		pickDate(baby, R.id.baby_info_birth_date, born);
		waitFor(5000, () -> text(baby, R.id.baby_info_birth_date).equals(born.getYear() + "-" + born.getMonthValue() + "-" + born.getDayOfMonth()));
		type(baby, R.id.baby_info_height, "75");
		click(baby, R.id.change_info_top_ok);
		waitFor(5000, () -> "宝宝信息更新成功".equals(toast()));
		assertTrue(baby.isFinishing());
		HomePageActivity home = (HomePageActivity) tab(main, R.id.main_tab_baby);
		waitFor(5000, () -> text(home, R.id.home_jiyu_content).length() > 0);
		assertShows(home, "宝宝一岁生日快乐");
		assertShows(home, "75cm");
	}

	@Test
	public void messagesAreReadDeletedAndMarkedRead() throws Exception {
		ZoneActivity zone = (ZoneActivity) tab(login("13800000001"), R.id.main_tab_mine);
		waitFor(5000, () -> text(zone, R.id.mine_mesage_number_tv).equals("1"));
		// mark all read: the screen closes and the mine page's unread count goes
		MessageActivity messages = messages(zone);
		waitFor(5000, () -> visibleTexts(messages).contains("佣金到账"));
		moreMenu(messages).findViewById(R.id.message_readall_imgbuton).performClick();
		waitFor(5000, messages::isFinishing);
		returnTo(zone, messages);
		waitFor(5000, () -> view(zone, R.id.mine_mesage_number_tv).getVisibility() == View.GONE);
		// read one and delete it: the list comes back without it
		MessageActivity list = messages(zone);
		waitFor(5000, () -> visibleTexts(list).contains("佣金到账"));
		clickItem(view(list, R.id.message_lstv), 1);
		MessageDetailsActivity message = (MessageDetailsActivity) next(5000);
		assertShows(message, "佣金到账");
		// full-width punctuation is shown half-width
		assertShows(message, "您的团队订单已签收,佣金已到账。");
		click(message, R.id.message_details_delete_imgbuton);
		waitFor(5000, message::isFinishing);
		returnTo(list, message);
		// the list is cleared, then loaded again without the deleted message
		waitFor(5000, () -> !visibleTexts(list).contains("佣金到账") && visibleTexts(list).contains("欢迎加入"));
		// delete all: the list is empty when opened again
		moreMenu(list).findViewById(R.id.message_deleteall_imgbuton).performClick();
		waitFor(5000, list::isFinishing);
		MessageActivity empty = messages(zone);
		waitFor(5000, () -> visibleTexts(empty).contains("暂无消息"));
	}

	@Test
	public void pushInTheForegroundShowsTheMessageAndOpensItsPage() throws Exception {
		login("13800000001");
		appInFront(true);
		push(1, 0, "佣金到账", "您有一笔新佣金");
		UmengPushActivity dialog = (UmengPushActivity) next(1000);
		assertShows(dialog, "您有一笔新佣金");
		clickText(dialog, "查看");
		assertEquals(AgentActivity.class.getName(), nextIntent(1000).getComponent().getClassName());
		push(7, 2, "好物推荐", "纸尿裤特惠");
		UmengPushActivity product = (UmengPushActivity) next(1000);
		assertShows(product, "纸尿裤特惠");
		clickText(product, "查看");
		ProductContentActivity page = (ProductContentActivity) next(5000);
		waitFor(5000, () -> visibleTexts(page).contains("婴儿纸尿裤"));
	}

	@Test
	public void pushInTheBackgroundPostsANotificationThatOpensTheAppAtItsPage() throws Exception {
		login("13800000001");
		// the intro was seen on the first run
		app.getSharedPreferences("getCountlogin", 0).edit().putInt("Version ", 1).commit();
		appInFront(false);
		push(1, 0, "佣金到账", "您有一笔新佣金");
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("您有一笔新佣金", shadowOf(posted).getContentText());
		posted.contentIntent.send();
		assertScreen(Jump.class, next(1000));
		// the saved login is restored, the ad is skipped, and the main screen opens the push's page
		AdActivity ad = nextUntil(AdActivity.class, 10000);
		waitFor(10000, () -> text(ad, R.id.activity_ad_jump_but).endsWith("s"));
		click(ad, R.id.activity_ad_jump_but);
		nextUntil(MainActivity.class, 5000);
		assertEquals(AgentActivity.class.getName(), nextIntent(1000).getComponent().getClassName());
	}

	@Test
	public void visitorOpensAboutUsAndTheFaq() throws Exception {
		ZoneActivity zone = (ZoneActivity) tab(visitor(), R.id.main_tab_mine);
		click(zone, R.id.zone_aboutus_layout);
		AboutUs about = (AboutUs) next(5000);
		assertEquals("400-000-0000", text(about, R.id.telno_tv));
		assertEquals("shop_service", text(about, R.id.webchat));
		assertShows(about, "1.0");
		click(zone, R.id.zone_issue_layout);
		WebSiteActivity faq = (WebSiteActivity) next(5000);
		assertEquals("常见问题", text(faq, R.id.top_title));
		assertEquals("http://www.shop.example/share/services.html", shadowOf((WebView) view(faq, R.id.website_webview)).getLastLoadedUrl());
	}

	@Test
	public void wishWithAPictureJoinsTheWishList() throws Exception {
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		camera.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(camera, "IMG_1.png"))) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ZoneActivity zone = (ZoneActivity) tab(login("13800000001"), R.id.main_tab_mine);
		XuyaunListActivity wishes = (XuyaunListActivity) wishList(zone);
		waitFor(5000, () -> visibleTexts(wishes).contains("希望上架婴儿推车"));
		GridView pictures = view(wishes, R.id.xuyuan_gridview);
		// the camera cell, then the picture in the camera folder
		assertEquals(2, pictures.getCount());
		pictures.getChildAt(1).findViewById(R.id.id_item_image).performClick();
		click(wishes, R.id.xuyuan_commit);
		assertEquals("请描述您想要的商品", toast());
		type(wishes, R.id.xuyuan_desc, "想要婴儿背带");
		click(wishes, R.id.xuyuan_commit);
		waitFor(5000, () -> "许愿成功！".equals(toast()));
		waitFor(5000, () -> visibleTexts(wishes).contains("想要婴儿背带"));
		assertEquals("", text(wishes, R.id.xuyuan_desc));
		// the newest wish comes first, with the uploaded picture
		View newest = ((ListView) view(wishes, R.id.xuyuan_listview)).getChildAt(0);
		assertTrue(texts(newest).contains("想要婴儿背带"));
		assertEquals(View.VISIBLE, newest.findViewById(R.id.item_xuyuan_pic).getVisibility());
	}

	@Test
	public void pregnantMotherIsKeptFromBabyPartsAndAskedForAComingDueDate() throws Exception {
		MainActivity main = login("13800000002");
		HomePageActivity home = (HomePageActivity) tab(main, R.id.main_tab_baby);
		waitFor(5000, () -> text(home, R.id.homepage_top_content_title).startsWith("距离宝宝出生还有90天"));
		assertEquals(View.GONE, view(home, R.id.brith_month_count_layout).getVisibility());
		tapCard(home, 0);
		assertEquals("该模块只有宝宝已经出生看", toast());
		tapCard(home, 2);
		assertEquals("该模块只有宝宝已经出生看", toast());
		// the due date is edited from the profile; it must lie ahead
		ZoneActivity zone = (ZoneActivity) tab(main, R.id.main_tab_mine);
		click(zone, R.id.zone_account_layout);
		MyInfo info = (MyInfo) next(5000);
		clickText(info, "孕期信息（预产期）");
		BabyInfo due = (BabyInfo) next(5000);
		assertEquals("宝贝预产期", text(due, R.id.baby_info_birth_title));
		assertEquals(View.GONE, view(due, R.id.baby_info_frame).getVisibility());
		LocalDate dueDate = LocalDate.now().plusDays(90);
		waitFor(5000, () -> text(due, R.id.baby_info_birth_date).equals(dueDate.toString()));
		pickDate(due, R.id.baby_info_birth_date, LocalDate.now().minusDays(3));
		waitFor(5000, () -> "请设置正确的宝宝预产期！".equals(toast()));
		assertEquals(dueDate.toString(), text(due, R.id.baby_info_birth_date));
	}

	@Test
	public void visitorIsSentToLogInForTheUsersOwnParts() throws Exception {
		MainActivity main = visitor();
		HomePageActivity home = (HomePageActivity) tab(main, R.id.main_tab_baby);
		assertScreen(LoginActivity.class, card(home, 0));
		assertScreen(LoginActivity.class, card(home, 2));
		ZoneActivity zone = (ZoneActivity) tab(main, R.id.main_tab_mine);
		click(zone, R.id.mine_message_layout);
		assertScreen(LoginActivity.class, next(5000));
		assertScreen(LoginActivity.class, wishList(zone));
	}

	/** What the system tells the push receiver about the front task: this app's screen or another app's. */
	private void appInFront(boolean front) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = front ? new ComponentName(app, MainActivity.class) : new ComponentName("com.android.launcher", "Launcher");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** A push as the push service hands it to the app; the receiver's 8 s delay is let pass. */
	private void push(int msgType, int productId, String title, String alert) {
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title).putExtra(JPushInterface.EXTRA_ALERT, alert)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"msg_type\":" + msgType + ",\"product_id\":" + productId + "}")
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 5));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
	}

	/** Taps the wish-list cell of the mine page's menu and returns what it opens. */
	private Activity wishList(ZoneActivity zone) throws Exception {
		GridView menu = view(zone, R.id.zone_gv);
		waitFor(5000, () -> visibleTexts(zone).contains("我的许愿清单"));
		for (int i = 0; i < menu.getChildCount(); i++) {
			if (texts(menu.getChildAt(i)).contains("我的许愿清单")) {
				clickItem(menu, i);
			}
		}
		return next(5000);
	}

	private MessageActivity messages(ZoneActivity zone) throws Exception {
		click(zone, R.id.mine_message_layout);
		return (MessageActivity) next(5000);
	}

	private View moreMenu(MessageActivity messages) {
		click(messages, R.id.message_more_imgbuton);
		return shadowOf(app).getLatestPopupWindow().getContentView();
	}

	/** Hands the result of a screen that finished to the screen that started it, as Android does. */
	private static void returnTo(Activity to, Activity from) {
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** The parenting home of the seeded agent, whose baby is born. */
	private HomePageActivity home() throws Exception {
		HomePageActivity home = (HomePageActivity) tab(login("13800000001"), R.id.main_tab_baby);
		waitFor(5000, () -> text(home, R.id.home_jiyu_content).length() > 0);
		return home;
	}

	/** Taps a card of the home's gallery (0 baby plan, 1 tips, 2 self-test) and returns what it opens. */
	private Activity card(HomePageActivity home, int card) throws Exception {
		tapCard(home, card);
		return next(5000);
	}

	private static void tapCard(HomePageActivity home, int card) {
		Gallery cards = view(home, R.id.homepage_gallery_babay);
		int selected = cards.getSelectedItemPosition();
		clickItem(cards, selected - selected % 3 + card);
	}

	/** Taps a tab of the main screen and returns the screen it opens. */
	private Activity tab(MainActivity main, int id) throws Exception {
		// a radio button reports no listener of its own, though the group hears it
		view(main, id).performClick();
		return next(5000);
	}

	private static View dialogView(int id) {
		return ShadowDialog.getLatestDialog().getWindow().findViewById(id);
	}

	private static List<String> dialogTexts() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : new ArrayList<>();
	}
}
