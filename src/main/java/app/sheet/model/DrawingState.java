/*
 * Mutable holder for review event lists, a map of Long times keyed by Integer, and the latest
 * review point.
 */
package app.sheet.model;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawingState{
    public ArrayList<TimedPoint> reviewEvents = new ArrayList<>();
    public ArrayList<TimedPoint> reviewHistory = new ArrayList<>();
    public HashMap<Integer, Long> reviewTimes = new HashMap<>();
    public TimedPoint lastReview = null;

    public DrawingState(StrokeListType type){
    }
}
