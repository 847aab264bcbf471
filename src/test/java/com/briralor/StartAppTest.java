package com.briralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.briralor.ui.AdActivity;
import com.briralor.ui.Jump;
import com.briralor.ui.MainActivity;
import com.briralor.ui.Titles;
import com.briralor.ui.registeractivity.BabyInfoActivity;
import com.briralor.ui.registeractivity.IdentitySelectActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the launcher intent opens the splash, which fetches the ad picture from the server;
 * a new user goes through the intro pages, says she is a mum, gives the baby's birth date and lands
 * on the main screen; on the next start the visitor sees the server's ad, skips it and is back. Each screen reached is printed with its visible texts and saved as a PNG under
 * target/screens (README: the start command).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest extends AppDriver {

	@Test
	public void newUserGoesFromTheLauncherThroughTheIntroToTheMainScreen() throws Exception {
		Activity jump = show(launch());
		assertEquals(Jump.class, jump.getClass());

		Titles titles = show((Titles) next(10000));
		// the splash stored the server's ad picture for the ad screen
		assertTrue(app.getSharedPreferences("NNJSP", 0).getString(Jump.ADIMAGEKEY, "").startsWith("http://"));
		ViewPager pager = view(titles, R.id.titles_viewpager);
		assertEquals(6, pager.getAdapter().getCount());
		pager.setCurrentItem(5);
		pump(100);
		// the last page is the one that leads on when tapped
		View lastPage = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).hasOnClickListeners()) {
				lastPage = pager.getChildAt(i);
			}
		}
		assertTrue(lastPage.performClick());

		IdentitySelectActivity who = show((IdentitySelectActivity) next(5000));
		view(who, R.id.identityselect_radio2).performClick();
		click(who, R.id.identityselect_next_button);
		BabyInfoActivity baby = show((BabyInfoActivity) next(5000));
		type(baby, R.id.babyinfo_babydate_textview, "2026-3-8");
		click(baby, R.id.babyinfo_top_ok);
		MainActivity main = show(nextUntil(MainActivity.class, 5000));
		assertEquals("2026-3-8", main.getIntent().getStringExtra("birth_date"));

		newProcess();
		show(launch());
		AdActivity ad = show((AdActivity) next(5000));
		waitFor(10000, () -> text(ad, R.id.activity_ad_jump_but).endsWith("s"));
		show(ad);
		click(ad, R.id.activity_ad_jump_but);
		show(nextUntil(MainActivity.class, 5000));
	}

	/** Prints the screen's name and visible texts and saves it as target/screens/NN-Name.png. */
	private int shots;

	<T extends Activity> T show(T a) throws Exception {
		pump(500);
		View root = a.getWindow().getDecorView();
		System.out.println("== " + a.getClass().getSimpleName() + ": " + visibleTexts(a));
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			File out = new File("target/screens/" + String.format("%02d", ++shots) + "-" + a.getClass().getSimpleName() + ".png");
			out.getParentFile().mkdirs();
			try (FileOutputStream o = new FileOutputStream(out)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, o);
			}
		}
		return a;
	}
}
