package com.briralor.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.index.ClassFragemnt;
import com.briralor.ui.fragment.index.HomeFragemnt;
import com.briralor.ui.indexactivity.HomePageActivity;
import com.briralor.ui.mineactivity.AgentActivity;
import com.briralor.ui.mineactivity.ZoneActivity;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.strollactivity.CartActivity;
import com.briralor.utils.activitystackutil.ActivityStackUtil;

/**
 * 主界面. The tab bar holds the root pages: "1" home (HomeFragemnt) and "2" categories
 * (ClassFragemnt) show here; "3" cart (CartActivity), "4" mine (ZoneActivity) and the parenting home
 * (HomePageActivity, which gets this screen's birth_date and request_id) are screens of their own.
 * The extra "tab_num" picks the tab.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabGroup;
	private Fragment homeFragment, classFragment;
	private long lastBackTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tabs);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		if (savedInstanceState != null) {
			homeFragment = getSupportFragmentManager().findFragmentByTag("home");
			classFragment = getSupportFragmentManager().findFragmentByTag("class");
		}
		tabGroup.setOnCheckedChangeListener(this);
		selectTab(getIntent());
		openPushTarget();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		selectTab(intent);
	}

	private void selectTab(Intent intent) {
		String tabNum = intent.getStringExtra("tab_num");
		if ("2".equals(tabNum)) {
			tabGroup.check(R.id.main_tab_class);
		} else if ("3".equals(tabNum)) {
			onCheckedChanged(tabGroup, R.id.main_tab_cart);
		} else if ("4".equals(tabNum)) {
			onCheckedChanged(tabGroup, R.id.main_tab_mine);
		} else if (tabGroup.getCheckedRadioButtonId() == -1 || "1".equals(tabNum)) {
			tabGroup.check(R.id.main_tab_home);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_tab_home:
			if (homeFragment == null) {
				homeFragment = new HomeFragemnt();
			}
			showFragment(homeFragment);
			break;
		case R.id.main_tab_class:
			if (classFragment == null) {
				classFragment = new ClassFragemnt();
			}
			showFragment(classFragment);
			break;
		case R.id.main_tab_baby:
			// The parenting home reads the birth_date and request_id that this screen was given.
			Intent babyIntent = new Intent(this, HomePageActivity.class);
			babyIntent.putExtra("birth_date", getIntent().getStringExtra("birth_date"));
			babyIntent.putExtra("request_id", getIntent().getStringExtra("request_id"));
			startPage(babyIntent);
			break;
		case R.id.main_tab_cart:
			startPage(new Intent(this, CartActivity.class));
			break;
		case R.id.main_tab_mine:
			startPage(new Intent(this, ZoneActivity.class));
			break;
		}
	}

	/** A page that is a screen of its own opens over this one; the shown tab stays checked. */
	private void startPage(Intent intent) {
		startActivity(intent);
		tabGroup.check(classFragment != null && classFragment.isVisible() ? R.id.main_tab_class : R.id.main_tab_home);
	}

	private void showFragment(Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment f : new Fragment[] { homeFragment, classFragment }) {
			if (f != null && f != fragment && f.isAdded()) {
				ft.hide(f);
			}
		}
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(R.id.main_content, fragment, fragment == homeFragment ? "home" : "class");
		}
		ft.commitNowAllowingStateLoss();
	}

	/**
	 * JPushReceiver stores a push that came while the app was in the background in "NNJSP" (TYPE 1,
	 * msg_type, product_id) and opens Jump; the launch flow ends here, so the push's page opens now.
	 */
	private void openPushTarget() {
		SharedPreferences sp = getSharedPreferences("NNJSP", Context.MODE_PRIVATE);
		if (sp.getInt("TYPE", 0) != 1) {
			return;
		}
		sp.edit().putInt("TYPE", 0).commit();
		int msgType = sp.getInt("msg_type", 0);
		int productId = sp.getInt("product_id", 0);
		if (msgType == 1) {
			startActivity(new Intent(this, AgentActivity.class));
		} else if (msgType == 7 && productId > 0) {
			startActivity(new Intent(this, ProductContentActivity.class).putExtra("product_id", "" + productId));
		}
	}

	/** Like the other root pages: two Back presses within 2000 ms close every screen. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		long now = System.currentTimeMillis();
		if (lastBackTime != 0 && now - lastBackTime <= 2000) {
			ActivityStackUtil.getInstance().popAllActivity();
		} else {
			showToast("再按一下退出程序");
			lastBackTime = now;
		}
		return true;
	}
}
