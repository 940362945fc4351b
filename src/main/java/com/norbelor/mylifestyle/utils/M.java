package com.norbelor.mylifestyle.utils;

import android.content.Context;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

public class M {

    // Shows a progress dialog that the caller dismisses when its request ends.
    public static MaterialDialog initProgressDialog(Context context) {
        MaterialDialog dialog = new MaterialDialog(context, ModalDialog.INSTANCE);
        dialog.message(null, "Please wait...", null);
        DialogCustomViewExtKt.customView(dialog, null, new ProgressBar(context), false, false, false, false);
        dialog.cancelable(false);
        dialog.show();
        return dialog;
    }
}
