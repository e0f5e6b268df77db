/*
 * Tracks the pointers touching a view and reports gesture start, move and end to a
 * GestureCallback. The constructor installs a MultiTouchListener on the view. That listener
 * updates the public fields here on every touch event and calls the callback, so these fields are
 * the state the two classes share.
 */
package app.sheet.model;

import android.graphics.PointF;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/*
This class is used to simplify multi-touch operations
 */
public class GestureTracker {
    public GestureCallback listener = null;
    public boolean useScreenCoords = false;
    /**
     * Signed running sum of movement, used to tell a hold from a drag.
     */
    public float accumulatedDelta = 0.0f;
    public SparseArray<PointF> pointerPositions;
    public View target;
    public int pointerCount;
    /**
     * -1 lets gestures with any number of pointers reach the callback.
     */
    public int requiredPointerCount = -1;
    /**
     * Pointer count the current gesture started with; 0 while no gesture is active.
     */
    public int lockedPointerCount = 0;
    public long lastGestureTime = System.currentTimeMillis();
    // Used to keep track of long click operations
    public boolean longPressFired = false;

    public interface GestureCallback{
        public void onGestureStart(int pointerCount, PointF[] pointerPositions);
        public void onGestureEnd(int pointerCount, PointF[] pointerPositions);
        public void onGestureMove(int pointerCount, PointF[] pointerPositions);
    }

    public GestureTracker(View target, GestureCallback listener){
        // Initialize variables
        pointerPositions = new SparseArray<>();
        pointerCount = 0;
        this.target = target;
        this.listener = listener;
        target.setOnTouchListener(new MultiTouchListener(this, target));
    }

    public final PointF[] getPointerPositions(){
        // Return up to 3 pointer positions
        PointF[] pointers = new PointF[3];
        pointers[0] = null;
        pointers[1] = null;
        pointers[2] = null;
        // SparseArray keeps its keys in ascending order, so positions follow pointer id; with ids
        // 0 and 2 down, the result is p0, p2, null.
        for(int i = 0; i < pointerPositions.size() && i < 3; i++){
            pointers[i] = pointerPositions.get(pointerPositions.keyAt(i));
        }
        return pointers;
    }

    public final float getAdjustedX(MotionEvent event, int index){
        if(!useScreenCoords){
            return event.getX(index);
        }else{
            // Adds the view's position on screen: a view at x 100 turns an event x of 20 into 120.
            int[] correction = new int[]{0, 0};
            target.getLocationOnScreen(correction);
            return event.getX(index) + correction[0];
        }
    }

    public final float getAdjustedY(MotionEvent event, int index){
        if(!useScreenCoords){
            return event.getY(index);
        }else{
            int[] correction = new int[]{0, 0};
            target.getLocationOnScreen(correction);
            return event.getY(index) + correction[1];
        }
    }
}
