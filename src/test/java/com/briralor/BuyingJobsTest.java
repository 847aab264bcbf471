package com.briralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briralor.constant.BaseConstants;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.ui.mineactivity.ExpressActivity;
import com.briralor.ui.mineactivity.MyOrderActivity;
import com.briralor.ui.mineactivity.MyOrderDetailActivity;
import com.briralor.ui.mineactivity.OrderExpressActivity;
import com.briralor.ui.mineactivity.identity.IdentityActivity;
import com.briralor.ui.mineactivity.identity.IdentityAddActivity;
import com.briralor.ui.mineactivity.mywallet;
import com.briralor.ui.nnjpay.NNJPaymentPage;
import com.briralor.ui.nnjpay.PaymentUtils;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.strollactivity.AccountActivity;
import com.briralor.ui.strollactivity.CartActivity;
import com.briralor.ui.strollactivity.pay.AddressActivity;
import com.briralor.ui.strollactivity.pay.AddressEditActivity;
import com.briralor.ui.strollactivity.pay.NewOrderActivity;
import com.briralor.ui.strollactivity.pay.PayCompleteActivity;
import com.briralor.wxapi.WXPayEntryActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Buying: the SKU popup, the cart, placing and paying an order, addresses, real-name identities,
 * orders and their express, coupons; each from the app's start, logged in through LoginActivity.
 */
public class BuyingJobsTest extends AppDriver {

	@Test
	public void skuPopupAddsToCartBuysNowAndSetsAnArrivalReminder() throws Exception {
		MainActivity main = logIn("13800000001");
		click(search(main, "纸尿裤"), R.id.product_display_gridview_item_img_layout);
		ProductContentActivity product = (ProductContentActivity) next(5000);
		waitFor(5000, () -> text(product, R.id.product_name_bottom_tv).equals("婴儿纸尿裤"));
		// size L, sent from China, two of them, into the cart
		tap(product, "加入购物车");
		View sku = popup();
		waitFor(5000, () -> has(sku, "L"));
		tap(sku, "L");
		tap(sku, "国内发货");
		assertTrue(sku.findViewById(R.id.main_jia).performClick());
		tap(sku, "加入购物车");
		waitFor(5000, () -> "添加成功！".equals(toast()));
		waitFor(5000, () -> text(product, R.id.product_cars_total_tv).equals("2"));
		// buy one size M at once: the order screen gets it
		tap(product, "立即购买");
		View buy = popup();
		waitFor(5000, () -> has(buy, "M"));
		tap(buy, "M");
		tap(buy, "国内发货");
		tap(buy, "结算");
		NewOrderActivity order = (NewOrderActivity) next(5000);
		waitFor(5000, () -> visibleTexts(order).contains("婴儿纸尿裤"));
		assertShows(order, "共1件商品");
		assertShows(order, "￥89.00元");
		// 35 before the stage is picked: the count comes down to the 30 of 2段 in stock
		click(search(main, "奶粉"), R.id.product_display_gridview_item_tb2);
		waitFor(5000, () -> popup() != null && has(popup(), "2段"));
		View milk = popup();
		for (int i = 1; i < 35; i++) {
			assertTrue(milk.findViewById(R.id.main_jia).performClick());
		}
		tap(milk, "2段");
		tap(milk, "直邮包税");
		tap(milk, "结算");
		NewOrderActivity many = (NewOrderActivity) next(5000);
		waitFor(5000, () -> visibleTexts(many).contains("婴儿配方奶粉 900g"));
		assertShows(many, "共30件商品");
		// out of stock: the popup offers an arrival reminder, which the server keeps
		View reminder = skuPopup(main, "叶酸", "100片", "国内发货");
		assertFalse(has(reminder, "加入购物车"));
		tap(reminder, "到货提醒");
		waitFor(5000, () -> "成功".equals(toast()));
		tap(reminder, "到货提醒");
		waitFor(5000, () -> "您已经设置过到货提醒".equals(toast()));
	}

	@Test
	public void cartChangesACountDeletesARowShowsTheTotalAndSettles() throws Exception {
		MainActivity main = logIn("13800000001");
		addToCart(main, "纸尿裤", "L");
		addToCart(main, "护肤霜", "50g");
		view(main, R.id.main_tab_cart).performClick();
		CartActivity cart = (CartActivity) next(5000);
		waitFor(5000, () -> text(cart, R.id.cart_allprice).equals("合计：￥218.00"));
		tap(cart, "编辑");
		pump(100);
		ListView rows = view(cart, R.id.cart_listview);
		assertTrue(rows.getChildAt(0).findViewById(R.id.ibt_plus).performClick());
		pump(100);
		assertEquals("合计：￥307.00", text(cart, R.id.cart_allprice));
		assertTrue(rows.getChildAt(1).findViewById(R.id.bt_del).performClick());
		waitFor(5000, () -> text(cart, R.id.cart_allprice).equals("合计：￥178.00"));
		// settling leaves the cart, which saves the changed count
		tap(cart, "结算");
		NewOrderActivity order = (NewOrderActivity) next(5000);
		// the cart is paused under the new screen, as Android does
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(cart);
		waitFor(5000, () -> visibleTexts(order).contains("婴儿纸尿裤"));
		assertShows(order, "共2件商品");
		assertShows(order, "￥178.00元");
		// the server holds the cart as left: opened again, it shows the same
		view(main, R.id.main_tab_cart).performClick();
		CartActivity again = (CartActivity) next(5000);
		waitFor(5000, () -> text(again, R.id.cart_allprice).equals("合计：￥178.00"));
		assertShows(again, "x2");
		assertFalse(visibleTexts(again).contains("妈妈护肤霜"));
	}

	@Test
	public void orderTakesAddressIdCardExpressCouponAndMessage() throws Exception {
		MainActivity main = logIn("13800000001");
		NewOrderActivity order = buyNow(main, "奶粉", "1段", "直邮包税");
		// the default address and real-name ID card; 198 is over the 99 free-shipping line
		waitFor(5000, () -> visibleTexts(order).containsAll(Arrays.asList("李梅", "440305199001010023", "广东省 深圳市 南山区  科技园1号")));
		assertShows(order, "全场满99元包邮");
		assertShows(order, "快递费用：0.00元");
		assertShows(order, "支付金额: ￥198.00元");
		// express company and time
		waitFor(5000, () -> has(view(order, R.id.neworder_transport_company_radiogroup), "圆通速递"));
		tap(order, "圆通速递");
		tap(order, "仅工作日送货");
		assertEquals("圆通速递", text(order, R.id.order_transport_company_tv));
		assertEquals("仅工作日送货", text(order, R.id.order_transport_time_tv));
		// the 20-yuan coupon (over 100)
		click(order, R.id.order_coupon_right);
		Activity coupons = next(5000);
		waitFor(5000, () -> coupons.findViewById(R.id.curpon_btn) != null);
		click(coupons, R.id.curpon_btn);
		returnTo(order, coupons);
		assertEquals("减免20.00元", text(order, R.id.order_coupon_tv));
		assertShows(order, "支付金额: ￥178.00元");
		type(order, R.id.cart_message, "请用纸箱包装");
		click(order, R.id.pay_btn);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertShows(confirm, "确认提交订单？");
		click(confirm, R.id.nnj_notice_but_comfirm);
		AccountActivity pay = (AccountActivity) next(5000);
		assertShows(pay, "收货人：李梅");
		assertShows(pay, "￥178.00");
		// not paid now: the order waits in my orders, as placed
		tap(pay, "稍后支付");
		PayCompleteActivity result = (PayCompleteActivity) next(5000);
		click(result, R.id.paycomplete_order);
		MyOrderActivity orders = (MyOrderActivity) next(5000);
		ListView list = view(orders, R.id.order_list);
		waitFor(5000, () -> list.getAdapter().getCount() > 2);
		clickItem(list, 1);
		MyOrderDetailActivity detail = (MyOrderDetailActivity) next(5000);
		waitFor(5000, () -> visibleTexts(detail).contains("请用纸箱包装"));
		assertEquals("￥20.00", text(detail, R.id.order_coupon));
		assertEquals("￥178.00", text(detail, R.id.order_amount));
		assertEquals("440305199001010023", text(detail, R.id.consignee_identity_no));
	}

	@Test
	public void addressesAreAddedWithTheWheelEditedMadeDefaultAndDeleted() throws Exception {
		MainActivity main = logIn("13800000001");
		view(main, R.id.main_tab_mine).performClick();
		Activity zone = next(5000);
		click(zone, R.id.zone_address_layout);
		AddressEditActivity list = (AddressEditActivity) next(5000);
		waitFor(5000, () -> visibleTexts(list).contains("李梅  13800000001"));
		// a new address, its area picked on the province, city and district wheel
		tap(list, "新增收货地址");
		AddressActivity add = (AddressActivity) next(5000);
		click(add, R.id.consignee_province_select);
		pump(300);
		ViewGroup picker = (ViewGroup) popup();
		ViewGroup wheels = (ViewGroup) picker.getChildAt(1);
		turnTo((NumberPicker) wheels.getChildAt(0), "浙江省");
		turnTo((NumberPicker) wheels.getChildAt(1), "宁波市");
		turnTo((NumberPicker) wheels.getChildAt(2), "鄞州区");
		tap(picker, "确定");
		assertEquals("鄞州区", text(add, R.id.consignee_district_select));
		type(add, R.id.consignee_recipients_text, "王芳");
		type(add, R.id.consignee_phonenum_text, "13900000001");
		type(add, R.id.consignee_adress_detail_text, "中山路5号");
		click(add, R.id.save);
		returnTo(list, add);
		waitFor(5000, () -> visibleTexts(list).contains("浙江省 宁波市 鄞州区  中山路5号"));
		// edited
		ListView rows = view(list, R.id.address_listview);
		click(rows.getChildAt(1), R.id.item_address_edit);
		AddressActivity edit = (AddressActivity) next(5000);
		assertShows(edit, "修改地址");
		assertEquals("王芳", text(edit, R.id.consignee_recipients_text));
		type(edit, R.id.consignee_adress_detail_text, "中山路6号");
		click(edit, R.id.save);
		returnTo(list, edit);
		waitFor(5000, () -> visibleTexts(list).contains("浙江省 宁波市 鄞州区  中山路6号"));
		// made the default, which the server lists first
		click(rows.getChildAt(1), R.id.item_address_default);
		waitFor(5000, () -> "已设为默认地址".equals(toast()));
		waitFor(5000, () -> text(rows.getChildAt(0), R.id.item_address_name).equals("王芳  13900000001"));
		// the other one deleted, after the question
		click(rows.getChildAt(1), R.id.item_address_delete);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertShows(ask, "确定删除该收货地址？");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(5000, () -> rows.getAdapter().getCount() == 1);
		// the list as the server now holds it
		click(zone, R.id.zone_address_layout);
		AddressEditActivity again = (AddressEditActivity) next(5000);
		waitFor(5000, () -> visibleTexts(again).contains("王芳  13900000001"));
		assertFalse(visibleTexts(again).contains("李梅  13800000001"));
	}

	@Test
	public void payWithTheBalanceAndPayPasswordWhileAlipayAndWeChatComeBackUnpaid() throws Exception {
		MainActivity main = logIn("13800000001");
		// Alipay's stand-in: back unpaid
		AccountActivity pay = submit(buyNow(main, "纸尿裤", "M", "国内发货"));
		assertShows(pay, "￥99.00");
		click(pay, R.id.btn_commit);
		PayCompleteActivity result = (PayCompleteActivity) next(5000);
		assertShows(result, "支付未完成，可在我的订单中继续支付");
		// WeChat's stand-in answers the app's WeChat page: cancelled, unpaid
		pay = submit(buyNow(main, "纸尿裤", "M", "国内发货"));
		view(pay, R.id.ImageView_wechat_rb).performClick();
		click(pay, R.id.btn_commit);
		assertTrue(next(5000) instanceof WXPayEntryActivity);
		AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertShows(answer, "支付结果:用户取消");
		answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		result = (PayCompleteActivity) next(5000);
		assertShows(result, "支付未完成，可在我的订单中继续支付");
		// the balance, with the six-digit pay password
		pay = submit(buyNow(main, "纸尿裤", "M", "国内发货"));
		assertShows(pay, "(余额：500.00元)");
		view(pay, R.id.ImageView_nnjcard_rb).performClick();
		click(pay, R.id.btn_commit);
		NNJPaymentPage password = (NNJPaymentPage) next(5000);
		type(password, R.id.pswView, "123456");
		result = (PayCompleteActivity) next(5000);
		assertShows(result, "支付成功");
		String paid = text(result, R.id.paycomplete_orderid).replace("订单号：", "");
		// the server took the money and holds the order as paid
		click(result, R.id.paycomplete_order);
		MyOrderActivity orders = (MyOrderActivity) next(5000);
		showTab(orders, "待发货", paid);
		assertShows(submit(buyNow(main, "纸尿裤", "M", "国内发货")), "(余额：401.00元)");
	}

	@Test
	public void myOrdersByStateWithDetailPayDeleteAndConfirmReceipt() throws Exception {
		MainActivity main = logIn("13800000002");
		click(submit(buyNow(main, "纸尿裤", "M", "国内发货")), R.id.btn_cancle);
		click(next(5000), R.id.paycomplete_order);
		MyOrderActivity orders = (MyOrderActivity) next(5000);
		ListView list = view(orders, R.id.order_list);
		waitFor(5000, () -> visibleTexts(orders).contains("付款"));
		// pay it from the list: the chooser shows the balance; Alipay comes back unpaid
		tap(orders, "付款");
		PaymentUtils chooser = (PaymentUtils) next(5000);
		waitFor(5000, () -> visibleTexts(chooser).contains("(余额：50.00元）"));
		tap(chooser, "支付宝支付");
		assertShows(next(5000), "支付未完成");
		// its details, then deleted there
		clickItem(list, 1);
		MyOrderDetailActivity detail = (MyOrderDetailActivity) next(5000);
		waitFor(5000, () -> visibleTexts(detail).contains("王雨"));
		assertShows(detail, "北京市 北京市 朝阳区 建国路8号");
		assertEquals("￥99.00", text(detail, R.id.order_amount));
		tap(detail, "删除订单");
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertShows(ask, "确认删除订单？");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		returnTo(orders, detail);
		waitFor(5000, () -> list.getAdapter().getCount() == 2);
		// the other states
		showTab(orders, "待发货", "妈妈护肤霜");
		showTab(orders, "待收货", "确认收货");
		tap(orders, "确认收货");
		AlertDialog received = (AlertDialog) ShadowDialog.getLatestDialog();
		assertShows(received, "确认已收货？");
		received.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(5000, () -> list.getAdapter().getCount() == 2);
		tap(orders, "已完成");
		waitFor(5000, () -> list.getAdapter().getCount() == 4);
	}

	@Test
	public void anOrdersExpressIsTrackedToItsSteps() throws Exception {
		MainActivity main = logIn("13800000002");
		view(main, R.id.main_tab_mine).performClick();
		click(next(5000), R.id.zone_order_layout);
		MyOrderActivity orders = (MyOrderActivity) next(5000);
		showTab(orders, "待收货", "查看物流");
		tap(orders, "查看物流");
		OrderExpressActivity parcels = (OrderExpressActivity) next(5000);
		waitFor(5000, () -> visibleTexts(parcels).contains("SF1000000001"));
		assertShows(parcels, "顺丰速运");
		// the latest step first
		assertShows(parcels, "(快件到达北京转运中心)");
		click(parcels, R.id.order_express_more_layout);
		ExpressActivity steps = (ExpressActivity) next(5000);
		assertEquals("SF1000000001", text(steps, R.id.express_tv_orderNO));
		assertShows(steps, "快件已从深圳发出");
		assertShows(steps, "快件到达北京转运中心");
		assertShows(steps, "婴儿纸尿裤");
	}

	@Test
	public void identitiesAreAddedEditedMadeDefaultAndDeleted() throws Exception {
		MainActivity main = logIn("13800000001");
		view(main, R.id.main_tab_mine).performClick();
		Activity zone = next(5000);
		click(zone, R.id.zone_identity_layout);
		IdentityActivity ids = (IdentityActivity) next(5000);
		ListView rows = view(ids, R.id.identity_listView);
		waitFor(5000, () -> visibleTexts(ids).contains("440305199001010023"));
		tap(ids, "添加身份信息");
		IdentityAddActivity add = (IdentityAddActivity) next(5000);
		assertShows(add, "添加身份证");
		type(add, R.id.identity_add_name_value, "王芳");
		type(add, R.id.identity_add_no_value, "11010519491231002x");
		tap(add, "保存");
		returnTo(ids, add);
		waitFor(5000, () -> visibleTexts(ids).contains("11010519491231002X"));
		// a swipe uncovers edit (and delete) on a row
		swipeMenu(rows, 1).getChildAt(0).performClick();
		IdentityAddActivity edit = (IdentityAddActivity) next(5000);
		assertShows(edit, "修改身份证");
		type(edit, R.id.identity_add_name_value, "王芳芳");
		tap(edit, "保存");
		returnTo(ids, edit);
		waitFor(5000, () -> visibleTexts(ids).contains("王芳芳"));
		// a tap makes it the default
		clickItem(rows, 1);
		waitFor(5000, () -> rows.getChildAt(1).findViewById(R.id.identity_default).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.identity_default).getVisibility());
		// the first deleted: the server lists the new default alone
		swipeMenu(rows, 0).getChildAt(1).performClick();
		waitFor(5000, () -> rows.getAdapter().getCount() == 1);
		assertEquals("王芳芳", text(rows.getChildAt(0), R.id.item_mine_identity_name));
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.identity_default).getVisibility());
	}

	@Test
	public void aDiscountCodeBecomesACouponUsedAtCheckout() throws Exception {
		MainActivity main = logIn("13800000002");
		view(main, R.id.main_tab_mine).performClick();
		Activity zone = next(5000);
		waitFor(5000, () -> visibleTexts(zone).contains("我的优惠券"));
		clickItem(view(zone, R.id.zone_gv), 0);
		mywallet wallet = (mywallet) next(5000);
		assertShows(wallet, "暂无优惠券");
		click(wallet, R.id.wellet_info_tv);
		assertShows(next(5000), "使用说明");
		type(wallet, R.id.et_djq, "welcome10");
		click(wallet, R.id.bt_djq);
		waitFor(5000, () -> "优惠券认证成功！".equals(toast()));
		waitFor(5000, () -> visibleTexts(wallet).contains("有效期:\n" + LocalDate.now().plusDays(30)));
		// a code is good once
		click(wallet, R.id.bt_djq);
		waitFor(5000, () -> "优惠码已经使用过了".equals(toast()));
		// the 10-yuan coupon (over 50) at checkout
		NewOrderActivity order = buyNow(main, "纸尿裤", "M", "国内发货");
		waitFor(5000, () -> visibleTexts(order).contains("王雨"));
		// under 99: the fare, and how much more would ship free
		assertShows(order, "快递费用：10.00元");
		assertEquals("10.00", text(order, R.id.order_free_express_amount_sub));
		assertShows(order, "支付金额: ￥99.00元");
		pickCoupon(order);
		assertShows(order, "支付金额: ￥89.00元");
		// the coupon list, opened again and left by its back button: the order goes without it
		click(order, R.id.order_coupon_right);
		Activity back = next(5000);
		click(back, R.id.back);
		returnTo(order, back);
		assertEquals("减免0.00元", text(order, R.id.order_coupon_tv));
		assertShows(submit(order), "￥99.00");
		// the next order spends it
		NewOrderActivity next = buyNow(main, "纸尿裤", "M", "国内发货");
		waitFor(5000, () -> visibleTexts(next).contains("王雨"));
		pickCoupon(next);
		assertShows(next, "支付金额: ￥89.00元");
		assertShows(submit(next), "￥89.00");
		// spent with the order: no longer among my coupons
		clickItem(view(zone, R.id.zone_gv), 0);
		mywallet after = (mywallet) next(5000);
		pump(1000);
		assertShows(after, "暂无优惠券");
		assertFalse(visibleTexts(after).stream().anyMatch(t -> t.startsWith("有效期")));
	}

	@Test
	public void anOrderNeedsAnAddressAndForDirectMailAnIdCard() throws Exception {
		MainActivity main = logIn("13800000003");
		NewOrderActivity order = buyNow(main, "奶粉", "1段", "直邮包税");
		waitFor(5000, () -> visibleTexts(order).contains("+ 添加收货地址"));
		assertShows(order, "+ 添加身份证信息");
		click(order, R.id.pay_btn);
		assertEquals("请选择收货人地址！", toast());
		// an address added from the order
		tap(order, "+ 添加收货地址");
		AddressActivity add = (AddressActivity) next(5000);
		type(add, R.id.consignee_recipients_text, "赵乐");
		type(add, R.id.consignee_phonenum_text, "13800000003");
		type(add, R.id.consignee_adress_detail_text, "朝阳路1号");
		click(add, R.id.save);
		returnTo(order, add);
		waitFor(5000, () -> visibleTexts(order).contains("北京市 北京市 东城区  朝阳路1号"));
		// direct mail is not sent without a real-name ID card
		click(order, R.id.pay_btn);
		Dialog idCard = ShadowDialog.getLatestDialog();
		assertTrue(idCard.isShowing());
		click(idCard, R.id.activity_new_order_dialog_but);
		assertNull(shadowOf(app).peekNextStartedActivity());
		tap(order, "+ 添加身份证信息");
		IdentityAddActivity id = (IdentityAddActivity) next(5000);
		type(id, R.id.identity_add_name_value, "赵乐");
		type(id, R.id.identity_add_no_value, "110105199001010011");
		tap(id, "保存");
		returnTo(order, id);
		assertShows(order, "110105199001010011");
		AccountActivity pay = submit(order);
		assertShows(pay, "收货人：赵乐");
	}

	@Test
	public void balancePayRefusesAWrongPasswordAndTooLittleBalance() throws Exception {
		MainActivity main = logIn("13800000001");
		AccountActivity pay = submit(buyNow(main, "纸尿裤", "M", "国内发货"));
		view(pay, R.id.ImageView_nnjcard_rb).performClick();
		click(pay, R.id.btn_commit);
		NNJPaymentPage password = (NNJPaymentPage) next(5000);
		type(password, R.id.pswView, "111111");
		waitFor(5000, () -> "支付密码错误".equals(toast()));
		assertFalse(password.isFinishing());
		// three tins come to 594.00, more than the 500.00 balance: the balance can't be chosen
		View p = skuPopup(main, "奶粉", "1段", "直邮包税");
		assertTrue(p.findViewById(R.id.main_jia).performClick());
		assertTrue(p.findViewById(R.id.main_jia).performClick());
		tap(p, "结算");
		AccountActivity big = submit((NewOrderActivity) next(5000));
		assertShows(big, "￥594.00");
		assertShows(big, "(余额：500.00元)");
		assertFalse(view(big, R.id.ImageView_nnjcard_rb).isEnabled());
		// nor from my orders
		click(big, R.id.btn_cancle);
		click(next(5000), R.id.paycomplete_order);
		MyOrderActivity orders = (MyOrderActivity) next(5000);
		ListView list = view(orders, R.id.order_list);
		waitFor(5000, () -> list.getAdapter().getCount() == 5);
		click(list.getChildAt(1), R.id.btn_submit);
		PaymentUtils chooser = (PaymentUtils) next(5000);
		waitFor(5000, () -> visibleTexts(chooser).contains("(余额：500.00元）"));
		click(chooser, R.id.paymentutil_payment_nnj_layout);
		assertEquals("您的余额不足，请充值后再支付！", toast());
		assertNull(shadowOf(app).peekNextStartedActivity());
	}

	/** From the launcher through the intro and the identity choice to the login form, logged in with the account. */
	private MainActivity logIn(String account) throws Exception {
		BaseConstants.IS_LONGIN = false;
		launch();
		click(leaveTheIntro(), R.id.identityselect_tologin);
		LoginActivity login = nextUntil(LoginActivity.class, 5000);
		type(login, R.id.login_name_editeT, account);
		type(login, R.id.login_password_editeT, "abc123");
		tap(login, "登录");
		MainActivity main = nextUntil(MainActivity.class, 5000);
		pump(500);
		return main;
	}

	/** Taps a tab of the order list until its rows show the text (a late answer for the first tab may replace them). */
	private void showTab(Activity orders, String tab, String shows) {
		waitFor(5000, () -> {
			tap(orders, tab);
			pump(300);
			return visibleTexts(orders).contains(shows);
		});
	}

	/** The home's search, for a word: the results screen. */
	private Activity search(MainActivity main, String word) throws Exception {
		click(main, R.id.home_search_ib);
		Activity pre = next(5000);
		type(pre, R.id.fg_search_name_et, word);
		click(pre, R.id.fg_search_bt);
		Activity found = next(5000);
		waitFor(5000, () -> found.findViewById(R.id.product_display_gridview_item_img_layout) != null);
		return found;
	}

	/** Search, then the result's 加购: its SKU popup, with the SKU and despatch mode chosen. */
	private View skuPopup(MainActivity main, String word, String sku, String mode) throws Exception {
		click(search(main, word), R.id.product_display_gridview_item_tb2);
		waitFor(5000, () -> popup() != null && has(popup(), sku));
		View p = popup();
		tap(p, sku);
		tap(p, mode);
		return p;
	}

	/** One of the SKU, sent from China, into the cart. */
	private void addToCart(MainActivity main, String word, String sku) throws Exception {
		tap(skuPopup(main, word, sku, "国内发货"), "加入购物车");
		waitFor(5000, () -> popup() == null);
	}

	private NewOrderActivity buyNow(MainActivity main, String word, String sku, String mode) throws Exception {
		tap(skuPopup(main, word, sku, mode), "结算");
		return (NewOrderActivity) next(5000);
	}

	/** The first coupon of the order's coupon list, picked. */
	private void pickCoupon(NewOrderActivity order) throws Exception {
		click(order, R.id.order_coupon_right);
		Activity coupons = next(5000);
		waitFor(5000, () -> coupons.findViewById(R.id.curpon_btn) != null);
		click(coupons, R.id.curpon_btn);
		returnTo(order, coupons);
	}

	/** The order submitted and confirmed: the pay screen, once it shows the balance. */
	private AccountActivity submit(NewOrderActivity order) throws Exception {
		waitFor(5000, () -> view(order, R.id.pay_btn).isEnabled());
		click(order, R.id.pay_btn);
		click(ShadowDialog.getLatestDialog(), R.id.nnj_notice_but_comfirm);
		AccountActivity pay = (AccountActivity) next(5000);
		waitFor(5000, () -> text(pay, R.id.account_nainiupay_payent_amount_tv).startsWith("(余额"));
		return pay;
	}

	private View popup() {
		PopupWindow p = shadowOf(app).getLatestPopupWindow();
		return p == null || !p.isShowing() ? null : p.getContentView();
	}

	/** The screen started for a result has finished: the caller gets its result. */
	private void returnTo(Activity caller, Activity callee) {
		waitFor(5000, callee::isFinishing);
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		pump(200);
	}

	/** Turns the wheel forward, item by item, until it shows the item. */
	private void turnTo(NumberPicker wheel, String item) {
		for (int i = 0; i < 10 && !item.equals(wheel.getDisplayedValues()[wheel.getValue()]); i++) {
			turn(wheel);
		}
		assertEquals(item, wheel.getDisplayedValues()[wheel.getValue()]);
	}

	/** Turns a wheel forward by about an item, as a short drag up would. */
	private void turn(NumberPicker wheel) {
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, step = wheel.getHeight() / 3f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - step * i / 10, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - step, 0));
		pump(500);
	}

	/** Swipes the list's row to the left; its uncovered menu. */
	private ViewGroup swipeMenu(ListView list, int position) {
		View row = list.getChildAt(position);
		long t = SystemClock.uptimeMillis();
		float x = row.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x - row.getWidth() * i / 20f, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x - row.getWidth() / 2f, y, 0));
		pump(100);
		ViewGroup menu = (ViewGroup) ((ViewGroup) row).getChildAt(1);
		assertEquals(View.VISIBLE, menu.getVisibility());
		return menu;
	}

	/** Taps the first clickable view that shows the text (a title may show it too). */
	private static void tap(Activity a, String text) {
		tap(a.getWindow().getDecorView(), text);
	}

	private static void tap(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (v.isShown() && v.isClickable() && ((TextView) v).getText().toString().equals(text)) {
				v.performClick();
				return;
			}
		}
		fail("no '" + text + "' to tap");
	}

	private static boolean has(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.stream().anyMatch(v -> v.isShown() && ((TextView) v).getText().toString().equals(text));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static void click(View parent, int id) {
		assertTrue(parent.findViewById(id).performClick());
	}

	private static void assertShows(Dialog d, String text) {
		assertTrue(text + " not in the dialog", has(d.getWindow().getDecorView(), text));
	}

	private static void click(Dialog d, int id) {
		assertTrue(d.findViewById(id).performClick());
	}
}
