/*
 * Holds the version-check payload (newest version, APK download URL, change-log text and a force
 * flag), whose field names match the JSON keys the test server sends.
 */
package com.velrilio.android.demo.model;

public class UpdateResponse {

	public static class UpdateModel {
		private String app_android_version;
		private String app_android_down_url;
		private String app_android_content;
		/**
		 * Boxed Integer, so a reply without this key leaves it null; the tests send 1 to force the
		 * update.
		 */
		private Integer app_android_force;

		public String getApp_android_version() {
			return app_android_version;
		}

		public String getApp_android_down_url() {
			return app_android_down_url;
		}

		public String getApp_android_content() {
			return app_android_content;
		}

		public Integer getApp_android_force() {
			return app_android_force;
		}
	}
}
