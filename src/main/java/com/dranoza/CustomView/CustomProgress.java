/*
 * The static field tracks one dialog at a time, and writeProgress closes the previous dialog
 * before showing a new one.
 */
package com.dranoza.CustomView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 模态进度框：writeProgress 显示，dissmiss 关闭；dissmiss 可在任意线程调用，未显示时什么也不做。
 */
public class CustomProgress {

	private static ProgressDialog dialog;

	public static void writeProgress(Context context, String message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		dissmiss();
		// ProgressDialog.show must be called on the UI thread, unlike dissmiss.
		dialog = ProgressDialog.show(context, null, message, true, cancelable, cancelListener);
	}

	public static void dissmiss() {
		final ProgressDialog shown = dialog;
		// The field is cleared at once so a second call posts no further dismiss; the posted task
		// checks isShowing in case the window is already gone.
		dialog = null;
		if (shown != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (shown.isShowing()) {
						shown.dismiss();
					}
				}
			});
		}
	}
}
