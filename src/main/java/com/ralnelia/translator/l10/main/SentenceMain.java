/*
 * Screen that the first tab's group stacks, either as the root or pushed above it, and each copy
 * can show a phrase taken from its intent. The voice button sends recognition through the group.
 * The tests show the group then pushes another copy holding the phrase the user picks. Back either
 * pops this copy or, on the root, asks whether to quit.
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
 * The first tab's screen: a keyword field and a voice button. Opened with action "Result", it
 * shows the "KeywoedEt" extra in the keyword field.
 */
public class SentenceMain extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_input);
		// The constant comes first, so a null action on a plain root launch gives false rather
		// than a NullPointerException. A missing extra sets null, which an EditText shows as
		// empty.
		if ("Result".equals(getIntent().getAction())) {
			((EditText) findViewById(R.id.text)).setText(getIntent().getStringExtra("KeywoedEt"));
		}
		findViewById(R.id.voice).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Started through the group, so the result reaches TabHost_FirstTab.onActivityResult.
				getParent().startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
						TabHost_FirstTab.VOICE_RECOGNITION_REQUEST_CODE);
			}
		});
	}

	/**
	 * Back on the root of the stack asks whether to quit; above it, back pops this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// mIdList is static and lists the first group's child ids, so its size is the stack depth.
		// At 1, the root alone, back asks to quit. At 2 after a push, it falls through and the
		// group pops this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && TabHost_FirstTab.mIdList.size() <= 1) {
			getParent().showDialog(1018);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
