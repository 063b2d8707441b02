/*
 * Builds, shows and returns an AlertDialog with a title, a message and two buttons, keeping it in
 * a public static field so dissmiss() can close it later from anywhere.
 */
package com.dranoza.CustomView;

import android.app.AlertDialog;
import android.content.Context;

public class MessageDialog extends AlertDialog{

	public static AlertDialog dialog;
	public MessageDialog(Context context) {
		super(context);
	}
	public static AlertDialog showAlert(Context context, 
			String title, 
			String mes,
			String nore,
			String rec,
			android.content.DialogInterface.OnClickListener no,
			android.content.DialogInterface.OnClickListener rel){
		Builder builder = new Builder(context);
        builder.setTitle(title);
        builder.setMessage(mes);
        builder.setPositiveButton(rec, rel);
        builder.setNegativeButton(nore, no);
        
        dialog = builder.create();  
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
        
	}
	
	public static void dissmiss(){
		// Only the most recently shown dialog is referenced, and before any dialog has been shown
		// the call does nothing.
		if (dialog!=null) {
			dialog.dismiss();
		}
	}
}
