/*
 * Builds AlertDialogs that cannot be cancelled, in the app's dialog theme, with one or two buttons
 * whose positive label is turned into HTML-formatted text. The variants differ in their message:
 * plain text, a ready-made Spanned, or text whose web and email addresses become links. Each
 * method returns the created dialog without showing it, so callers must call show() themselves.
 */
package com.teltezo.claimit.presentation.common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.util.Linkify;

import androidx.appcompat.app.AlertDialog;

import com.teltezo.claimit.R;

/**
 * Helpers for building alert dialogs.
 */

public class AlertDialogUtils {

	/**
	 * Private, so the class is used only through its static helpers.
	 */
	private AlertDialogUtils() {

	}

	public static AlertDialog showMultiButtonAlertDialog(Activity activity, String positiveText, String negativeText, String title, String msg, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.DialogTheme);
		// Because setCancelable is false, back presses and outside touches do not close the
		// dialog, and it closes only through its buttons or through the caller.
		dialogBuilder.setTitle(title).setCancelable(false).setMessage(msg).setPositiveButton(setPositiveButtonsColor(positiveText), positiveListener).setNegativeButton(negativeText, negativeListener);
		return dialogBuilder.create();
	}

	public static AlertDialog showSingleButtonAlertDialog(Activity activity, String positiveText, String title, String msg, DialogInterface.OnClickListener positiveListener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.DialogTheme);
		dialogBuilder.setTitle(title).setCancelable(false).setMessage(msg).setPositiveButton(setPositiveButtonsColor(positiveText), positiveListener);
		return dialogBuilder.create();
	}

	/**
	 * Takes the message as Spanned so that styling already applied, for example by Html.fromHtml,
	 * carries into the dialog.
	 */
	public static AlertDialog showMultiButtonAlertDialogHTML(Activity activity, String positiveText, String negativeText, String title, Spanned msg, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.DialogTheme);
		dialogBuilder.setTitle(title).setCancelable(false) .setMessage(msg).setPositiveButton(setPositiveButtonsColor(positiveText), positiveListener).setNegativeButton(negativeText, negativeListener);
		return dialogBuilder.create();
	}

	public static AlertDialog showCustomAlertDialog(Activity activity, String positiveText, String title, String msg1, DialogInterface.OnClickListener positiveListener) {
		SpannableString message = new SpannableString(msg1);
		// Scans msg1 for web URLs and email addresses and attaches link spans to each match in
		// place.
		Linkify.addLinks(message, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.DialogTheme);
		dialogBuilder.setTitle(title).setCancelable(false).setMessage(message).setPositiveButton(setPositiveButtonsColor(positiveText), positiveListener);
		return dialogBuilder.create();
	}

	/**
	 * Places the label inside a font tag and parses the result, so any markup characters in the
	 * label are parsed as HTML too.
	 */
	static Spanned setPositiveButtonsColor(String button) {
		String htmlText = "<font color=2131099851>" + button + "</font>";
		return Html.fromHtml(htmlText);
	}

}
