/*
 * Feeds locality names into AboutActivity's static ads entry point; the listener keeps only the
 * last looked-up name in address, which is overwritten on each callback.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * When the location changes, looks up a locality name and runs the ads task for it.
 */
final class AboutLocationListener implements LocationListener {

    private String address;

    @Override
    public void onLocationChanged(Location location) {
        address = AboutActivity.getLocalityName(location);
        // A null or empty locality skips the ads task.
        if (address == null || address.length() == 0) {
            return;
        }
        AboutActivity.passThrough(address);
    }

    /**
     * Status changes and provider enabling are ignored; only a new fix or a disabled provider
     * triggers a lookup.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {
        // With the provider gone there is no fix, so null is passed and the same empty check
        // applies.
        address = AboutActivity.getLocalityName(null);
        if (address == null || address.length() == 0) {
            return;
        }
        AboutActivity.passThrough(address);
    }
}
