package com.briralor.app;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

/**
 * Robolectric creates this instead of App (same package, name "Test" + App). It only supplies what
 * Fresco's native loading lacks under Robolectric: a native library folder, and a pipeline with
 * native code off.
 */
public class TestApp extends App {
	@Override
	public void onCreate() {
		File nativeDir = new File(getCacheDir(), "native-libs");
		nativeDir.mkdirs();
		getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
		super.onCreate();
		Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
				.experiment().setNativeCodeDisabled(true).build());
	}
}
