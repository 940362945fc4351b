/*
 * Builds and at once shows a one-button alert with the given title and message, optionally marked
 * with an icon.
 */
package com.norbelor.mylifestyle.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norbelor.mylifestyle.R;

public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		// Setting alert dialog icon
		if(status != null)
			alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);

		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			// Empty handler, so pressing OK only dismisses the dialog.
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// Showing Alert Message
		alertDialog.show();

	}
}
