/*
 * Stand-in for AMap's DrivePath (AMap's SDK can't be had here): a drive route, its legs, its length
 * in metres and its duration in seconds.
 */
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class DrivePath implements Serializable {
    private final List<DriveStep> steps;
    private final float distance;
    private final long duration;

    DrivePath(List<DriveStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "DrivePath{steps=" + steps.size() + ", distance=" + distance + ", duration=" + duration + "}";
    }
}
