/*
 * An ActivityGroup that works like the first tab, with ElTransMain as the root child and mIdList
 * kept per instance. Back finishes the top child, which pops it through finishFromChild. Voice
 * recognition results are not listed: the first match is stored with DTO.setVoiceText, and the top
 * child's onSearchRequested is called.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

public class TabHost_SecondTab extends ActivityGroup {
	protected ArrayList<String> mIdList;
	protected Context mContext;
	public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	private String[] items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("TabHost_Second", "onCreate start ***35");
		// mIdList is an instance field, so it is null on a freshly created group, and the list is
		// allocated here.
		if (mIdList == null)
			mIdList = new ArrayList<String>();

		mContext = this;
		startChildActivity("some id", new Intent(this, ElTransMain.class));
		Log.d("TabHost_Second", "onCreate finished ***35");
	}

	public void finishApp() {
		Log.d("TabHost_Second", "finishApp ***52");
		finish();
	}

	public void startChildActivity(String Id, Intent intent) {
		Log.d("TabHost_Second", "startChildActivity ***56");
		Id += System.currentTimeMillis();
		Window window = getLocalActivityManager().startActivity(Id, intent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		if (window != null) {
			mIdList.add(Id);
			setContentView(window.getDecorView());
		}
	}

	public void onBackPressed() {
		Log.d("TabHost_Second", "onBackPressed ***65");
		int length = mIdList.size();
		// finish() on a child comes back to this group's finishFromChild, which destroys that
		// child and shows the one below.
		if (length > 0)
			this.getLocalActivityManager()
					.getActivity(mIdList.get(length - 1)).finish();
	}

	public void finishFromChild(Activity child) {
		Log.d("TabHost_Second", "finishFromChild ***81");
		LocalActivityManager localManager = getLocalActivityManager();

		int next = mIdList.size() - 1;
		// The root child is never popped.
		if (next < 1) {
			return;
		}
		localManager.destroyActivity(mIdList.get(next), true);
		mIdList.remove(next);
		// Example with two ids: index 1 is destroyed and removed, next becomes 0, and the root
		// child is restarted and shown.
		next--;

		String id = mIdList.get(next);

		Window window = localManager.startActivity(id, localManager
				.getActivity(id).getIntent());
		setContentView(window.getDecorView());
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Log.d("TabHost_Second", "onCreateDialog ***99");
		return new TSDialogManager.NormalDialog(this).setFlag(1018).setMessage().setPositiveButton(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				}).setNegativeButton(
				new View.OnClickListener() {
					public void onClick(View v) {

						removeDialog(1018);
					}
				}
		).create();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("TabHost_Second", "onActivityResult ***136");
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			final ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			items = new String[matches.size()];
			for (int i = 0; i < matches.size(); i++) {
				items[i] = matches.get(i);
			}
			int length = mIdList.size();
			if (length > 0) {
				Activity activity = this.getLocalActivityManager().getActivity(
						mIdList.get(length - 1));
				// Only the first match is used, handed over through DTO before the top child is
				// asked to start a search.
				DTO.setVoiceText(items[0]);
				activity.onSearchRequested();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


    public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("TabHost_Second", "onKeyDown ***174");
        int length = mIdList.size();
        if (length > 0) {
            this.getLocalActivityManager().getActivity(mIdList.get(length - 1))
                    .onKeyDown(keyCode, event);
        }
        // Every key is forwarded to the top child and reported as handled.
        return true;
    }

}
