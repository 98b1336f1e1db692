/*
 * Decides whether a new GPS fix has moved far enough from a shared reference point to count as an
 * update. The reference is the static MainActivity.main_gps_lat/lng pair, which getGpsUpdate reads
 * through getDistance and then replaces when the move reaches 200 metres. The result is published
 * through MainActivity.gps_update_flag.
 */
package com.milenex.hiddentagcop.network;

import android.content.Context;
import android.location.Location;

import com.milenex.hiddentagcop.main.MainActivity;

public class GpsUpdate {

    public double gps;

    /**
     * Double.parseDouble throws on null or non-numeric strings. As an example, a reference of
     * 37.0,127.0 and a fix of 37.002,127.0 are about 222 m apart, so the flag becomes 1 and the
     * fix becomes the new reference.
     */
    public void getGpsUpdate(String g_lat , String g_lng, Context context) {
        double lat_double = Double.parseDouble(g_lat);
        double lng_double = Double.parseDouble(g_lng);
        gps = getDistance(lat_double, lng_double, context);
        // The reference only moves on large jumps, so many small steps that each stay under 200 m
        // are all measured against the same old point.
        if(gps >= 200) {
            MainActivity.gps_update_flag = 1;
            MainActivity.main_gps_lat = Double.parseDouble(g_lat);
            MainActivity.main_gps_lng = Double.parseDouble(g_lng);
        } else {
            MainActivity.gps_update_flag = 0;
        }
    }

    /**
     * Location.distanceTo gives metres as a float, which is widened to double here.
     */
    public double getDistance(double lat1, double lng1, Context context) {
        double return_gps;
        double lat1_double = MainActivity.main_gps_lat;
        double lng1_double = MainActivity.main_gps_lng;
        double lat2_double = lat1;
        double lng2_double = lng1;

        Location locationA = new Location("point A");
        locationA.setLatitude(lat1_double);
        locationA.setLongitude(lng1_double);

        Location locationB = new Location("point B");
        locationB.setLatitude(lat2_double);
        locationB.setLongitude(lng2_double);

        return_gps = locationA.distanceTo(locationB);

        return return_gps;
    }

}
