/*
 * Extends GestureTracker with pinch zoom and pan. Its own gestureHandler receives every gesture. A
 * two-finger start records the finger distance, the midpoint as focus, and the current scale and
 * offset. Two-finger moves derive a new scale and offset from those values and send them to the
 * ZoomListener, and a two-finger end calls onZoomEnd. Gestures of any count are also forwarded to
 * gestureListener when it is set and requiredPointers matches or is -1.
 */
package app.sheet.model;

import android.graphics.PointF;
import android.view.View;

public class ZoomPanTracker extends GestureTracker {
    public PointF focus = new PointF(0f, 0f);
    public PointF origin = new PointF(0f, 0f);
    public float startScale = 1f;
    public float startDistance = 0f;
    public float maxScale = 5f;
    public float minScale = 0.1f;
    public float scale = 1f;
    public PointF offset = new PointF(0f, 0f);
    public int requiredPointers = -1;
    public final ZoomListener zoomListener;
    public GestureCallback gestureListener;

    public final GestureTracker.GestureCallback gestureHandler = new GestureTracker.GestureCallback(){
        @Override
        public void onGestureStart(int pointerCount, PointF[] pointerPositions){
            if(pointerCount == 2){
                // Remember where the pinch started
                float centerX = (pointerPositions[0].x + pointerPositions[1].x) / 2;
                float centerY = (pointerPositions[0].y + pointerPositions[1].y) / 2;
                float dx = pointerPositions[0].x - pointerPositions[1].x;
                float dy = pointerPositions[0].y - pointerPositions[1].y;
                float dist = (float)Math.sqrt(dx * dx + dy * dy);
                startDistance = dist;
                startScale = scale;
                origin = new PointF(offset.x, offset.y);
                focus = new PointF(centerX, centerY);
            }
            if(pointerCount == requiredPointers || requiredPointers == -1){
                if(gestureListener != null){
                    gestureListener.onGestureStart(pointerCount, pointerPositions);
                }
            }
        }

        @Override
        public void onGestureEnd(int pointerCount, PointF[] pointerPositions){
            if(zoomListener != null && pointerCount == 2){
                zoomListener.onZoomEnd();
            }
            if(pointerCount == requiredPointers || requiredPointers == -1){
                if(gestureListener != null){
                    gestureListener.onGestureEnd(pointerCount, pointerPositions);
                }
            }
        }

        @Override
        public void onGestureMove(int pointerCount, PointF[] pointerPositions){
            if(pointerCount == 2){
                // Scale and pan relative to the pinch start
                float centerX = (pointerPositions[0].x + pointerPositions[1].x) / 2;
                float centerY = (pointerPositions[0].y + pointerPositions[1].y) / 2;
                float dx = pointerPositions[0].x - pointerPositions[1].x;
                float dy = pointerPositions[0].y - pointerPositions[1].y;
                float dist = (float)Math.sqrt(dx * dx + dy * dy);
                float deltaZoom = (dist / startDistance);
                // Scale is the start scale times how far the fingers have spread. Starting 100
                // apart at scale 1, a spread of 250 gives 2.5, while 600 would give 6, held at
                // maxScale 5.
                scale = Math.min(maxScale, Math.max(minScale, startScale * deltaZoom));
                // Offset pans by the midpoint's drift divided by scale: origin 0, 0, focus 200,
                // 300 and midpoint now 180, 300 at scale 2 give -10, 0.
                offset = new PointF(origin.x - ((focus.x - centerX)/scale), origin.y - ((focus.y - centerY)/scale));
                zoomListener.onZoomChanged(scale, focus, offset);
            }
            if(pointerCount == requiredPointers || requiredPointers == -1){
                if(gestureListener != null){
                    gestureListener.onGestureMove(pointerCount, pointerPositions);
                }
            }
        }
    };

    public interface ZoomListener{
        public void onZoomEnd();
        public void onZoomChanged(float scale, PointF focalPoint, PointF offset);
    }

    public ZoomPanTracker(View target, ZoomListener listener){
        super(target, null);
        // The super constructor gets null and the handler is put in afterwards; this works because
        // MultiTouchListener reads listener on each event. requiredPointerCount -1 lets every
        // count through, so requiredPointers does the filtering.
        this.listener = gestureHandler;
        this.requiredPointerCount = -1;
        this.zoomListener = listener;
    }
}
