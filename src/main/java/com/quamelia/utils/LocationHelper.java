/*
 * Turns the device's last known position into a "longitude,latitude" text. getAddress sets
 * fine-accuracy, low-power criteria, asks LocationManager for the best enabled provider, reads
 * that provider's last known fix and formats it with updateLocation. With no fix the text is
 * no_address. requestLocationUpdates then registers the inner listener on that same provider, and
 * each new fix replaces mLocation and mAddress.
 */
package com.quamelia.utils;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

public class LocationHelper {

	private static final String TAG = "LocationHelper"; 
	private Context mContext;
	private LocationManager mLocationManager;
	private String mProvider;
	private Location mLocation;
	/**
	 * 5*1000 = 5000 ms between updates.
	 */
	private final long mUpdateMinTime = 5*1000;
	private final float mUpdateMinDistance = 10f;
	private Criteria mCriteria;
	private String mAddress;
	private final String NO_ADDRESS = "no_address";
	private final LocationListen mListener = new LocationListen();

	public LocationHelper(Context context)
	{
		mContext = context;
		mLocationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
		mCriteria = new Criteria();
		
	}
	public void setCriteria(){
		mCriteria.setAccuracy(Criteria.ACCURACY_FINE);
		mCriteria.setAltitudeRequired(false);
		mCriteria.setBearingRequired(false);
		mCriteria.setCostAllowed(false);
		mCriteria.setPowerRequirement(Criteria.POWER_LOW);
	}
	
    /**
     * The true argument limits the choice to enabled providers, so the result is null when none
     * matches; getLocation and requestLocationUpdates check for that null.
     */
    public String getBestProvider(){
    	return mLocationManager.getBestProvider(mCriteria,true);
    }
    
    /**
     * Uses mProvider, which only getAddress sets, so getAddress must run first; without an enabled
     * provider it asks for nothing. Updates come at most every 5 s and after at least 10 m of
     * movement; calling it again renews the one listener's request.
     */
    public void requestLocationUpdates(){
    	if (mProvider != null)
    		mLocationManager.requestLocationUpdates(mProvider,mUpdateMinTime,mUpdateMinDistance,mListener);
    	
    }
    
    /**
     * Null when no provider is enabled.
     */
    public Location getLocation(){
    	return mProvider == null ? null : mLocationManager.getLastKnownLocation(mProvider);
    }

    /**
     * Longitude comes first, so a fix at longitude 116.5 and latitude 39.9 gives "116.5,39.9". It
     * only returns the text and stores nothing; callers assign it to mAddress themselves.
     */
    public String updateLocation(Location location)
	{
		String msg = "";
		if (location != null)
		{
			msg = Double.toString(location.getLongitude());
			msg += (","+Double.toString(location.getLatitude()));
		}
		else
			msg = NO_ADDRESS;
		return msg;
	}
    
    public String getAddress(){
    	setCriteria();
    	mProvider = getBestProvider();
    	Log.d(TAG,"best provider" + mProvider);
    	mLocation = getLocation();
    	Log.d(TAG,"location:" + mLocation);
    	mAddress = updateLocation(mLocation);
    	Log.d(TAG,"address:" + mAddress);
    	return mAddress;
    }
    
     private class LocationListen implements LocationListener{

		@Override
		public void onLocationChanged(Location location) {
			// A null fix keeps the old mLocation, but mAddress still becomes no_address.
			if (location != null)
			   mLocation = location;
			mAddress = updateLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			updateLocation(null);
		}

		@Override
		public void onProviderEnabled(String provider) {
			
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle bundle) {
			
		}
	}

}
