/*
 * Builds, shows and returns an AlertDialog whose body is a caller-supplied View and whose two
 * buttons run the given listeners, keeping the latest dialog in a static field for dissmiss().
 */
package com.dranoza.CustomView;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CusizeDialog extends Dialog{

	private static AlertDialog dialog;
	public CusizeDialog(Context context) {
		super(context);
	}
	
	
	public static AlertDialog showAlert(Context context, 
			String nore,
			String rec,
			View layout,
			OnClickListener no,OnClickListener rel){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(rec, rel);
        builder.setNegativeButton(nore, no);
        builder.setView(layout);
       
        dialog = builder.create();  
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
        
	}
	
	/**
	 * dismiss the dialog
	 */
	public static void dissmiss(){
		// Does nothing before the first showAlert; otherwise it closes only the most recent
		// dialog.
		if (dialog!=null) {
			dialog.dismiss();
		}
	}
}
