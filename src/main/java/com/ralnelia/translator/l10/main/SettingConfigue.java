/*
 * Pass-through launch screen that opens SentenceTabMain with a new intent, dropping any launch
 * action or extras.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen a normal launch opens: it opens the main tabs and finishes.
 */
public class SettingConfigue extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, SentenceTabMain.class));
		// Finishing keeps it off the back stack behind the tabs.
		finish();
	}
}
