package com.raldanex.util.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationTracker {
    private static LocationTracker instance;
    private double latitude;
    private double longitude;

    public LocationTracker(Context context) {
        this.latitude = 0.0d;
        this.longitude = 0.0d;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, new LocationListener() {
            @Override
            public final void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public final void onProviderEnabled(String provider) {
            }

            @Override
            public final void onProviderDisabled(String provider) {
            }

            @Override
            public final void onLocationChanged(Location location) {
                LocationTracker.this.latitude = location.getLatitude();
                LocationTracker.this.longitude = location.getLongitude();
            }
        });
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public static LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        return instance;
    }
}
