/*
 * Tab container reached by every launch path. It registers itself for cleanup on a later fresh
 * launch and builds two tabs whose content is the two activity groups. Only the first tab can
 * receive launch data.
 */
package com.ralnelia.translator.l10.main;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The app's main screen: the first tab hosts TabHost_FirstTab, the second TabHost_SecondTab.
 */
public class SentenceTabMain extends TabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added so that a later fresh launch can finish this screen through DTO.currentActivitis.
		DTO.currentActivitis.add(this);
		Intent first = new Intent(this, TabHost_FirstTab.class);
		// A go_detail launch hands its action and extras on to the first tab.
		if ("com.ralnelia.interpreter.l10.main.go_detail".equals(getIntent().getAction())) {
			// Copying the launch intent keeps its action and extras, so extra no=7 reaches the
			// first group's root SentenceMain. Any other action gives the group a bare intent.
			first = new Intent(getIntent()).setClass(this, TabHost_FirstTab.class);
		}
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("first").setIndicator(getText(R.string.tab_first)).setContent(first));
		tabHost.addTab(tabHost.newTabSpec("second").setIndicator(getText(R.string.tab_second))
				.setContent(new Intent(this, TabHost_SecondTab.class)));
	}
}
