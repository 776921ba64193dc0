// Stand-in for the update library's HttpManager, which no registry serves here.
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;

public interface HttpManager extends Serializable {

	void download(String url, String path, String fileName, FileCallback callback);

	interface FileCallback {
		void onResponse(File file);

		void onError(String error);
	}
}
