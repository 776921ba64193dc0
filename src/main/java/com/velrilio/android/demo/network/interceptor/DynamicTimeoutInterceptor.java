/*
 * Lets one request set its own connect, read and write timeouts through a header, which is
 * stripped before the request goes further.
 */
package com.velrilio.android.demo.network.interceptor;

import static java.util.concurrent.TimeUnit.SECONDS;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicTimeoutInterceptor implements Interceptor {

	// a request may set its own timeout, in seconds
	public static final String TIMEOUT = "Dynamic-Timeout";

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		String timeout = request.header(TIMEOUT);
		// Without the header the client's default timeouts apply unchanged.
		if (timeout == null) {
			return chain.proceed(request);
		}
		// A value such as "30" gives 30 seconds for all three timeouts; non-numeric text throws
		// NumberFormatException out of the call.
		int s = Integer.parseInt(timeout);
		// The header is removed so only this interceptor ever reads it.
		return chain.withConnectTimeout(s, SECONDS).withReadTimeout(s, SECONDS).withWriteTimeout(s, SECONDS)
				.proceed(request.newBuilder().removeHeader(TIMEOUT).build());
	}
}
