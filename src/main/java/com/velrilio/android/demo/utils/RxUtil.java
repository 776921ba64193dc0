/*
 * Reusable transformer, applied with compose, that runs the source's work on the IO scheduler and
 * delivers its results on the Android main thread.
 */
package com.velrilio.android.demo.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

	public static <T> ObservableTransformer<T, T> ioToMain() {
		return new ObservableTransformer<T, T>() {
			@Override
			public ObservableSource<T> apply(Observable<T> upstream) {
				// subscribeOn picks the thread for the subscription and source work, while
				// observeOn moves only the downstream callbacks.
				return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
			}
		};
	}
}
