package com.briralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.PopupWindow;


import com.alibaba.fastjson.JSON;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.localstore.ShareBean;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.ui.indexactivity.AngleWordsListActivity;
import com.briralor.ui.mineactivity.MyCollect;
import com.briralor.ui.mineactivity.MyCollection;
import com.briralor.ui.mineactivity.ZoneActivity;
import com.briralor.ui.product.ProductAngleActivity;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.product.ProductListTypeActivity;
import com.briralor.ui.product.ProductPromotionActivity;
import com.briralor.ui.product.ProductTypeAll;
import com.briralor.ui.search.SearchActivity;
import com.briralor.ui.search.SearchPreActivity;
import com.briralor.ui.strollactivity.ProductTopicList;
import com.briralor.utils.Utils;
import com.briralor.view.SharePopuWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;

/**
 * The store's jobs, from the main screen the app's start leads to, against the replacement server:
 * home, categories, topics, articles, search, product details, favourites and flash sales.
 */
public class StoreJobsTest extends AppDriver {

	@Test
	public void homeShowsBannersTheRunningFlashSaleAndArticles() throws Exception {
		MainActivity main = visitor();
		// the running slot's products, with sale price, market price and discount
		see(main, "婴儿纸尿裤");
		assertShows(main, "¥ 69.00");
		assertShows(main, "6.33折");
		assertShows(main, "婴儿配方奶粉 900g");
		// the slot has started: no countdown, the "on now" mark instead
		assertEquals(View.GONE, view(main, R.id.nnjstore_listview_head_qg_timerView).getVisibility());
		assertEquals(View.VISIBLE, view(main, R.id.nnjstore_listview_head_qg_go).getVisibility());
		ViewPager banners = view(main, R.id.nnjstore_listview_head_ad_viewpager);
		assertEquals(4, banners.getAdapter().getCount());
		tapPage(banners, 0);
		assertEquals("1", nextIntent(2000).getStringExtra("product_id"));
		scrollDown(view(main, R.id.recyclerview));
		see(main, "新手妈妈冲奶粉指南");
		assertShows(main, "纸尿裤怎么选");
		// the header, then each article once
		ViewGroup home = view(main, R.id.recyclerview);
		assertEquals(1 + 2, ((RecyclerView) home.getChildAt(1)).getAdapter().getItemCount());
	}

	@Test
	public void categoriesShowEachCategorysProducts() throws Exception {
		MainActivity main = visitor();
		tab(main, R.id.main_tab_class);
		see(main, "营养保健");
		see(main, "婴儿配方奶粉 900g");
		assertShows(main, "澳大利亚");
		assertShows(main, "￥198.00");
		assertShows(main, "销量: 120件");
		// all categories, pick the third
		click(main, R.id.product_type_all_but);
		Intent ask = nextIntent(2000);
		ProductTypeAll all = start(ProductTypeAll.class, ask);
		clickItem(view(all, R.id.product_type_all_gv), 2);
		shadowOf(main).receiveResult(ask, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
		pump(300);
		ViewPager pages = view(main, R.id.product_list_viewPager);
		assertEquals(2, pages.getCurrentItem());
		TabLayout tabs = view(main, R.id.product_list_tablayout);
		assertEquals("美丽妈妈", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
		tapText(main, "妈妈护肤霜");
		ProductContentActivity product = (ProductContentActivity) next(2000);
		see(product, "￥129.00");
		// a visitor who favours it is asked to log in, and nothing is kept
		CompoundButton favor = view(product, R.id.product_favor_ib);
		favor.performClick();
		assertEquals(LoginActivity.class.getName(), nextIntent(2000).getComponent().getClassName());
		assertFalse(favor.isChecked());
		// the product page's category button opens the category screen
		clickText(product, "分类");
		ProductListTypeActivity types = (ProductListTypeActivity) next(2000);
		see(types, "宝宝护理");
		see(types, "婴儿配方奶粉 900g");
		// swiping a page selects its tab
		((ViewPager) view(types, R.id.product_list_viewPager)).setCurrentItem(1);
		TabLayout typeTabs = view(types, R.id.product_list_tablayout);
		assertEquals("宝宝护理", typeTabs.getTabAt(typeTabs.getSelectedTabPosition()).getText());
	}

	@Test
	public void topicListsItsProductsToTheLastPageAndOffersQuickBuy() throws Exception {
		MainActivity main = login("13800000002");
		ViewPager banners = view(main, R.id.nnjstore_listview_head_ad_viewpager);
		waitFor(5000, () -> banners.getAdapter() != null);
		tapPage(banners, 2);
		ProductTopicList topic = (ProductTopicList) next(2000);
		see(topic, "婴儿纸尿裤");
		assertShows(topic, "婴儿配方奶粉 900g");
		assertShows(topic, "￥89.00");
		// the whole topic fits one page: at its end loading stops, nothing comes twice
		GridView grid = view(topic, R.id.paging_grid_view);
		waitFor(3000, () -> grid.getAdapter().getCount() == 2);
		scrollDown(grid);
		assertEquals(2, grid.getAdapter().getCount());
		// quick buy: the SKU popup for that product
		View cell = cellOf(topic, "婴儿纸尿裤");
		cell.findViewById(R.id.product_display_gridview_item_tb2).performClick();
		waitFor(3000, () -> popup() != null && popup().isShowing());
		assertTrue(texts(popup().getContentView()).contains("¥89.00"));
		// favoured there, it keeps its mark when its cell is bound again, as on scrolling back
		CompoundButton mark = cell.findViewById(R.id.product_display_gridview_item_tb1);
		mark.performClick();
		waitFor(3000, () -> "操作成功！".equals(toast()));
		grid.getAdapter().getView(grid.getPositionForView(cell), cell, grid);
		assertTrue(mark.isChecked());
	}

	@Test
	public void articlesOpenTheirPageWithBuyAndShareLinks() throws Exception {
		MainActivity main = visitor();
		see(main, "婴儿纸尿裤");
		scrollDown(view(main, R.id.recyclerview));
		see(main, "新手妈妈冲奶粉指南");
		click(main, R.id.item_home_angle_more_tv);
		AngleWordsListActivity list = (AngleWordsListActivity) next(2000);
		see(list, "纸尿裤怎么选");
		assertShows(list, "新手妈妈冲奶粉指南");
		cellOf(list, "纸尿裤怎么选").findViewById(R.id.item_home_angle_lst_iv).performClick();
		ProductAngleActivity page = (ProductAngleActivity) next(2000);
		WebView web = view(page, R.id.angle_words_webview);
		assertEquals("http://share.example/share/article.html?key=2", shadowOf(web).getLastLoadedUrl());
		// a buy link in the page opens that product
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://share.example/nnjstore_buy?id=2");
		assertEquals("2", nextIntent(2000).getStringExtra("product_id"));
		// a share link opens the share sheet, with the article's summary and picture
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://share.example/nnjstore_share");
		assertTrue(popup().isShowing());
		Field bean = SharePopuWindow.class.getDeclaredField("mShareBean");
		bean.setAccessible(true);
		ShareBean shared = (ShareBean) bean.get(popup());
		assertEquals("尺码与透气性", shared.getShareText());
		assertEquals(Utils.getPicUrl("/images/article/2.png"), shared.getShareImageUrl());
	}

	@Test
	public void searchByCategoryAndNameKeepsAHistory() throws Exception {
		MainActivity main = visitor();
		click(main, R.id.home_search_ib);
		SearchPreActivity pre = (SearchPreActivity) next(2000);
		pump(500);
		assertFalse(visibleTexts(pre).contains("搜索历史"));
		click(pre, R.id.fg_search_type_tv);
		waitFor(2000, () -> popup() != null && popup().isShowing());
		AbsListView types = popup().getContentView().findViewById(R.id.search_type_listview);
		waitFor(2000, () -> types.getAdapter() != null && types.getAdapter().getCount() == 5);
		clickItem(types, 1);
		assertEquals("奶粉辅食", text(pre, R.id.fg_search_type_tv));
		type(pre, R.id.fg_search_name_et, "婴儿");
		clickText(pre, "搜索");
		Intent search = nextIntent(2000);
		assertEquals("01", search.getStringExtra("typecode"));
		SearchActivity result = start(SearchActivity.class, search);
		see(result, "婴儿配方奶粉 900g");
		assertFalse(visibleTexts(result).contains("婴儿纸尿裤"));
		// the search screen, opened again, lists it in the history and runs it from there
		result.finish();
		SearchPreActivity again = start(SearchPreActivity.class);
		see(again, "搜索历史");
		assertShows(again, "婴儿");
		clickItem(view(again, R.id.searchpre_listview), 0);
		assertEquals("婴儿", nextIntent(2000).getStringExtra("prodname"));
		// a name with a colon in it leaves the history readable
		type(again, R.id.fg_search_name_et, "奶粉:1段");
		clickText(again, "搜索");
		nextIntent(2000);
		SearchPreActivity third = start(SearchPreActivity.class);
		see(third, "搜索历史");
		assertShows(third, "婴儿");
	}

	@Test
	public void productDetailsShowImagesInfoTabsPriceCommissionAndCart() throws Exception {
		MainActivity main = login("13800000001");
		ViewPager banners = view(main, R.id.nnjstore_listview_head_ad_viewpager);
		waitFor(5000, () -> banners.getAdapter() != null);
		tapPage(banners, 0);
		ProductContentActivity product = (ProductContentActivity) next(2000);
		see(product, "婴儿配方奶粉 900g");
		assertShows(product, "安心乳业");
		assertShows(product, "尊享价:");
		assertShows(product, "￥198.00");
		assertShows(product, "原价：￥238.00");
		assertShows(product, "(8.3折)");
		assertShows(product, "进口奶源");
		// two pictures, two dots
		assertEquals(2, ((ViewPager) view(product, R.id.product_content_image_viewpager)).getAdapter().getCount());
		assertEquals(View.VISIBLE, view(product, R.id.product_content_piont_img2).getVisibility());
		assertEquals(View.GONE, view(product, R.id.product_content_piont_img3).getVisibility());
		// the side pane and the info tabs
		assertShows(product, "适合0-12个月宝宝");
		assertShows(product, "900g/罐，保质期24个月");
		tapText(product, "冲调方法");
		see(product, "40度温水，先水后粉");
		view(product, R.id.product_content_tabs_fragment).findViewById(R.id.copy_tv).performClick();
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("40度温水，先水后粉", clip.getPrimaryClip().getItemAt(0).getText().toString());
		// a diamond agent sees the three commission levels
		assertEquals(View.VISIBLE, view(product, R.id.product_content_super_layout).getVisibility());
		assertEquals("20", text(product, R.id.product_content_diamond_tv));
		assertEquals("15", text(product, R.id.product_content_gold_tv));
		assertEquals("10", text(product, R.id.product_content_silver_tv));
		// the cart badge is the server's count
		assertEquals("0", text(product, R.id.product_cars_total_tv));
		// the older product page's description tab shows the server's description
		Activity older = start(com.briralor.ui.strollactivity.ProductContentActivity.class, new Intent()
				.putExtra("productBean", JSON.parseObject("{id:1,collect_flag:'false'}", ListProductListbean.class)));
		see(older, "进口奶源，营养均衡");
	}

	@Test
	public void favouriteAProductAndSeeItInMyFavourites() throws Exception {
		MainActivity main = login("13800000002");
		ViewPager banners = view(main, R.id.nnjstore_listview_head_ad_viewpager);
		waitFor(5000, () -> banners.getAdapter() != null);
		tapPage(banners, 0);
		ProductContentActivity product = (ProductContentActivity) next(2000);
		see(product, "婴儿配方奶粉 900g");
		// a customer, not an agent: no commission panel
		assertEquals(View.GONE, view(product, R.id.product_content_super_layout).getVisibility());
		CompoundButton favor = view(product, R.id.product_favor_ib);
		assertFalse(favor.isChecked());
		// a tap checks it at once; the server's answer comes after
		favor.performClick();
		pump(1000);
		// a second tap on the same page removes it, a third favours it again
		favor.performClick();
		waitFor(3000, () -> !favor.isChecked());
		assertEquals(0, favourites());
		favor.performClick();
		pump(1000);
		assertTrue(favor.isChecked());
		// the older favourites screen lists it
		GridView older = view(start(MyCollect.class), R.id.mycollect_gridview);
		waitFor(3000, () -> older.getAdapter() != null && older.getAdapter().getCount() == 1);
		// the mine page's favourites list it
		tab(main, R.id.main_tab_mine);
		ZoneActivity zone = (ZoneActivity) next(2000);
		click(zone, R.id.zone_favor_layout);
		MyCollection mine = (MyCollection) next(2000);
		see(mine, "婴儿配方奶粉 900g");
		// removed there, it is gone from the list the server gives
		View cell = cellOf(mine, "婴儿配方奶粉 900g");
		cell.findViewById(R.id.mycollect_finish_edit).performClick();
		cell.findViewById(R.id.mycollect_del).performClick();
		waitFor(3000, () -> "删除收藏成功！".equals(toast()));
		assertEquals(0, favourites());
	}

	/** The favourites that 我的收藏, opened anew, lists. */
	private int favourites() {
		MyCollection list = start(MyCollection.class);
		pump(1000);
		return ((GridView) view(list, R.id.mycollect_gridview)).getAdapter().getCount();
	}

	@Test
	public void flashSalesBySlotSellTheRunningOne() throws Exception {
		MainActivity main = login("13800000002");
		// a product of the home's teaser opens its slot, at that product
		see(main, "婴儿配方奶粉 900g");
		View card = cellOf(main, "婴儿配方奶粉 900g");
		while (card.findViewById(R.id.item_home_promotion_product_price_buy_but) == null) {
			card = (View) card.getParent();
		}
		card.findViewById(R.id.item_home_promotion_product_price_buy_but).performClick();
		ProductPromotionActivity sales = (ProductPromotionActivity) next(2000);
		see(sales, "已开抢");
		assertShows(sales, "即将开始");
		TabLayout slots = view(sales, R.id.promotion_time_list_tablayout);
		assertEquals(0, slots.getSelectedTabPosition());
		see(sales, "剩余10件");
		AbsListView rows = view(sales, R.id.flagment_promotion_product_listview);
		assertEquals(1, rows.getFirstVisiblePosition());
		// buy the other product of the slot
		rows.setSelection(0);
		see(sales, "剩余15件");
		assertShows(sales, "¥ 69.00");
		View row = cellOf(sales, "婴儿纸尿裤");
		row.findViewById(R.id.item_promotion_buy_qg).performClick();
		waitFor(3000, () -> popup() != null && popup().isShowing());
		assertTrue(texts(popup().getContentView()).contains("¥69.00"));
	}

	@Test
	public void aComingSaleTakesAReminderInsteadOfOrders() throws Exception {
		MainActivity main = login("13800000002");
		see(main, "婴儿纸尿裤");
		clickText(main, "更多");
		ProductPromotionActivity sales = (ProductPromotionActivity) next(2000);
		see(sales, "抢购进行中");
		assertShows(sales, "即将开始");
		TabLayout slots = view(sales, R.id.promotion_time_list_tablayout);
		slots.getTabAt(1).select();
		see(sales, "妈妈护肤霜");
		assertShows(sales, "仅售10件");
		assertFalse(visibleTexts(sales).contains("立即抢购"));
		clickText(sales, "设置提醒");
		see(sales, "已设置提醒");
		// the server keeps it: the slot shows it set when opened again
		sales.finish();
		ProductPromotionActivity again = start(ProductPromotionActivity.class);
		see(again, "即将开始");
		((TabLayout) view(again, R.id.promotion_time_list_tablayout)).getTabAt(1).select();
		see(again, "已设置提醒");
	}

	@Test
	public void anEmptySearchFindsNothing() throws Exception {
		MainActivity main = visitor();
		click(main, R.id.home_search_ib);
		SearchPreActivity pre = (SearchPreActivity) next(2000);
		clickText(pre, "搜索");
		assertEquals("请输入要搜索的商品名称", toast());
		type(pre, R.id.fg_search_name_et, "婴儿推车");
		clickText(pre, "搜索");
		SearchActivity result = start(SearchActivity.class, nextIntent(2000));
		pump(1500);
		GridView grid = view(result, R.id.search_paging_grid_view);
		assertEquals(0, grid.getAdapter().getCount());
	}

	// ---- helpers

	/** Taps a tab of the main screen's tab bar. */
	private void tab(MainActivity main, int id) {
		view(main, id).performClick();
		pump(300);
	}

	/** Pumps until the screen shows the text; fails with what it shows. */
	private void see(Activity a, String text) {
		long end = System.currentTimeMillis() + 5000;
		while (visibleTexts(a).stream().noneMatch(t -> t.contains(text))) {
			if (System.currentTimeMillis() > end) {
				assertShows(a, text);
			}
			pump(20);
		}
	}

	/** Taps the text where a user would: its nearest ancestor that takes clicks. */
	private void tapText(Activity a, String text) {
		View v = cellOf(a, text);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		assertTrue(v.performClick());
	}

	/** The text view showing the text, or (for a list) the whole row or cell that holds it. */
	private static View cellOf(Activity a, String text) {
		View v = find(a.getWindow().getDecorView(), text);
		assertTrue("no '" + text + "' in " + visibleTexts(a), v != null);
		for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
			if (p.getParent() instanceof AbsListView) {
				return p;
			}
		}
		return v;
	}

	/** Shows a pager's page and taps it. */
	private void tapPage(ViewPager pager, int index) {
		// the home pager also turns by itself: try again if it moved meanwhile
		for (int tries = 0; tries < 3; tries++) {
			pager.setCurrentItem(index, false);
			pump(50);
			for (int i = 0; i < pager.getChildCount() && pager.getCurrentItem() == index; i++) {
				View page = pager.getChildAt(i);
				if (page.getLeft() == pager.getScrollX()) {
					assertTrue(page.findViewById(R.id.my_image_view).performClick());
					return;
				}
			}
		}
		throw new AssertionError("page " + index + " not shown");
	}

	/** Scrolls a list (or the list inside a pull-to-refresh frame) down, as a swipe would. */
	private void scrollDown(View v) {
		if (v instanceof RecyclerView || v instanceof AbsListView) {
			v.scrollBy(0, 3000);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				scrollDown(((ViewGroup) v).getChildAt(i));
			}
		}
		pump(300);
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
