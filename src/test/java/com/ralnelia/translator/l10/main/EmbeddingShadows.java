/*
 * Robolectric shadows that let framework behaviour run where the default shadows would stand in
 * for it. The Activity shadow answers getParent and finish from the framework's own mParent field.
 * The group, tab activity, tab host and tab spec shadows add nothing of their own, and the two
 * activity ones inherit the Activity overrides. The sandbox hook is forced to report no sandbox
 * intent.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test shadows, listed in robolectric.properties, that let the real TabHost, LocalActivityManager
 * and embedded activities run under Robolectric, and removeDialog dismiss as it does on a device.
 */
public class EmbeddingShadows {
	@Implements(Activity.class)
	public static class EmbeddedActivity extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			// Returns the parent that the LocalActivityManager set on an embedded child, so
			// getParent() in the screens reaches their group.
			return ReflectionHelpers.getField(realActivity, "mParent");
		}

		@Implementation
		protected void finish() {
			// An embedded child asks its parent to finish it. Only an activity with no parent
			// finishes itself.
			if (getParent() != null) {
				getParent().finishFromChild(realActivity);
			} else {
				super.finish();
			}
		}

		@Implementation
		protected void removeDialog(int id) {
			// Looked up before super.removeDialog drops the id, so a removed dialog that is still
			// showing gets dismissed rather than left on screen.
			Dialog dialog = getDialogById(id);
			if (dialog != null) {
				dialog.dismiss();
			}
			super.removeDialog(id);
		}
	}

	/**
	 * Declaring shadows for the subclasses gives groups and tab containers the same getParent,
	 * finish and removeDialog.
	 */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends EmbeddedActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Reports that no intent is a sandbox activity intent, so every start takes the
			// ordinary path.
			return false;
		}
	}
}
