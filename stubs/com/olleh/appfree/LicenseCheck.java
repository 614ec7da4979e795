package com.olleh.appfree;

import android.content.Context;

/**
 * Stand-in for the olleh market's licence check, outside code that can't be had here. Like an
 * unreachable licence server, it always refuses.
 */
public class LicenseCheck {
	public static boolean isLicensed(Context context) {
		return false;
	}
}
