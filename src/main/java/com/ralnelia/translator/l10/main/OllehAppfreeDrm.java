/*
 * Licence gate that starts the tab screen only when the check passes, then always finishes itself.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.olleh.appfree.LicenseCheck;

/**
 * The olleh market build's licence gate for a go_detail launch. Passed, the incoming intent goes on
 * to SentenceTabMain with its extras; refused, a short message and nothing is forwarded.
 */
public class OllehAppfreeDrm extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (LicenseCheck.isLicensed(this)) {
			// setClass retargets this same launch intent, so its action and extras reach
			// SentenceTabMain unchanged.
			startActivity(getIntent().setClass(this, SentenceTabMain.class));
		} else {
			Toast.makeText(this, R.string.drm_refused, Toast.LENGTH_LONG).show();
		}
		// Runs on both branches, so this gate never stays on the stack.
		finish();
	}
}
