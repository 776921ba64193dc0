/*
 * Retrofit endpoint that does GET app/version against the client's base URL and emits the wrapped
 * version model once.
 */
package com.velrilio.android.demo.network.api;

import com.velrilio.android.demo.model.UpdateResponse;
import com.velrilio.android.demo.network.base.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface Api {

	@GET("app/version")
	Observable<BaseResponse<UpdateResponse.UpdateModel>> getVersion();
}
