package com.norbelor.mylifestyle.chats;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

/** Base of the chat's two tabs (friends, groups): overflow menu, toasts and the Yes/No dialog. */
public class MilifestyleChatFragment extends Fragment {

	/** Shows the action bar's overflow menu also on devices with a menu key. */
	public void getOverflowMenu() {
		try {
			ViewConfiguration config = ViewConfiguration.get(getActivity());
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			menuKeyField.setAccessible(true);
			menuKeyField.setBoolean(config, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void showToastMessage(String message) {
		Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	/** Yes runs the caller's listener, No only closes. */
	public void showAlertDialog(String message, DialogInterface.OnClickListener yesListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(message).setCancelable(false);
		builder.setPositiveButton("Yes", yesListener);
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}
}
