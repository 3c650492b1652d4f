// Stand-in (stubs/): LocationRequest of Play services location (play-services-location), which is not served.
package com.google.android.gms.location;

/**
 * How often, how precisely and after how long a move location updates are wanted.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;
    private int priority;
    private float smallestDisplacement;

    public long getInterval() {
        return interval;
    }

    /**
     * Wanted time between updates, in milliseconds.
     */
    public LocationRequest setInterval(long millis) {
        // Any value is kept here; the real request throws IllegalArgumentException for a negative
        // interval.
        interval = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    /**
     * Least move between updates, in metres.
     */
    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }
}
