/*
 * Boots the application under Robolectric and checks that onCreate left it ready: App.getApp
 * returns this instance, the temp data map exists, Fresco is initialized, push is running and
 * CrashHandler handles uncaught exceptions.
 */
package com.briralor.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.briralor.utils.crashutils.CrashHandler;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** The Application that the manifest names is created and its onCreate sets the app up. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Test
	public void manifestApplicationIsCreatedAndSetUp() {
		App app = (App) RuntimeEnvironment.getApplication();
		assertSame(app, App.getApp());
		assertNotNull(app.getTempDataMap());
		assertTrue(Fresco.hasBeenInitialized());
		// With the JPush stub this reads an in-memory flag, false unless stopPush ran after the
		// last resumePush.
		assertFalse(JPushInterface.isPushStopped(app));
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
	}
}
