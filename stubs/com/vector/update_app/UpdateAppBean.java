// Stand-in for the update library's bean, which no registry serves here.
package com.vector.update_app;

import java.io.Serializable;

/**
 * The setters return nothing in this stub, while the library's bean setters return the bean for
 * chaining.
 */
public class UpdateAppBean implements Serializable {

	String newVersion, apkFileUrl, updateLog, isForce, targetPath;
	HttpManager httpManager;

	public void setNewVersion(String newVersion) { this.newVersion = newVersion; }
	public void setApkFileUrl(String apkFileUrl) { this.apkFileUrl = apkFileUrl; }
	public void setUpdateLog(String updateLog) { this.updateLog = updateLog; }
	public void setIsForce(String isForce) { this.isForce = isForce; }
	public void setTargetPath(String targetPath) { this.targetPath = targetPath; }
	public void setHttpManager(HttpManager httpManager) { this.httpManager = httpManager; }
}
