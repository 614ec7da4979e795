/*
 * Robolectric tests that open SentenceTabMain and reach into its tab groups through their
 * LocalActivityManagers. They cover the first tab's stack, the voice flows of both tabs and the
 * quit dialog. TabHost_FirstTab.mIdList is static, so its size is the stack depth of whichever
 * first group was opened last.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.speech.RecognizerIntent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	private static final String GO_DETAIL = "com.ralnelia.interpreter.l10.main.go_detail";

	@Before
	public void reset() {
		DTO.currentActivitis.clear();
	}

	private SentenceTabMain open(Intent intent) {
		return Robolectric.buildActivity(SentenceTabMain.class, intent).setup().get();
	}

	private TabHost_FirstTab firstTab(SentenceTabMain tabs) {
		// TabHost starts tab content under the tab spec's tag, so "first" finds the first group.
		return (TabHost_FirstTab) tabs.getLocalActivityManager().getActivity("first");
	}

	private Activity top(TabHost_FirstTab group) {
		// The last id in mIdList is the top of the stack. For example, with ids for the root and
		// one pushed screen, this returns the pushed screen.
		return group.getLocalActivityManager().getActivity(group.mIdList.get(group.mIdList.size() - 1));
	}

	@Test
	public void goDetailReachesTheFirstTabsSentenceMain() {
		SentenceTabMain tabs = open(new Intent(GO_DETAIL).putExtra("no", 7));
		// Only the root SentenceMain exists, and it received the go_detail action and extra no=7
		// as copied by SentenceTabMain.
		assertEquals(1, TabHost_FirstTab.mIdList.size());
		Activity child = top(firstTab(tabs));
		assertTrue(child instanceof SentenceMain);
		assertEquals(GO_DETAIL, child.getIntent().getAction());
		assertEquals(7, child.getIntent().getIntExtra("no", 0));
		assertTrue(DTO.currentActivitis.contains(tabs));
	}

	private void back(SentenceTabMain tabs) {
		// Both halves are sent because back handling is split between key-down and key-up.
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private String text(Activity screen) {
		return ((EditText) screen.findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void firstTabVoicePushesThePickedPhraseAndBackPopsIt() {
		SentenceTabMain tabs = open(new Intent());
		TabHost_FirstTab group = firstTab(tabs);
		Activity root = top(group);
		root.findViewById(R.id.voice).performClick();
		// The child started recognition through its group, which is itself embedded, so the
		// request shows up on tabs.
		Intent started = shadowOf((Activity) tabs).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.getAction());
		// The result is delivered to the group, whose onActivityResult gets the request code and
		// the two phrases.
		shadowOf((Activity) group).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("hello", "yellow"))));
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// Picking item 1 chooses "yellow", and the group pushes a SentenceMain holding it, giving
		// depth 2.
		shadowOf(list).clickOnItem(1);
		assertEquals(2, TabHost_FirstTab.mIdList.size());
		assertEquals("yellow", text(top(group)));
		// Back at depth 2 pops to the root without finishing the tabs.
		back(tabs);
		assertEquals(1, TabHost_FirstTab.mIdList.size());
		assertFalse(tabs.isFinishing());
	}

	@Test
	public void backOnTheRootAsksBeforeQuitting() {
		SentenceTabMain tabs = open(new Intent());
		// Back on the root shows the quit dialog. No dismisses it and leaves the tabs open, while
		// Yes finishes them.
		back(tabs);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(tabs.isFinishing());
		back(tabs);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.yes).performClick();
		assertTrue(tabs.isFinishing());
		SentenceTabMain again = open(new Intent());
		back(again);
		// A new tab container must show its own, newly built dialog, not the one from the previous
		// instance.
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(again.isFinishing());
	}

	private void push(TabHost_FirstTab group, String phrase) {
		// The same id is used for every push, yet each push still adds a stack entry.
		group.startChildActivity("some id", new Intent(group, SentenceMain.class).setAction("Result").putExtra("KeywoedEt", phrase));
	}

	private void assertOnlyAFreshRoot(TabHost_FirstTab group) {
		assertEquals(1, TabHost_FirstTab.mIdList.size());
		// A fresh root has an empty field, since its intent has no Result action.
		assertEquals("", text(top(group)));
	}

	@Test
	public void firstTabStackOperations() {
		SentenceTabMain tabs = open(new Intent());
		TabHost_FirstTab group = firstTab(tabs);
		push(group, "a");
		push(group, "b");
		// Pushing a then b gives depth 3 even with a repeated id. onBackPressed2 pops b, leaving
		// depth 2 with a on top.
		group.onBackPressed2();
		assertEquals(2, TabHost_FirstTab.mIdList.size());
		assertEquals("a", text(top(group)));
		push(group, "c");
		// Restart, StackClear and Home each leave only a fresh root, whatever was pushed, and
		// finishApp finishes the tab container itself.
		group.Restart();
		assertOnlyAFreshRoot(group);
		push(group, "d");
		group.StackClear();
		assertOnlyAFreshRoot(group);
		push(group, "e");
		group.Home();
		assertOnlyAFreshRoot(group);
		group.finishApp();
		assertTrue(tabs.isFinishing());
	}

	@Test
	public void secondTabVoiceFillsTheInputAndBackAsksBeforeQuitting() {
		SentenceTabMain tabs = open(new Intent());
		// Selecting tab 1 is what starts the second group, since TabHost creates tab content only
		// when the tab is shown.
		tabs.getTabHost().setCurrentTab(1);
		TabHost_SecondTab group = (TabHost_SecondTab) tabs.getLocalActivityManager().getActivity("second");
		// Index 0 is the second group's root screen.
		Activity root = group.getLocalActivityManager().getActivity(group.mIdList.get(0));
		root.findViewById(R.id.voice).performClick();
		Intent started = shadowOf((Activity) tabs).getNextStartedActivity();
		shadowOf((Activity) group).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
				RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList("guten tag", "good day"))));
		// The first recognition result fills the second tab's input directly, with no pick list.
		assertEquals("guten tag", text(root));
		// Runs work posted during result handling before back is sent.
		shadowOf(Looper.getMainLooper()).idle();
		back(tabs);
		// The quit dialog shows because the second tab's root always treats back as back on the
		// root.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(tabs.isFinishing());
	}
}
