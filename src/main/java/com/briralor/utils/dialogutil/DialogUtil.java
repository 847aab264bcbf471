package com.briralor.utils.dialogutil;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

/**
 * The app's plain dialogs and toasts.
 */
public class DialogUtil {

	/**
	 * Null or empty messages show nothing.
	 */
	public static void showToast(Context context, String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The loading dialog, not yet shown: callers show and cancel it around their requests. Back
	 * cancels it; a touch outside does not.
	 */
	public static ProgressDialog getLoadProcessDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("请等候...");
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Shows a message with a confirm button and, if showCancel, a 取消 button (cancelListener may
	 * be null). A listener gets the button that was pressed; either button closes the dialog.
	 */
	public static void showAlertTextDialog(Context context, String title, String msg,
			String confirm, boolean showCancel, final View.OnClickListener confirmListener,
			final View.OnClickListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirmListener.onClick(((AlertDialog) dialog).getButton(which));
					}
				});
		if (showCancel) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (cancelListener != null) {
						cancelListener.onClick(((AlertDialog) dialog).getButton(which));
					}
				}
			});
		}
		builder.show();
	}

	/**
	 * Shows the picture at url full screen; a tap closes it.
	 */
	public static void showImageDialog(Context context, String url) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(imageView);
		Picasso.with(context).load(url).into(imageView);
		dialog.show();
	}
}
