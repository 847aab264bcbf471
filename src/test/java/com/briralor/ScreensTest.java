/*
 * Builds every activity the app's manifest lists, after logging in through the login screen, and
 * records each one whose setup or first network round throws. A listener on the shared JSON
 * request queue keeps a count of requests queued minus finished. Each screen is pumped until that
 * count reaches zero or five seconds pass, then torn down before the next one is built. Extras
 * come from a table keyed by class name without the ui package prefix, and screens absent from it
 * get an empty intent. Failures are collected instead of thrown, so one assertion reports them
 * all.
 */
package com.briralor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue.RequestEvent;
import com.briralor.bean.CartResultbean;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.PayBean;
import com.briralor.bean.noticemessage.ReqUerMsgList;
import com.briralor.bean.order.OrderDetailResultbean;
import com.briralor.bean.order.OrderExpressBean;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.utils.httputil.NetContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every screen the manifest registers is built (create, start, resume) with a logged-in session
 * and the extras its callers give, and runs until the server's first answers are shown: a layout
 * that lacks a view its screen (or a page, list item or fragment it holds) looks up makes it fail.
 */
public class ScreensTest extends AppDriver {
	/**
	 * Lenient JSON with unquoted keys and single quotes, which fastjson accepts; it is parsed into
	 * a fresh list of cart beans for each of the two pay screens that take "CartBeans".
	 */
	private static final String CART = "[{product_id:'2',product_name:'婴儿湿巾',product_image:'/images/product/2.png',discount:'89.0',count:'1',despatch_mode:'国内发货',sku_id:21,buy_type:1}]";
	/**
	 * One product, spliced into the express and order-detail JSON below so those beans each carry
	 * a product list.
	 */
	private static final String PRODUCTS = "[{product_id:2,product_name:'婴儿湿巾',product_image:'/images/product/2.png',discount:89.0,count:1}]";

	/** The extras that each screen's callers give and its onCreate needs (by name under ui.). */
	private static final Map<String, Intent> EXTRAS = Map.ofEntries(
			Map.entry("cartoon.CartoonDetails", extras("cartoon_id", 1, "title", "宝宝第一次翻身", "content", "翻身", "ioc_url", "", "share_url", "http://share.example/share/cartoon.html?key=1")),
			Map.entry("cartoon.CartoonListActivity", extras("type", "20")),
			Map.entry("mineactivity.AboutUs", extras("qq", "10000", "weixin", "shop", "telephone", "4000000000")),
			Map.entry("mineactivity.ExpressActivity", extras("OrderExprss", JSON.parseObject("{com_name:'顺丰速运',express_num:'SF1',express_list:[{time:'2024-01-01 10:00',content:'已发出'}],product_list:" + PRODUCTS + "}", OrderExpressBean.OrderExpressResultBean.class))),
			Map.entry("mineactivity.MyCurponActivity", extras("order_amount", "178.0")),
			Map.entry("mineactivity.OrderExpressActivity", extras("order_no", "", "OrderProductList", JSON.parseObject("{product_list:" + PRODUCTS + "}", OrderDetailResultbean.class))),
			Map.entry("mineactivity.message.MessageDetailsActivity", extras("msgbean", JSON.parseObject("{id:2,title:'佣金到账',message:'佣金已到账。'}", ReqUerMsgList.ResultListEntity.class))),
			Map.entry("nnjpay.PaymentUtils", extras("PayBean", new PayBean("89.0", "1", "婴儿湿巾", "4"))),
			Map.entry("product.ProductTypeAll", extras("productTypeAll", new ArrayList<CharSequence>(List.of("奶粉", "纸尿裤")), "InitIndex", 0)),
			Map.entry("registeractivity.IdentitySelectActivity", extras("register_ok", 1)),
			Map.entry("search.SearchActivity", extras("typecode", "", "prodname", "奶粉")),
			Map.entry("strollactivity.AccountActivity", extras("payBean", new PayBean("89.0", "1", "婴儿湿巾", "4"), "name", "李梅", "phone", "13800000001", "address", "广东省深圳市南山区")),
			Map.entry("strollactivity.ProductContentActivity", extras("productBean", JSON.parseObject("{id:2,collect_flag:'false'}", ListProductListbean.class))),
			Map.entry("strollactivity.ProductDisplay1Activity", extras("product_id", "2")),
			Map.entry("strollactivity.ProductDisplay_1Activity", extras("topicList", "1", "topicDescList", "新生儿必备")),
			Map.entry("strollactivity.ProductTopicList", extras("product_topic_id", "1", "product_topic_name", "新生儿必备", "product_topic_image", "/images/topic/1n.png")),
			Map.entry("strollactivity.pay.NewOrderActivity", extras("CartBeans", new ArrayList<>(JSON.parseArray(CART, CartResultbean.class)), "allprice", 89f, "productcount", 1, "OrderType", 2)),
			Map.entry("strollactivity.pay.QuerenActivity", extras("CartBeans", new ArrayList<>(JSON.parseArray(CART, CartResultbean.class)), "allprice", 89f, "productcount", 1)));

	/**
	 * Arguments alternate key, value, so extras("type", "20") gives one extra "type" mapped to
	 * "20". An odd count throws on the last key, and a value that is not Serializable fails its
	 * cast.
	 */
	private static Intent extras(Object... keysAndValues) {
		Bundle b = new Bundle();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			b.putSerializable((String) keysAndValues[i], (Serializable) keysAndValues[i + 1]);
		}
		return new Intent().putExtras(b);
	}

	@Test
	public void everyRegisteredScreenInflates() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_name_editeT, "13800000001");
		type(login, R.id.login_password_editeT, "abc123");
		login.toHome(null);
		// Waiting for the main screen lets the login finish before any screen is built.
		nextUntil(MainActivity.class, 10000);
		// requests sent and not yet answered, so each screen runs until its answers are shown
		int[] pending = { 0 };
		NetContext.getInstance(app).getJsonRequestQueue().addRequestEventListener((r, event) ->
				pending[0] += event == RequestEvent.REQUEST_QUEUED ? 1 : event == RequestEvent.REQUEST_FINISHED ? -1 : 0);
		List<String> failed = new ArrayList<>();
		for (ActivityInfo screen : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
			Class<? extends Activity> cls = Class.forName(screen.name).asSubclass(Activity.class);
			// Copying the table's intent keeps setClass below from changing the shared entry;
			// "com.briralor.ui.search.SearchActivity" is looked up as "search.SearchActivity".
			Intent intent = new Intent(EXTRAS.getOrDefault(screen.name.replace("com.briralor.ui.", ""), new Intent()));
			try {
				// setup() drives the activity through create, start and resume before the test
				// continues.
				ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup();
				// the main screen shows its home tab; its categories tab too
				if (c.get() instanceof MainActivity) {
					view(c.get(), R.id.main_tab_class).performClick();
				}
				// Ends when every request has been answered or after 5000 ms, so a request that
				// never finishes cannot stall the whole run.
				for (long end = System.currentTimeMillis() + 5000; pending[0] > 0 && System.currentTimeMillis() < end; ) {
					pump(50);
				}
				// Gives callbacks posted after the last response time to run.
				pump(200);
				// Tearing down each screen keeps it from handling later responses meant for the
				// next one.
				c.pause().stop().destroy();
			} catch (Throwable e) {
				e.printStackTrace();
				failed.add(screen.name + ": " + e);
			}
		}
		// The message lists each failure on its own line, as class name and exception.
		assertTrue(String.join("\n", failed), failed.isEmpty());
	}
}
