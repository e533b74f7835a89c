/*
 * Two-button alert whose texts come from resource IDs; a click puts the pressed button constant in
 * the caller's Message arg1, sends it, then dismisses.
 */
package com.velsavex.corephoto.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

public class AppAlertDialog extends AlertDialog implements DialogInterface.OnClickListener{

	private Message mResponse;
	
	public AppAlertDialog(Context context, int titleResId, int messageResId, int cancelTextResId, int okTextResId, Message response) {
		super(context);
		this.setTitle(titleResId);
		this.setMessage(context.getString(messageResId));
		this.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(cancelTextResId), this);
		this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(okTextResId), this);
		this.mResponse= response;
	}

	public void onClick(DialogInterface dialog, int which) {
		// BUTTON_POSITIVE or BUTTON_NEGATIVE, for the receiver to tell which was chosen.
		this.mResponse.arg1= which;
		this.mResponse.sendToTarget();
		this.dismiss();
	}

}
