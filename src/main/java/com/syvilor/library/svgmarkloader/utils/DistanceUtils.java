/*
 * Computes the distance, the angle and the midpoint between the first two pointers of a
 * MotionEvent, so every call needs an event that has at least two pointers.
 */
package com.syvilor.library.svgmarkloader.utils;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Geometry of the first two pointers of a touch event.
 */
public class DistanceUtils {

    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0.
     */
    public static float rotation(MotionEvent event) {
        // atan2 takes y first and gives -180 to 180: pointer 0 at (10,10) and pointer 1 at (0,0)
        // give 45, and swapping them gives -135.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /**
     * Writes the result into the given point rather than returning a new one.
     */
    public static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }
}
