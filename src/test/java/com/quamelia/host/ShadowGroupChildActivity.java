package com.quamelia.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host shadow for Robolectric, not app code: getParent() answers the real mParent field, which
 * an ActivityGroup sets on its children (ShadowActivity would answer its own field, null).
 */
@Implements(Activity.class)
public class ShadowGroupChildActivity extends ShadowActivity {

	@Implementation
	@Override
	protected Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}
