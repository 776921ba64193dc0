/*
 * Shared helpers for the tests that start CustomActivity and wait for its asynchronous version
 * check under Robolectric. The run test prints the loaded URL and any update dialog.
 */
package com.velrilio.android.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.FrameLayout;

import com.velrilio.android.demo.view.webview.BWebView;

import huananbizhi.com.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// The README's start.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	static void until(BooleanSupplier done) throws Exception {
		// Polls at most 200 times with 50 ms sleeps, about 10 seconds, and idles the main looper
		// each round so main-thread callbacks run; on timeout it returns silently and the caller's
		// assertions decide.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	static CustomActivity start() throws Exception {
		// Clearing the log makes the wait below respond only to this launch's answer.
		ShadowLog.clear();
		CustomActivity activity = Robolectric.buildActivity(CustomActivity.class).setup().get();
		until(() -> !ShadowLog.getLogsForTag("bacval").isEmpty()); // CustomActivity logs each answer
		return activity;
	}

	static ShadowWebView web(CustomActivity activity) {
		// The BWebView is taken as the first child of the webContent container.
		return shadowOf((BWebView) ((FrameLayout) activity.findViewById(R.id.webContent)).getChildAt(0));
	}

	@Test
	public void run() throws Exception {
		CustomActivity activity = start();
		System.out.println("web view: " + web(activity).getLastLoadedUrl());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog may be absent, for example when the reply offers no newer version.
		System.out.println(d == null ? "no update dialog" : "update dialog: " + shadowOf(d).getTitle() + "\n" + shadowOf(d).getMessage());
	}
}
