/*
 * Tests LocationHelper and SuperActivity under Robolectric shadows. The location test switches the
 * shadow LocationManager's providers on and off and feeds it fixes. It then reads the address,
 * first through getAddress and then through the field the listener updates. The second test checks
 * the online check and StartIntent against the shadow ConnectivityManager and ShadowActivity.
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.quamelia.activity.ZWZXActivity;
import com.quamelia.utils.LocationHelper;
import com.quamelia.utils.SuperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	/**
	 * A GPS-provider fix stamped with the current time.
	 */
	private static Location fix(double longitude, double latitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void addressIsTheLastFixThenTheListenersUpdate() {
		Context context = RuntimeEnvironment.getApplication();
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Only GPS is enabled, so any fix the helper sees comes from that provider.
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		LocationHelper helper = new LocationHelper(context);
		// No fix has been simulated yet.
		assertEquals("no_address", helper.getAddress());

		shadowOf(manager).simulateLocation(fix(112.9, 28.2));
		// The address is "longitude,latitude", for example 112.9 and 28.2 give "112.9,28.2".
		assertEquals("112.9,28.2", helper.getAddress());
		helper.requestLocationUpdates();
		shadowOf(manager).simulateLocation(fix(113.1, 27.8));
		// Listener callbacks are posted to the main looper and run only once it is idled.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Reads the field directly, because the listener's update is what is under test, not a
		// fresh lookup.
		assertEquals("113.1,27.8", ReflectionHelpers.getField(helper, "mAddress"));
		helper.requestLocationUpdates();
		// A second request must not register another listener.
		assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());

		shadowOf(manager).setLocationEnabled(false);
		assertEquals("no_address", helper.getAddress());
		// Requesting updates with location turned off must not throw.
		helper.requestLocationUpdates();
	}

	@Test
	public void onlineCheckAndStartIntent() {
		SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
		assertTrue(activity.isOnLine());
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isOnLine gives false.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(activity.isOnLine());
		activity.StartIntent(activity, ZWZXActivity.class);
		assertEquals(ZWZXActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
