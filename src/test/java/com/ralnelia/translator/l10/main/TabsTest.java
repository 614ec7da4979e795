package com.ralnelia.translator.l10.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	private static final String GO_DETAIL = "com.ralnelia.interpreter.l10.main.go_detail";

	@Before
	public void reset() {
		TabHost_FirstTab.mIdList = null;
		DTO.currentActivitis.clear();
	}

	private SentenceTabMain open(Intent intent) {
		return Robolectric.buildActivity(SentenceTabMain.class, intent).setup().get();
	}

	private TabHost_FirstTab firstTab(SentenceTabMain tabs) {
		return (TabHost_FirstTab) tabs.getLocalActivityManager().getActivity("first");
	}

	private Activity top(TabHost_FirstTab group) {
		return group.getLocalActivityManager().getActivity(group.mIdList.get(group.mIdList.size() - 1));
	}

	@Test
	public void goDetailReachesTheFirstTabsSentenceMain() {
		SentenceTabMain tabs = open(new Intent(GO_DETAIL).putExtra("no", 7));
		assertEquals(1, TabHost_FirstTab.mIdList.size());
		Activity child = top(firstTab(tabs));
		assertTrue(child instanceof SentenceMain);
		assertEquals(GO_DETAIL, child.getIntent().getAction());
		assertEquals(7, child.getIntent().getIntExtra("no", 0));
		assertTrue(DTO.currentActivitis.contains(tabs));
	}
}
