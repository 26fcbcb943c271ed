package com.raldanex.util.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class LocationTracker {
    private static LocationTracker instance;
    private double latitude;
    private double longitude;

    public LocationTracker() {
        this.latitude = 0.0d;
        this.longitude = 0.0d;
        // The listener is never registered, so the coordinates keep their initial values
        new LocationListener() {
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
        };
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public static LocationTracker getInstance() {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }
}
