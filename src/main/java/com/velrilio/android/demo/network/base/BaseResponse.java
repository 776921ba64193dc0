/*
 * Generic reply envelope holding a string status code, a message and a typed payload; toString
 * prints all three.
 */
package com.velrilio.android.demo.network.base;

public class BaseResponse<T> {

	private String code;
	private String msg;
	private T data;

	public String getCode() {
		return code;
	}

	public T getData() {
		return data;
	}

	@Override
	public String toString() {
		return "{code=" + code + ", msg=" + msg + ", data=" + data + "}";
	}
}
