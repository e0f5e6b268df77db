/*
 * Turns raw touch events on the tracker's view into gesture calls. A finger down records its
 * position. Moves accumulate distance, start a gesture once movement and timing allow, may fire a
 * long click, and report moves while the finger count matches the count the gesture began with.
 * Lifting the last tracked finger ends the gesture, and every event is consumed.
 */
package app.sheet.model;

import android.graphics.PointF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public final class MultiTouchListener implements View.OnTouchListener {
    public final GestureTracker gesture;
    public final View view;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View target = this.view;
        // The action index names the changing pointer only for down and up events; moves cover all
        // pointers in the loop below.
        int index = event.getActionIndex();
        int pointerId = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                PointF point = new PointF();
                point.x = gesture.getAdjustedX(event, index);
                point.y = gesture.getAdjustedY(event, index);
                gesture.pointerPositions.put(pointerId, point);
                gesture.lastGestureTime = System.currentTimeMillis();
                gesture.longPressFired = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // The gesture ends only once it has started and the lifting finger is the last one
                // tracked. With two fingers down, the first lift leaves one position and ends
                // nothing; the second ends the two-pointer gesture.
                if (gesture.pointerCount != 0 && gesture.pointerPositions.size() - 1 <= 0) {
                    int required = gesture.requiredPointerCount;
                    int count = gesture.pointerCount;
                    if (required == count || required == -1) {
                        gesture.listener.onGestureEnd(count, gesture.getPointerPositions());
                    }
                    // The click fires at every gesture end, whether or not the count matched
                    // requiredPointerCount.
                    target.performClick();
                    gesture.pointerCount = 0;
                    gesture.lockedPointerCount = 0;
                }
                gesture.pointerPositions.remove(pointerId);
                gesture.lastGestureTime = System.currentTimeMillis();
                gesture.longPressFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    PointF previous = gesture.pointerPositions.get(event.getPointerId(i));
                    if (previous != null) {
                        // Adds half the x plus y movement from the previous point: previous 10, 10
                        // and now 4, 6 adds 5. Opposite motions can cancel out.
                        gesture.accumulatedDelta += (previous.x - gesture.getAdjustedX(event, i) + previous.y - gesture.getAdjustedY(event, i)) / 2.0f;
                        boolean longPressDelayPassed = Math.abs(gesture.lastGestureTime - System.currentTimeMillis()) > 300;
                        // A long click needs a one-pointer gesture already started, less than 20
                        // units of movement since it started, and 300 ms since the last down or
                        // up; longPressFired limits it to once until the next down or up.
                        if (!gesture.longPressFired && gesture.pointerCount == 1 && target.isLongClickable() && Math.abs(gesture.accumulatedDelta) < 20.0f && longPressDelayPassed) {
                            gesture.longPressFired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? target.performLongClick(previous.x, previous.y) : target.performLongClick();
                        }
                        // A gesture starts after more than 3 units of movement and 100 ms, when
                        // the finger count differs from the stored one and none is locked;
                        // resetting the delta makes the long click check measure from this start.
                        if (Math.abs(gesture.accumulatedDelta) > 3.0f && gesture.pointerCount != event.getPointerCount() && Math.abs(gesture.lastGestureTime - System.currentTimeMillis()) > 100 && gesture.lockedPointerCount == 0) {
                            gesture.accumulatedDelta = 0.0f;
                            gesture.pointerCount = event.getPointerCount();
                            gesture.lockedPointerCount = gesture.pointerCount;
                            int required = gesture.requiredPointerCount;
                            int count = gesture.pointerCount;
                            if (required == count || required == -1) {
                                gesture.listener.onGestureStart(count, gesture.getPointerPositions());
                            }
                        }
                    }
                    // Stored after the checks, so the next event's delta is measured from this
                    // one.
                    gesture.pointerPositions.put(event.getPointerId(i), new PointF(gesture.getAdjustedX(event, i), gesture.getAdjustedY(event, i)));
                }
                int locked = gesture.lockedPointerCount;
                // Moves are reported only while the finger count equals the locked count and the
                // tracked positions match the gesture's count.
                if (locked == event.getPointerCount() || locked == 0) {
                    if (gesture.pointerPositions.size() == gesture.pointerCount) {
                        int required = gesture.requiredPointerCount;
                        int count = gesture.pointerCount;
                        if (required == count || required == -1) {
                            gesture.listener.onGestureMove(count, gesture.getPointerPositions());
                            break;
                        }
                    }
                } else {
                    return true;
                }
                break;
        }
        return true;
    }

    public MultiTouchListener(GestureTracker gesture, View view) {
        this.gesture = gesture;
        this.view = view;
    }
}
