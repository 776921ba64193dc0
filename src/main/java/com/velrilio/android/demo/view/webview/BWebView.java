/*
 * WebView with JavaScript and DOM storage turned on that forwards page events to a WebListener.
 * Page start shows progress and page finish hides it. Load errors and SSL errors show the error
 * view, with a flag telling which kind occurred. The callbacks call the listener directly, so
 * setWebListener must run before a page loads.
 */
package com.velrilio.android.demo.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BWebView extends WebView {

	private WebListener webListener;

	public BWebView(Context context) {
		super(context);
	}

	public void setWebListener(WebListener webListener) {
		this.webListener = webListener;
	}

	public void initSettings() {
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				webListener.showProgress();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				webListener.hideProgress();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// The four-argument callback reports an ordinary load error, marked false.
				webListener.showErrorView(false);
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// cancel rejects the certificate so the page does not load, and true marks the
				// error as SSL.
				handler.cancel();
				webListener.showErrorView(true);
			}
		});
	}

	public void doDestroy() {
		// Loading stops first, and after destroy this view must not be used again.
		stopLoading();
		destroy();
	}

	/**
	 * Receiver for the page events that initSettings installs.
	 */
	public interface WebListener {
		void showProgress();

		void hideProgress();

		void showErrorView(Boolean isSslError);
	}
}
