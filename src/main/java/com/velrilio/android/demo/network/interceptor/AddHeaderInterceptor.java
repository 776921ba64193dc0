/*
 * OkHttp interceptor that sets the header platform: android on each request, replacing any earlier
 * value, then passes it down the chain.
 */
package com.velrilio.android.demo.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AddHeaderInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		return chain.proceed(chain.request().newBuilder().header("platform", "android").build());
	}
}
