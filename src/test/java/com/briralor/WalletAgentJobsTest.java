/*
 * Drives the app's wallet and agent screens end to end, one JUnit test per job, each logging in
 * afresh and walking from the mine page to the screen it checks. Screens are reached by tapping
 * and casting whatever the driver reports as opened next. Results that one screen hands back to
 * another are delivered by hand through Robolectric's activity shadows. Private helpers at the end
 * wrap the repeated walks: the top-up screen, a mine-page grid cell, the commission dashboard,
 * order filters, date popups, share popups and home banners. QR pictures are read back with ZXing,
 * so the tests compare the encoded links.
 */
package com.briralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briralor.bean.localstore.ShareBean;
import com.briralor.bean.zone.ZoneGVItemBean;
import com.briralor.ui.MainActivity;
import com.briralor.ui.mineactivity.AgentActivity;
import com.briralor.ui.mineactivity.AgentApplyPay;
import com.briralor.ui.mineactivity.AgentExtraToAccount;
import com.briralor.ui.mineactivity.AgentInfoEdit;
import com.briralor.ui.mineactivity.AgentOrderActivity;
import com.briralor.ui.mineactivity.AgentOrderDataPickActivity;
import com.briralor.ui.mineactivity.AgentRecord;
import com.briralor.ui.mineactivity.ShareActivity;
import com.briralor.ui.mineactivity.ZoneActivity;
import com.briralor.ui.mineactivity.account.AccountHomeActivity;
import com.briralor.ui.mineactivity.account.AccountPayActivity;
import com.briralor.ui.mineactivity.account.AccountPayComplete;
import com.briralor.ui.mineactivity.account.AccountPwd;
import com.briralor.ui.mineactivity.account.AccountRecordDetails;
import com.briralor.ui.mineactivity.account.AccountRerordActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallet and agent jobs, from the log-in of the seeded diamond agent (balance 500, commission
 * 200) through the mine page, against the replacement server. Real graphics, as the pages blur
 * the user's head picture.
 */
public class WalletAgentJobsTest extends AppDriver {

	@Test
	public void walletShowsTheBalanceTheRecordsAndARecordsDetails() throws Exception {
		ZoneActivity mine = mine("13800000001");
		// The mine page and the wallet show the same balance differently, without and with the
		// currency suffix, so each is awaited with its own text.
		waitFor(5000, () -> text(mine, R.id.mine_account_amount).equals("500.00"));
		click(mine, R.id.zone_super_account_layout);
		AccountHomeActivity home = (AccountHomeActivity) next(5000);
		waitFor(5000, () -> text(home, R.id.account_home_allamount_tv).equals("500.00元"));

		click(home, R.id.account_money_layout);
		AccountRerordActivity records = (AccountRerordActivity) next(5000);
		ListView list = view(records, R.id.record_list);
		waitFor(5000, () -> visibleTexts(records).contains("+500.00"));
		assertShows(records, "奶牛卡充值");
		// Position 1 is tapped because position 0 holds the list header, as the item counts in the
		// top-up tests show (records plus header and footer).
		clickItem(list, 1);
		AccountRecordDetails details = (AccountRecordDetails) next(5000);
		assertShows(details, "充值记录");
		assertShows(details, "R00001");
		assertShows(details, "奶牛卡充值");
	}

	/**
	 * Tries three channels in turn on one top-up screen: the first two end on the failure screen
	 * and leave the screen open, and only the prepaid card credits the wallet and closes it.
	 */
	@Test
	public void topUpThroughAlipayAndWechatStaysUnpaidAndAPrepaidCardAddsItsMoney() throws Exception {
		AccountPayActivity pay = topUp();
		type(pay, R.id.account_pay_et, "100");
		click(pay, R.id.account_pay_but);
		AccountPayComplete alipay = (AccountPayComplete) next(5000);
		// The default channel opens the completion screen with its failure image; the later
		// balance is 500.00 plus the card's 100.00, so this step adds nothing.
		assertEquals(View.VISIBLE, view(alipay, R.id.account_paycomplete_failure_iv).getVisibility());

		choose(pay, R.id.account_pay_channel_wechat);
		assertShows(pay, "微信支付");
		click(pay, R.id.account_pay_but);
		next(5000);
		// The second channel answers with a dialog reporting that the user cancelled, and its
		// positive button must be pressed before the completion screen appears.
		AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付结果:用户取消", shadowOf(answer).getMessage().toString());
		answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AccountPayComplete wechat = (AccountPayComplete) next(5000);
		assertEquals(View.VISIBLE, view(wechat, R.id.account_paycomplete_failure_iv).getVisibility());
		// After a failed payment the top-up screen stays open, so the next channel can be chosen
		// on it.
		assertFalse(pay.isFinishing());

		// The card channel takes a card number and the card's password in place of an amount.
		choose(pay, R.id.account_pay_channel_nainiupay);
		type(pay, R.id.account_nainiu_pay_et, "8800000001");
		type(pay, R.id.account_nainiu_pay_pwd_et, "123456");
		click(pay, R.id.account_pay_but);
		AccountPayComplete card = (AccountPayComplete) next(5000);
		assertEquals(View.VISIBLE, view(card, R.id.account_paycomplete_success_iv).getVisibility());
		assertEquals("充值成功！", toast());
		assertTrue(pay.isFinishing());
		// only the card's money came in: the records list shows it over the seeded top-up
		click(home, R.id.account_money_layout);
		AccountRerordActivity records = (AccountRerordActivity) next(5000);
		waitFor(5000, () -> visibleTexts(records).contains("+100.00"));
		// The header shows 600.00, the seeded 500.00 plus the card's 100.00.
		assertShows(records, "余额 ：600.00元");
		// two top-ups, between the list's header and footer
		assertEquals(4, ((ListView) view(records, R.id.record_list)).getCount());
	}

	@Test
	public void payPasswordIsSetWithTheSmsCode() throws Exception {
		click(mine("13800000001"), R.id.zone_super_account_layout);
		click(next(5000), R.id.account_passwd_layout);
		AccountPwd pwd = (AccountPwd) next(5000);
		// Tapping the send button requests a code; the toast is awaited because the answer comes
		// back from the server.
		click(pwd, R.id.accout_pwd_msm_but);
		waitFor(5000, () -> "验证码已经发送".equals(toast()));
		assertShows(pwd, "验证码已发送，请查收短信");
		// the code the server sent by SMS
		String sms = (String) field(pwd, "verify_code");
		// The code is typed from the screen's own field, so the test needs no message to read.
		type(pwd, R.id.accout_pwd_msm_et, sms);
		type(pwd, R.id.accout_pwd_password_et, "654321");
		// The repeat differs in its last digit, and the screen refuses it with a message that
		// stays on screen.
		type(pwd, R.id.accout_pwd_password_rep_et, "654320");
		click(pwd, R.id.accout_pwd_but);
		assertShows(pwd, "两次输入的密码不一致");
		type(pwd, R.id.accout_pwd_password_rep_et, "654321");
		click(pwd, R.id.accout_pwd_but);
		// With matching passwords the request goes through, and the screen closing is the sign of
		// success checked.
		waitFor(5000, pwd::isFinishing);
	}

	@Test
	public void agentDashboardShowsCommissionTeamByLevelAndOrders() throws Exception {
		ZoneActivity mine = mine("13800000001");
		AgentActivity agent = (AgentActivity) cell(mine, "进入超级账号");
		// Waiting for the commission label (200.00) makes sure the dashboard's data have arrived
		// before the other texts are read.
		waitFor(5000, () -> visibleTexts(agent).contains("提取佣金(佣金:200.00元)"));
		List<String> texts = visibleTexts(agent);
		// The whole text list is the failure message, so a missing entry can be spotted in it.
		assertTrue(texts.toString(), texts.containsAll(List.of("梅妈", "钻石会员", "直辖人数：2人", "270.00", "白银会员：1人",
				"订单金额：525.00元", "订单数量：3笔")));
		// Tapping the silver level row swaps the team list to that level's members, each with
		// their own counts.
		click(agent, R.id.agent_silver_layout);
		waitFor(5000, () -> visibleTexts(agent).contains("乐乐妈"));
		assertTrue(visibleTexts(agent).containsAll(List.of("直辖人数:1", "订单金额:129.00元", "订单数量:1笔")));

		// a silver agent has no team: the dashboard lists the orders of the agent's customers
		AgentActivity silver = (AgentActivity) cell(mine("13800000003"), "进入超级账号");
		// mine logs in again, here as the silver agent, so the same dashboard shows that account's
		// data.
		waitFor(5000, () -> visibleTexts(silver).contains("客户ID:朵朵妈"));
		assertTrue(visibleTexts(silver).containsAll(List.of("白银会员", "订单金额129.00元", "产品个数:1个")));
	}

	@Test
	public void agentOrdersAreFilteredSortedAndPickedByDate() throws Exception {
		AgentActivity agent = (AgentActivity) cell(mine("13800000001"), "进入超级账号");
		click(agent, R.id.agent_order_details_tv);
		AgentOrderActivity orders = (AgentOrderActivity) next(5000);
		// The orders are pager pages; amounts reads their amount labels, so a count of 3 means
		// every page is built.
		waitFor(5000, () -> amounts(orders).size() == 3);
		// the customers' orders, newest first, with the agent's commission on each
		assertEquals(List.of("218.00元", "178.00元", "129.00元"), amounts(orders));
		assertShows(orders, "客户ID: 小雨妈妈 13800000002");
		assertShows(orders, "24.00元");
		assertShows(orders, "app订单");

		// Sorting by lowest amount reverses the list here, since the newest-first order was also
		// highest first: 129, 178, 218.
		pick(orders, R.id.order_amout_layout, "按金额最低");
		waitFor(5000, () -> amounts(orders).get(0).equals("129.00元"));
		assertEquals(List.of("129.00元", "178.00元", "218.00元"), amounts(orders));
		// The state filter keeps only the shipped order, and the filter's label takes the picked
		// entry.
		pick(orders, R.id.order_state_layout, "已发货");
		waitFor(5000, () -> amounts(orders).size() == 1);
		assertEquals(List.of("178.00元"), amounts(orders));
		assertEquals("已发货", text(orders, R.id.order_state_tv));

		// the date picker's years run 2010-2020: the orders, made today, fall outside
		click(orders, R.id.order_time_layout);
		AgentOrderDataPickActivity dates = (AgentOrderDataPickActivity) next(5000);
		// Months count from 0, so 2020, 11, 31 is 31 December 2020 and 2019, 0, 1 is 1 January
		// 2019; a start after the end is refused by toast.
		date(dates, R.id.agent_order_datepack_start_time, 2020, 11, 31);
		date(dates, R.id.agent_order_datepack_end_time, 2019, 0, 1);
		click(dates, R.id.agent_order_datapick_next);
		assertEquals("开始时间大于截止时间啦.....", toast());
		date(dates, R.id.agent_order_datepack_start_time, 2019, 0, 1);
		// The start field shows the picked date as year-month-day, with month and day padded to
		// two digits.
		assertEquals("2019-01-01", text(dates, R.id.agent_order_datepack_start_time));
		date(dates, R.id.agent_order_datepack_end_time, 2020, 11, 31);
		click(dates, R.id.agent_order_datapick_next);
		// Robolectric does not pass a finished screen's result back by itself, so the date
		// screen's result code and intent are handed to the order screen here.
		shadowOf(orders).receiveResult(dates.getIntent(), shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
		waitFor(5000, () -> view(orders, R.id.agent_order_viewpager).getVisibility() == View.INVISIBLE);
	}

	/**
	 * Moves 50.00 of the 200.00 commission into the balance, withdraws 30.00 to the bank, then
	 * checks both figures.
	 */
	@Test
	public void commissionGoesIntoTheBalanceAndToThePayeesBank() throws Exception {
		ZoneActivity mine = mine("13800000001");
		Activity select = withdraw(mine, "200.00");
		click(select, R.id.agent_channel_to_account);
		AgentExtraToAccount toBalance = (AgentExtraToAccount) next(5000);
		assertShows(toBalance, "200.00元");
		type(toBalance, R.id.et_agentextratoaccount_commission_money, "50");
		click(toBalance, R.id.agentextratoaccount_commision_next);
		waitFor(5000, toBalance::isFinishing);
		assertEquals("转入余额成功！", toast());

		// After the transfer the dashboard offers 150.00 = 200.00 − 50.00, and the bank screen
		// shows that amount and the payee's stored account.
		click(withdraw(mine, "150.00"), R.id.agent_channel_to_bank);
		AgentApplyPay toBank = (AgentApplyPay) next(5000);
		assertEquals("150.00", text(toBank, R.id.super_dialog_commission_money));
		assertEquals("6222000000000001", text(toBank, R.id.super_dialog_commission_account));
		type(toBank, R.id.et_super_dialog_commission_money, "30");
		// The bank withdrawal takes the account password, not the pay password, as the
		// withdrawal-limits test shows.
		type(toBank, R.id.et_super_dialog_commission_pwd, "abc123");
		click(toBank, R.id.agent_commision_next);
		waitFor(5000, toBank::isFinishing);
		assertEquals("申请成功", toast());

		// 120.00 = 150.00 − 30.00: the bank request comes off the commission at once, while only
		// the transfer reaches the wallet, 500.00 + 50.00 = 550.00.
		withdraw(mine, "120.00");
		click(mine, R.id.zone_super_account_layout);
		Activity wallet = next(5000);
		waitFor(5000, () -> text(wallet, R.id.account_home_allamount_tv).equals("550.00元"));
	}

	@Test
	public void withdrawalRecordsShowTheBankWithdrawalsAndTheBalanceTransfers() throws Exception {
		AgentActivity agent = (AgentActivity) cell(mine("13800000001"), "进入超级账号");
		click(agent, R.id.agent_record_but);
		AgentRecord records = (AgentRecord) next(5000);
		// The bank tab is shown first, and its rows are awaited by the payee's account number.
		waitFor(5000, () -> visibleTexts(records).contains("6222000000000001"));
		assertTrue(visibleTexts(records).containsAll(List.of("李梅", "50.00")));
		assertEquals(View.VISIBLE, view(records, R.id.item_super_zhang).getVisibility());
		// The second radio button switches the list to transfers into the balance, awaited by
		// their status text.
		click(records, R.id.agent_record_toaccount_rb);
		waitFor(5000, () -> visibleTexts(records).contains("已转入余额"));
		assertTrue(visibleTexts(records).containsAll(List.of("13800000001", "20.00")));
	}

	@Test
	public void agentsAndCustomersAreInvitedWithTheInviteCodeAndItsQrPictureIsSaved() throws Exception {
		// The picture is saved under the external storage directory, so storage is reported
		// mounted before the screen opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ZoneActivity mine = mine("13800000001");
		click(cell(mine, "邀请天使加入"), R.id.mine_agentshare_glod_layout);
		ShareActivity gold = (ShareActivity) next(5000);
		assertShows(gold, "邀请天使");
		assertEquals("INV001", text(gold, R.id.mine_invit_code));
		String link = "http://share.example/share/invite_code.html?inviterCode=INV001";
		ImageView qr = view(gold, R.id.coupons_pic);
		// The QR picture is drawn after the screen opens, so the test waits for the image view to
		// hold a bitmap before decoding it.
		waitFor(5000, () -> qr.getDrawable() instanceof BitmapDrawable);
		// The agent invitation link is the customer link plus a flag and level 2, and the share
		// popup sends the same link.
		assertEquals(link + "&super_flag=1&level=2", qr(qr));
		qr.performLongClick();
		assertEquals("图片已经保存!", toast());
		// The saved file is named after the level and must be non-empty.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "nainiujia/angle_黄金.jpg").length() > 0);
		assertEquals(link + "&super_flag=1&level=2", share(gold, R.id.mine_share_doshare_but, R.id.share_wechat));

		// The customer cell opens the share screen directly, and its QR holds the bare invitation
		// link.
		ShareActivity customers = (ShareActivity) cell(mine, "送券邀请客户");
		assertShows(customers, "分享邀请码");
		assertEquals(link, qr(view(customers, R.id.coupons_pic)));
	}

	@Test
	public void productsArticlesAndSalesAreSharedWithTheSharersInviteCode() throws Exception {
		MainActivity main = login("13800000001");
		// Each of the three share points appends the sharer's account and invite code; the links
		// differ in what comes before and after.
		String sharer = "&account=13800000001&inviterCode=INV001";
		Activity topic = banner(main, 2);
		GridView grid = view(topic, R.id.paging_grid_view);
		// Both cells must be laid out, since getChildAt reads only built views.
		waitFor(5000, () -> grid.getChildCount() == 2);
		// Grid order is not relied on: each cell is searched for the product name, and only the
		// matching cell's image is tapped.
		for (int i = 0; i < 2; i++) {
			if (find(grid.getChildAt(i), "婴儿纸尿裤") != null) {
				grid.getChildAt(i).findViewById(R.id.product_display_gridview_item_img_layout).performClick();
			}
		}
		Activity product = next(5000);
		waitFor(5000, () -> visibleTexts(product).contains("婴儿纸尿裤"));
		// The product reached from the topic carries panic=0, while the same product from the
		// sales list below carries panic=1.
		assertEquals("http://shop.example/onlinestore/product/detail.html?product_id=2" + sharer + "&panic=0",
				share(product, R.id.product_share_ib, R.id.share_qq));

		Activity article = banner(main, 3);
		assertEquals("http://share.example/share/article.html?key=1" + sharer + "&open_type=2",
				share(article, R.id.angleactivity_top_share_tv, R.id.share_time));

		// The 更多 label appears only after the home page has loaded, so it is awaited before
		// tapping.
		waitFor(5000, () -> visibleTexts(main).contains("更多"));
		clickText(main, "更多");
		Activity sales = next(5000);
		waitFor(5000, () -> visibleTexts(sales).contains("婴儿纸尿裤"));
		assertEquals("http://shop.example/onlinestore/product/detail.html?product_id=2" + sharer + "&panic=1",
				share(sales, R.id.item_promotion_share_ib, R.id.share_weibo));
	}

	@Test
	public void noMoreThanTheCommissionIsWithdrawnAndOnlyWithTheAccountPassword() throws Exception {
		ZoneActivity mine = mine("13800000001");
		click(withdraw(mine, "200.00"), R.id.agent_channel_to_account);
		Activity toBalance = next(5000);
		// 200.01 is one cent over the 200.00 commission and is refused by toast without leaving
		// the screen.
		type(toBalance, R.id.et_agentextratoaccount_commission_money, "200.01");
		click(toBalance, R.id.agentextratoaccount_commision_next);
		assertEquals("没有足够可转入的金额", toast());
		// a lone decimal point is no amount
		type(toBalance, R.id.et_agentextratoaccount_commission_money, ".");
		click(toBalance, R.id.agentextratoaccount_commision_next);
		assertEquals("请输入您要转入的金额", toast());

		click(withdraw(mine, "200.00"), R.id.agent_channel_to_bank);
		Activity toBank = next(5000);
		// 250 is over the 200.00 commission, so the bank screen refuses it before the password is
		// checked.
		type(toBank, R.id.et_super_dialog_commission_money, "250");
		type(toBank, R.id.et_super_dialog_commission_pwd, "abc123");
		click(toBank, R.id.agent_commision_next);
		assertEquals("没有足够可提现的金额", toast());
		// The bank screen's empty-amount message differs from the transfer screen's.
		type(toBank, R.id.et_super_dialog_commission_money, ".");
		click(toBank, R.id.agent_commision_next);
		assertEquals("请输入提取金额", toast());
		// the pay password is not the account password
		type(toBank, R.id.et_super_dialog_commission_money, "100");
		type(toBank, R.id.et_super_dialog_commission_pwd, "123456");
		click(toBank, R.id.agent_commision_next);
		// The wrong password is reported by the server, so the toast is awaited, and the screen
		// stays open for another try.
		waitFor(5000, () -> "密码错误...".equals(toast()));
		assertFalse(toBank.isFinishing());
		// the dashboard, opened again, still offers the whole commission
		withdraw(mine, "200.00");
	}

	/**
	 * Tries a wrong password, a used card and an unknown number, and checks that none of them
	 * reaches the records.
	 */
	@Test
	public void aWrongUsedOrUnknownPrepaidCardAddsNothing() throws Exception {
		AccountPayActivity pay = topUp();
		choose(pay, R.id.account_pay_channel_nainiupay);
		type(pay, R.id.account_nainiu_pay_et, "8800000001");
		type(pay, R.id.account_nainiu_pay_pwd_et, "654321");
		click(pay, R.id.account_pay_but);
		AccountPayComplete failed = (AccountPayComplete) next(5000);
		assertEquals(View.VISIBLE, view(failed, R.id.account_paycomplete_failure_iv).getVisibility());
		// A wrong card password still opens the completion screen, with the reason on a second
		// line of the toast.
		assertEquals("充值失败！失败原因：\n充值卡密码错误！", toast());
		type(pay, R.id.account_nainiu_pay_et, "8800000002");
		type(pay, R.id.account_nainiu_pay_pwd_et, "654321");
		click(pay, R.id.account_pay_but);
		waitFor(5000, () -> "奶牛卡已使用,请更换奶牛卡序列号!".equals(toast()));
		// Only the number changes here; the password from the step before stays typed.
		type(pay, R.id.account_nainiu_pay_et, "8800000099");
		click(pay, R.id.account_pay_but);
		waitFor(5000, () -> "充值卡不存在.....".equals(toast()));
		// the records list still holds only the seeded top-up
		click(home, R.id.account_money_layout);
		AccountRerordActivity records = (AccountRerordActivity) next(5000);
		waitFor(5000, () -> visibleTexts(records).contains("+500.00"));
		// 3 = the one seeded record plus header and footer, against 4 after a successful card.
		assertEquals(3, ((ListView) view(records, R.id.record_list)).getCount());
	}

	@Test
	public void anAgentWithoutPayeeEntersItBeforeWithdrawingToTheBank() throws Exception {
		// This agent has 80.00 of commission and no payee details, so the bank channel opens the
		// details form first.
		Activity select = withdraw(mine("13800000004"), "80.00");
		click(select, R.id.agent_channel_to_bank);
		AgentInfoEdit edit = (AgentInfoEdit) next(5000);
		// The pump lets the form lay out before the account-type option is tapped.
		pump(100);
		view(edit, R.id.agent_info_account_type_unionpay).performClick();
		click(edit, R.id.agent_info_next);
		pump(100);
		// Choosing the bank-card type makes the form ask for a bank account.
		assertShows(edit, "银行账号");
		click(edit, R.id.agent_info_edit_next);
		assertEquals("请填入相关资料!", toast());
		type(edit, R.id.editText_real_name, "孙豆");
		type(edit, R.id.editText_payee_account, "6222000000000004");
		// The repeated account differs in its last two digits, so the form refuses it.
		type(edit, R.id.editText_payee_account_repate, "6222000000000040");
		type(edit, R.id.editText_pay_bank, "建设银行");
		click(edit, R.id.agent_info_edit_next);
		assertEquals("两次输入的账号不一致！", toast());
		type(edit, R.id.editText_payee_account_repate, "6222000000000004");
		click(edit, R.id.agent_info_edit_next);
		waitFor(5000, edit::isFinishing);
		assertEquals("资料更新成功!", toast());
		// The form's result is handed back to the channel screen by hand, which then opens the
		// bank screen with the new account.
		shadowOf(select).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		AgentApplyPay toBank = (AgentApplyPay) next(5000);
		assertEquals("80.00", text(toBank, R.id.super_dialog_commission_money));
		assertEquals("6222000000000004", text(toBank, R.id.super_dialog_commission_account));
	}

	/**
	 * Wallet screen stored by topUp; the top-up tests return to the records through it, so it is
	 * valid only after topUp in the same test.
	 */
	private AccountHomeActivity home;

	/** The wallet's top-up screen, from the mine page. */
	private AccountPayActivity topUp() throws Exception {
		// Each call logs in as the seeded diamond agent, stores the wallet screen in home, then
		// moves on to the top-up screen.
		click(mine("13800000001"), R.id.zone_super_account_layout);
		home = (AccountHomeActivity) next(5000);
		click(home, R.id.account_money_add_layout);
		return (AccountPayActivity) next(5000);
	}

	/** Picks a top-up channel on the channel screen, which hands its choice back. */
	private void choose(AccountPayActivity pay, int row) throws Exception {
		// The channel screen finishes with the chosen row as its result, and receiveResult hands
		// it to the top-up screen, which then shows that channel.
		click(pay, R.id.account_pay_channel);
		Activity channels = next(5000);
		click(channels, row);
		shadowOf(pay).receiveResult(channels.getIntent(), shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
	}

	/** Taps the mine page's grid cell of that title, once the account has loaded, and opens its screen. */
	private Activity cell(ZoneActivity mine, String title) throws Exception {
		// The grid fills only after the account loads, so its items are scanned inside the wait
		// until one has the title; the one-element array lets the lambda store the position, and
		// with two equal titles the last wins.
		GridView grid = view(mine, R.id.zone_gv);
		int[] at = {-1};
		waitFor(5000, () -> {
			for (int i = 0; i < grid.getCount(); i++) {
				if (((ZoneGVItemBean) grid.getItemAtPosition(i)).getTitle().equals(title)) {
					at[0] = i;
				}
			}
			return at[0] >= 0;
		});
		clickItem(grid, at[0]);
		return next(5000);
	}

	/** The text a QR picture holds. */
	private static String qr(ImageView v) throws Exception {
		// getPixels fills px row by row with ARGB colours, stride the width; RGBLuminanceSource
		// turns them into grey values and HybridBinarizer thresholds them for the reader, whose
		// decode throws when no code is found.
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))))
				.getText();
	}

	/**
	 * Taps the screen's share button and a platform on the popup that comes up; the ShareSDK
	 * stand-in reports the share done. Returns the link the popup shared.
	 */
	private String share(Activity a, int button, int platform) {
		// The popup is the latest one the app opened; tapping a platform must close it with a
		// success toast, and the link is then read from the popup's private share bean.
		click(a, button);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		popup.getContentView().findViewById(platform).performClick();
		waitFor(5000, () -> !popup.isShowing());
		assertEquals("分享成功！", toast());
		return ((ShareBean) field(popup, "mShareBean")).getShareTitleUrl();
	}

	/** Opens the dashboard from the mine page, checks the commission it offers and taps 提取佣金. */
	private Activity withdraw(ZoneActivity mine, String commission) throws Exception {
		// Waiting for the exact label both lets the data load and checks the commission, for
		// example 150.00 after a 50.00 transfer; any other figure times out.
		Activity agent = cell(mine, "进入超级账号");
		waitFor(5000, () -> text(agent, R.id.agent_getcomession_tv).equals("提取佣金(佣金:" + commission + "元)"));
		click(agent, R.id.agent_getcomession_tv);
		return next(5000);
	}

	/** The amounts on the order pages, page by page. */
	private static List<String> amounts(AgentOrderActivity orders) {
		// Reads the activity's private page list in order, so the result follows the order shown,
		// each amount with its currency suffix.
		List<String> amounts = new ArrayList<>();
		for (Object page : (List<?>) field(orders, "viewpagerList")) {
			amounts.add(((TextView) ((View) page).findViewById(R.id.item_pv_order_amount)).getText().toString());
		}
		return amounts;
	}

	/** Opens a filter of the order list and taps the entry with that text. */
	private void pick(AgentOrderActivity orders, int filter, String entry) {
		click(orders, filter);
		ListView list = shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(R.id.agent_order_popup_listview);
		// The pump lets the popup list lay out, since getChildAt returns only built rows; each
		// row's position is also passed as its id.
		pump(100);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.item_listview_agent_order_tv)).getText().toString().equals(entry)) {
				list.performItemClick(row, i, i);
			}
		}
	}

	/** Taps a date field and sets the date picker that pops up (month from 0). */
	private void date(Activity a, int field, int year, int month, int day) {
		click(a, field);
		// Child 1 of the popup is the date picker and child 0 the button that confirms, writing
		// the date into the field.
		ViewGroup popup = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
		((DatePicker) popup.getChildAt(1)).updateDate(year, month, day);
		popup.getChildAt(0).performClick();
	}

	/** Logs in and opens the mine page from the main screen's 我的 tab. */
	private ZoneActivity mine(String account) throws Exception {
		MainActivity main = login(account);
		// Logs in anew on each call, so one test can open the mine page for two accounts.
		view(main, R.id.main_tab_mine).performClick();
		return (ZoneActivity) next(5000);
	}

	/** Taps the home page's banner at index, once it shows (the banners also turn by themselves). */
	private Activity banner(MainActivity main, int index) throws Exception {
		ViewPager banners = view(main, R.id.nnjstore_listview_head_ad_viewpager);
		// Five tries because the banners turn by themselves: after each jump the pager settles for
		// 50 ms, the page whose left edge meets the scroll offset is the one on screen, and it is
		// tapped only while the current item is still the index.
		waitFor(5000, () -> banners.getAdapter() != null);
		for (int tries = 0; tries < 5; tries++) {
			banners.setCurrentItem(index, false);
			pump(50);
			for (int i = 0; i < banners.getChildCount() && banners.getCurrentItem() == index; i++) {
				if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
					banners.getChildAt(i).findViewById(R.id.my_image_view).performClick();
					return next(5000);
				}
			}
		}
		throw new AssertionError("banner " + index + " not shown");
	}
}
