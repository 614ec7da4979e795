/*
 * Root screen of the second tab's group. Its voice button asks the parent group to start speech
 * recognition, so the result goes to the group rather than to this screen. The recognised text
 * comes back to this screen through DTO, and onSearchRequested copies it into the input field.
 * Back always goes to the quit dialog, because nothing is ever stacked above this screen.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * The second tab's root screen: an input field and a voice button.
 */
public class ElTransMain extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_input);
		findViewById(R.id.voice).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Started through the group, so the result reaches TabHost_SecondTab.onActivityResult.
				getParent().startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
						TabHost_SecondTab.VOICE_RECOGNITION_REQUEST_CODE);
			}
		});
	}

	/**
	 * Puts the voice text that TabHost_SecondTab left in DTO into the input field.
	 */
	@Override
	public boolean onSearchRequested() {
		((EditText) findViewById(R.id.text)).setText(DTO.getVoiceText());
		// Returning true without calling super consumes the request, so the platform's own search
		// UI is never opened.
		return true;
	}

	/**
	 * This screen is always the root of its stack, so back asks whether to quit.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The dialog is asked of the parent group. Returning true keeps the key from the
			// default handling, which would start tracking it and finish this screen on key-up.
			getParent().showDialog(1018);
			return true;
		}
		// Every other key keeps the default behaviour.
		return super.onKeyDown(keyCode, event);
	}
}
