// Stand-in for the update library's dialog, which no registry serves here.
package com.vector.update_app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import java.io.File;

/**
 * This stub shows a plain AlertDialog and downloads through the bean's HttpManager with no
 * progress display, unlike the library's own styled dialog and download service; a failed download
 * is only logged.
 */
public class UpdateDialogFragment extends DialogFragment {

	public static UpdateDialogFragment newInstance(Bundle args) {
		UpdateDialogFragment fragment = new UpdateDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final UpdateAppBean bean = (UpdateAppBean) getArguments().getSerializable("update_dialog_values");
		final Context context = getActivity().getApplicationContext();
		setCancelable(!"1".equals(bean.isForce));
		return new AlertDialog.Builder(getActivity())
				.setTitle("发现" + bean.newVersion + "版本")
				.setMessage(bean.updateLog)
				.setPositiveButton("升级", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String url = bean.apkFileUrl;
						bean.httpManager.download(url, bean.targetPath, url.substring(url.lastIndexOf('/') + 1), new HttpManager.FileCallback() {
							@Override
							public void onResponse(File file) {
								context.startActivity(new Intent(Intent.ACTION_VIEW)
										.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
										.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
							}

							@Override
							public void onError(String error) {
								Log.e("update", error);
							}
						});
					}
				})
				.create();
	}
}
