/*
 * Builder that wraps one Dialog inflated from normal_dialog. Each setter returns the builder for
 * chaining, and create hands back that same Dialog object.
 */
package com.ralnelia.translator.l10.main;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the app's dialogs.
 */
public class TSDialogManager {
	/**
	 * A message picked by its flag, with yes and no buttons that run the listeners given.
	 */
	public static class NormalDialog {
		private final Dialog dialog;
		/**
		 * Zero until setFlag is called. setFlag must come before setMessage, because setMessage
		 * reads the flag only once.
		 */
		private int flag;

		public NormalDialog(Context context) {
			dialog = new Dialog(context);
			dialog.setContentView(R.layout.normal_dialog);
		}

		public NormalDialog setFlag(int flag) {
			this.flag = flag;
			return this;
		}

		/**
		 * 1018 is the exit question.
		 */
		public NormalDialog setMessage() {
			// Any other flag leaves the message view as the layout defines it.
			if (flag == 1018) {
				((TextView) dialog.findViewById(R.id.message)).setText(R.string.exit_message);
			}
			return this;
		}

		public NormalDialog setPositiveButton(View.OnClickListener listener) {
			dialog.findViewById(R.id.yes).setOnClickListener(listener);
			return this;
		}

		public NormalDialog setNegativeButton(View.OnClickListener listener) {
			dialog.findViewById(R.id.no).setOnClickListener(listener);
			return this;
		}

		public Dialog create() {
			// No new dialog is built here, so repeated calls return the one dialog made in the
			// constructor.
			return dialog;
		}
	}
}
