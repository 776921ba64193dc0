/*
 * Download hook for the update library: on an IO thread it fetches the URL with a new OkHttpClient
 * and streams the body into path/fileName. It then reports the file, or an error string, to the
 * callback on the main thread.
 */
package com.velrilio.android.demo.utils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class UpdateAppHttpUtil implements HttpManager {

	@Override
	public void download(final String url, final String path, final String fileName, final FileCallback callback) {
		Observable.fromCallable(new Callable<File>() {
			@Override
			public File call() throws Exception {
				// Okio.sink opens a FileOutputStream that truncates, so an existing file of this
				// name is overwritten.
				File file = new File(path, fileName);
				try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
					// A non-2xx status, such as 404, becomes IOException "HTTP 404" and reaches
					// onError instead of writing a file.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
						// writeAll drains the whole body into the file, and both try blocks close
						// the sink and the response.
						sink.writeAll(response.body().source());
					}
				}
				return file;
			}
		}).compose(RxUtil.<File>ioToMain()).subscribe(new Consumer<File>() {
			@Override
			public void accept(File file) {
				callback.onResponse(file);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				// toString yields the class name and message, for example "java.io.IOException:
				// HTTP 404".
				callback.onError(throwable.toString());
			}
		});
	}
}
