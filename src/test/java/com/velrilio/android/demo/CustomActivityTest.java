/*
 * Robolectric tests for CustomActivity that use a shared MockWebServer as the API. Each start
 * enqueues one version reply, launches a new activity and waits until it has handled the reply.
 * The tests cover the H5 load, when the update dialog appears, downloading and installing the APK,
 * back handling and the web client's error reports.
 */
package com.velrilio.android.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.*;

import com.velrilio.android.demo.view.webview.BWebView;

import java.nio.file.*;

import okhttp3.mockwebserver.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CustomActivityTest {

	/**
	 * Static, so every test and every launch share one queue of replies, served in order
	 * regardless of path.
	 */
	static MockWebServer server = new MockWebServer();

	static CustomActivity start(String code, String data) throws Exception {
		System.setProperty("base_url", server.url("/").toString());
		// data is inserted raw as the version value, so it can carry extra fields;
		// "2,'app_android_force':1" also sets the force flag.
		server.enqueue(new MockResponse().setBody("{'code':'" + code + "','data':{'app_android_down_url':'"
				+ server.url("/a.apk") + "','app_android_content':'log','app_android_version':" + data + "}}"));
		return Launch.start();
	}

	@Test
	public void launchLoadsH5() throws Exception {
		assertEquals("https://api.app-host.example/h5", Launch.web(start("200", "1")).getLastLoadedUrl());
	}

	@Test
	public void updateOfferedForNewerVersionOnly() throws Exception {
		start("200", "1");
		// Version 1 with code 200 and version 2 with code 500 both leave no update dialog.
		start("500", "2");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		start("200", "2");
		// Only version 2 with code 200 brings the dialog, showing the log text and cancelable
		// because no force flag is sent.
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("log", dialog.getMessage().toString());
		assertTrue(dialog.isCancelable());
	}

	@Test
	public void updateDownloadsAndInstalls() throws Exception {
		start("200", "2,'app_android_force':1");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		// This queued body answers the download of /a.apk that the positive button starts.
		server.enqueue(new MockResponse().setBody("APK"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The install intent is posted back on the main thread, so the test polls until an
		// activity start is recorded.
		Launch.until(() -> app.peekNextStartedActivity() != null);
		assertEquals("APK", new String(Files.readAllBytes(Paths.get(app.getNextStartedActivity().getData().getPath()))));
	}

	@Test
	public void backGoesBackInWebElseFinishes() throws Exception {
		// Code 500 keeps the update dialog out of the way of back presses.
		CustomActivity activity = start("500", "2");
		ShadowWebView web = Launch.web(activity);
		web.setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		web.setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webClientReportsSslAndPageErrors() {
		// Slot 0 records the last isSslError value and slot 1 records whether the SSL handler was
		// cancelled.
		Boolean[] shown = new Boolean[2];
		BWebView web = new BWebView(RuntimeEnvironment.getApplication());
		web.setWebListener(new BWebView.WebListener() {
			public void showProgress() {}
			public void hideProgress() {}
			public void showErrorView(Boolean isSslError) { shown[0] = isSslError; }
		});
		web.initSettings();
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onReceivedSslError(web, new SslErrorHandler() {
			public void cancel() { shown[1] = true; }
		}, null);
		assertTrue(shown[0] && shown[1]);
		client.onReceivedError(web, -2, "", "");
		assertFalse(shown[0]);
	}
}
