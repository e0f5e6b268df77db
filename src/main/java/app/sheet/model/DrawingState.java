package app.sheet.model;

import java.util.ArrayList;
import java.util.HashMap;

public class DrawingState{
    public ArrayList<TimedPoint> strokes = new ArrayList<>();
    public ArrayList<TimedPoint> removedStrokes = new ArrayList<>();
    public HashMap<Integer, Long> timestamps = new HashMap<>();
    public TimedPoint lastPoint = null;

    /**
     * The type argument is not used; all lists and maps start empty.
     */
    public DrawingState(StrokeListType type){
    }
}
