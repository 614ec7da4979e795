/*
 * Hosts a stack of child activities through LocalActivityManager and shows the top child's decor
 * view as its own content. mIdList holds the child ids in start order, with the last entry on top.
 * startChildActivity pushes a child. finishFromChild and Restart destroy the top child and restart
 * the one below it. StackClear and Home reset the list to a fresh SentenceMain. Back and key
 * events go to the top child. Voice recognition matches are offered in a list dialog, and the
 * chosen phrase opens a new SentenceMain child with action "Result".
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

public class TabHost_FirstTab extends ActivityGroup {
    /**
     * Static, so the children can read it. Each new group starts it empty in onCreate.
     */
    protected static ArrayList<String> mIdList;
    protected Context mContext;
    public static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
    private String[] items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIdList = new ArrayList<String>();
		mContext = this;
		Intent intent = null;
        // A go_detail launch is passed on to SentenceMain with its extras intact. Any other launch
        // starts a plain SentenceMain.
        if(getIntent().getAction()!=null && getIntent().getAction().equals("com.ralnelia.interpreter.l10.main.go_detail")){
            intent = getIntent();
            intent.setComponent(new ComponentName(this.getPackageName(),"com.ralnelia.translator.l10.main.SentenceMain"));
        } else {
            intent = new Intent(this, SentenceMain.class);
        }
		startChildActivity("some id", intent);
	}

	public void startChildActivity(String Id, Intent intent) {
		// The current time in milliseconds is appended, so repeated calls with the same base id
		// "some id" get separate entries in the local manager.
		Id += System.currentTimeMillis();
		// FLAG_ACTIVITY_CLEAR_TOP is added to the caller's own intent object.
		Window window = getLocalActivityManager().startActivity(Id, intent
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		// The id is recorded only when a window comes back, so mIdList holds only children that
		// were actually shown.
		if (window != null) {
			mIdList.add(Id);
			setContentView(window.getDecorView());
		}
	}

	/**
	 * Asks the top child to handle back itself. With no children, nothing happens.
	 */
	public void onBackPressed() {
		int length = mIdList.size();
		if (length > 0)
			this.getLocalActivityManager()
					.getActivity(mIdList.get(length - 1)).onBackPressed();
	}
	
	/**
	 * Finishing a child inside an ActivityGroup calls this group's finishFromChild, which pops the
	 * top entry.
	 */
	public void onBackPressed2() {
		int length = mIdList.size();
		if (length > 0)
			this.getLocalActivityManager()
					.getActivity(mIdList.get(length - 1)).finish();
	}

	public void StackClear(){
		// Only the id records are dropped. The new SentenceMain becomes the sole entry.
		mIdList.clear();
		startChildActivity("some id", new Intent(this, SentenceMain.class));
	}
	
	/**
	 * Pops every child above the root as finishFromChild pops one, ending with the root shown.
	 */
	public void Restart() {
		LocalActivityManager activityManager = this.getLocalActivityManager();
		int size = mIdList.size();		
		if (size > 0) {
			// Example with three ids: index 2 is destroyed and index 1 restarted, then index 1 is
			// destroyed and index 0 restarted. The root at index 0 is never destroyed.
			for (int i = size - 1; i >= 1; i--) {
				activityManager.destroyActivity(mIdList.get(i), true);
				mIdList.remove(i);
				String id = mIdList.get(i - 1);
				Window window = activityManager.startActivity(id, activityManager.getActivity(id)
						.getIntent());
				setContentView(window.getDecorView());
			}
		}
	}

	public void finishApp() {
		finish();
		// After finishing the group, asks the system to kill this package's background processes.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses(getPackageName());
	}

	public void finishFromChild(Activity child) {
		LocalActivityManager activityManager = getLocalActivityManager();
		int id = mIdList.size() - 1;
		// With one child or none, the root is kept and nothing is popped.
		if ( id < 1 ) {
			return;
		}
		activityManager.destroyActivity(mIdList.get(id), true);
		
		mIdList.remove(id);
		// Example with three ids: the entry at index 2 was destroyed and removed, so the entry at
		// index 1 is restarted and shown.
		String previousId = mIdList.get(id-1);		
		if ( child != null ) {
			Window window = activityManager.startActivity(previousId,
					activityManager.getActivity(previousId).getIntent());
			setContentView(window.getDecorView());
		} else if( activityManager.getActivity(previousId).getIntent() == null){
			mIdList.clear();
		} else {	
			Window window = activityManager.startActivity(previousId,
					activityManager.getActivity(previousId).getIntent());
			setContentView(window.getDecorView());
		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		// Every dialog id builds the same flag-1018 dialog. Positive finishes the whole group, and
		// negative removes dialog 1018.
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

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int length = mIdList.size();
        if (length > 0) {
            this.getLocalActivityManager().getActivity(mIdList.get(length - 1))
                    .onKeyDown(keyCode, event);
        }
        // Returns true for every key, so the group's own default key handling never runs.
        return true;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == VOICE_RECOGNITION_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                final ArrayList<String> matches = data
                        .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                items = new String[matches.size()];
                for (int i = 0; i < matches.size(); i++) {
                    items[i] = matches.get(i);
                }
				// The list dialog is built on the parent activity rather than on this group.
				new AlertDialog.Builder(getParent()).setItems(items,
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialoginterface,int i) {


								Intent intent = new Intent(TabHost_FirstTab.this, SentenceMain.class);
								intent.setAction("Result");
								// The chosen match is passed under the extra key "KeywoedEt" with
								// action "Result", so SentenceMain can tell a voice result from a
								// normal start.
								intent.putExtra("KeywoedEt", matches.get(i));
								startChildActivity("some id", intent);
							}

                        }).create().show();
            }
        }
        // super runs for every result, including ones this group has handled.
        super.onActivityResult(requestCode, resultCode, data);
    }


    void Home() {
		mIdList.clear();
		startChildActivity("some id",new Intent(this, SentenceMain.class));
	}

}
