/*
 * Keeps one progress dialog up over the activity from the moment a request starts until it
 * finishes, whatever the outcome, so subclasses only have to handle the response.
 */
package com.bellezo.toolkit.network.callback;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

/**
 * A StringCallback that shows a progress dialog over the activity while the request runs.
 */
public abstract class StringDialogCallback extends StringCallback {
	/**
	 * Created together with the callback, so each callback object owns its own dialog.
	 */
	private final ProgressDialog dialog;

	public StringDialogCallback(Activity activity) {
		dialog = new ProgressDialog(activity);
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onBefore(BaseRequest request) {
		super.onBefore(request);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void onAfter(String t, Exception e) {
		// onAfter runs after success and after error alike, so the dialog closes in both cases.
		super.onAfter(t, e);
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
