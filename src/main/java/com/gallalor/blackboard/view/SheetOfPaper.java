package com.gallalor.blackboard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import app.sheet.BlendModeXfermode;
import app.sheet.BoardElement;
import app.blackboard.handlers.SheetChangeListener;
import app.sheet.model.GestureTracker;
import app.sheet.model.ZoomPanTracker;
import app.sheet.task.ClearSheetElementsTask;
import app.sheet.task.PostSnapshotTask;
import app.sheet.task.RedrawSheetTask;
import app.sheet.task.SaveFirstElementTask;
import app.sheet.task.ScaleUpdateTask;

import java.util.ArrayList;

/**
 * SheetOfPaper class
 * This class is responsible for drawing the sheet of paper
 * The sheet of paper is a view that can be used to draw on it.
 * The class also provides a way to undo and redo the drawing.
 * The class also provides a way to zoom in and out the sheet.
 * The class also provides a way preview the drawing.
 * The class also provides a way to set the finger preview.
 */
public class SheetOfPaper extends View {

    /**
     * Shared by every instance because it is static; changing its flags affects all sheets.
     */
    public static final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG); // paint used to draw bitmaps

    /**
     * Holds the stroke in progress in canvas coordinates, since points are passed through
     * toCanvasX/toCanvasY before being added.
     */
    public final Path path = new Path(); // the path that is currently being drawn
    public PointF translation = new PointF(); // the translation of the paper
    public final PointF center = new PointF(); // the center of the paper (view)
    public float zoom = 1; // the current zoom level
    /**
     * The number of newest elements that are hidden. Because new elements are inserted at index 0,
     * indices 0 to undoRedoState-1 are the undone ones.
     */
    public int undoRedoState = 0; // undo/redo level
    public Paint paint = new Paint(); // paint used for the strokes

    public final Paint fingerPaint = new Paint(); // paint to draw the finger preview
    public PointF fingerPosition = null; // position of the finger preview (null if not drawing)
    public ZoomPanTracker gestureHandler; // handler for touch events
    /**
     * Ordered newest first: index 0 is the most recent stroke.
     */
    public ArrayList<BoardElement> elements = new ArrayList<>(); // elements that are on the paper
    public final Matrix matrix = new Matrix(); // matrix that is used to translate and zoom the paper
    public boolean autoCenter = true; // whether the paper should be automatically centered
    public boolean useCachedBitmap = false; // whether the cached bitmap should be used
    public Bitmap cachedBitmap = null; // the cached bitmap
    public float maxZoom = 3f; // max zoom level
    public float minZoom = 0.2f; // min zoom level
    public OnNewElementCreatedListener newElementListener; // listener for new elements
    public final PathMeasure pathMeasure = new PathMeasure(path, false); // used to measure the length of the current path
    public boolean zoomingEnabled = true; // whether zooming is enabled
    public boolean scrollingEnabled = true; // whether scrolling is enabled
    public boolean drawingEnabled = true; // whether drawing is enabled
    public boolean drawFingerTouch = false; // whether the finger preview should be drawn
    public boolean optimization = false; // whether the optimization is enabled
    public float prevX, prevY; // previous x and y values of the path (for smoothing)
    public final PointF translationAtStart = new PointF(); // translation when panning started
    public final PointF touchStart = new PointF(); // touch position when panning started

    public SheetOfPaper(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(8f);

        fingerPaint.setAntiAlias(true);
        fingerPaint.setColor(Color.BLACK);
        fingerPaint.setStyle(Paint.Style.STROKE);
        fingerPaint.setStrokeJoin(Paint.Join.ROUND);
        fingerPaint.setStrokeWidth(4f);

        // Posted so that it runs after construction has finished on the UI thread.
        post(new RedrawSheetTask(this));
    }

    /**
     * Initializes the gesture handler
     */
    public final void initGestureHandler() {
        // This needs the laid-out size. Before layout, getWidth() and getHeight() return 0 and the
        // center would be at (0, 0).
        center.set(getWidth() / 2f, getHeight() / 2f);

        // calculate origin (center of the screen)...
        if (autoCenter) {
            // Only skipped right after setTranslation or setZoom. The flag is reset on the next
            // line, so a later init re-centers.
            translation.set(center);
        }
        autoCenter = true;

        // initialize zoom & pan handler
        gestureHandler = new ZoomPanTracker(this, new ZoomPanTracker.ZoomListener() {

            @Override
            public void onZoomEnd() {
                new Thread(new PostSnapshotTask(SheetOfPaper.this)).start();
            }

            @Override
            public void onZoomChanged(float newZoom, PointF focalPoint, PointF pan) {
                // The old snapshot no longer matches the new zoom. onDraw needs both the flag and
                // a non-null bitmap, so the live rendering is used until a new snapshot is posted.
                clearCachedBitmap();
                useCachedBitmap = true;
                fingerPosition = null;
                if (zoomingEnabled) {
                    zoom = newZoom;
                }
                if (scrollingEnabled) {
                    // This mutates the shared translation object in place, so
                    // gestureHandler.offset sees the change.
                    translation.set(pan);
                }
                updateMatrix();
            }
        });

        // initialize gesture handler
        gestureHandler.gestureListener = new GestureListener() {

            @Override
            public void onGestureStart(int pointerCount, PointF[] points) {
                clearCachedBitmap();

                if (!drawingEnabled) {
                    // With drawing disabled, a single-finger gesture pans. The start state is
                    // recorded so onGestureMove can compute an absolute offset.
                    translationAtStart.set(translation);
                    touchStart.set(points[0]);
                    return;
                }

                // Starting a stroke discards the undone elements, so they can no longer be redone
                // after new drawing.
                clearUndoHistory();

                path.reset();
            }

            @Override
            public void onGestureEnd(int pointerCount, PointF[] points) {
                new Thread(new PostSnapshotTask(SheetOfPaper.this)).start();

                if (!drawingEnabled) return;

                // Strokes shorter than 10 canvas units are treated as taps and dropped. This is
                // the same threshold onDraw uses for the preview.
                if (new PathMeasure(path, false).getLength() < 10) {
                    path.reset();
                    return;
                }

                // The path is copied because the shared path is reset below. The third argument is
                // 4 at zoom 1 or less and grows with zoom, for example 8 at zoom 2.
                elements.add(0, new BoardElement(new Path(path), paint, 4 * Math.max(1, zoom)));

                // The listener must be a SheetChangeListener, or the cast throws
                // ClassCastException.
                if (newElementListener != null) {
                    ((SheetChangeListener) newElementListener).activity.updateUndoRedoState();
                }
                // Started after the insert, so the new stroke is already at index 0.
                new Thread(new SaveFirstElementTask(this)).start();

                path.reset();
                fingerPosition = null;
            }

            @Override
            public void onGestureMove(int pointerCount, PointF[] points) {
                if (!drawingEnabled) {
                    // The finger delta is divided by zoom because translation is in canvas units.
                    // At zoom 2, a 100 px drag moves translation by 50.
                    translation.set(
                            translationAtStart.x - (touchStart.x - points[0].x) / zoom,
                            translationAtStart.y - (touchStart.y - points[0].y) / zoom
                    );
                    // Rebinds the tracker's offset, since setTranslation can replace the
                    // translation object.
                    gestureHandler.offset = translation;
                    updateMatrix();
                    fingerPosition = null;
                    return;
                }

                fingerPosition = new PointF(points[0].x, points[0].y);

                // The first point of a stroke only moves the pen. Curves need a previous point.
                if (path.isEmpty()) {
                    path.moveTo(toCanvasX(points[0].x), toCanvasY(points[0].y));
                    prevX = toCanvasX(points[0].x);
                    prevY = toCanvasY(points[0].y);
                } else {
                    float dx = Math.abs(toCanvasX(points[0].x) - prevX);
                    float dy = Math.abs(toCanvasY(points[0].y) - prevY);
                    // Small moves are ignored until the threshold is reached, which limits the
                    // number of path segments.
                    if (dx >= 4f / zoom || dy >= 4f / zoom) {
                        // The previous point is used as the control point and the midpoint as the
                        // end, which smooths corners. The curve trails the finger by half a
                        // segment until the next point arrives.
                        path.quadTo(prevX, prevY, (toCanvasX(points[0].x) + prevX) / 2, (toCanvasY(points[0].y) + prevY) / 2);
                        prevX = toCanvasX(points[0].x);
                        prevY = toCanvasY(points[0].y);
                    }
                }
            }
        };

        // set required pointers
        gestureHandler.requiredPointers = 1;

        // set offset variable in the gesture handler
        gestureHandler.offset = translation;

        // schedule redraw
        scheduleRedraw();
    }

    /**
     * Clears the cached bitmap and starts a new snapshot in the background
     */
    public final void commitChanges() {
        clearCachedBitmap();
        new Thread(new PostSnapshotTask(this)).start();
    }

    /**
     * Updates the matrix
     * Used to translate and zoom the paper
     */
    public final void updateMatrix() {
        // The canvas point p maps to zoom*(p - center) + center + zoom*translation on screen.
        // toCanvasX and toCanvasY are the inverse of this.
        matrix.setScale(zoom, zoom, center.x, center.y);

        matrix.postTranslate(
                translation.x * zoom,
                translation.y * zoom
        );
    }

    /**
     * Clears the cached bitmap
     */
    public final void clearCachedBitmap() {
        if (cachedBitmap != null) {
            // The bitmap is recycled before the reference is dropped, and it is never drawn
            // afterwards.
            cachedBitmap.recycle();
        }

        cachedBitmap = null;
        useCachedBitmap = false;
    }

    /**
     * Returns a copy of the elements that are currently visible
     *
     * @return the elements
     */
    public ArrayList<BoardElement> getVisibleElements() {
        // Returns the non-hidden elements, newest first. The list is new, but the element objects
        // are shared.
        return new ArrayList<>(elements.subList(undoRedoState, elements.size()));
    }

    /**
     * Removes the undone elements, so they can no longer be redone
     */
    public final void clearUndoHistory() {
        // The removed elements are copied first, because the subList is a view that is emptied on
        // the next line.
        ArrayList<BoardElement> elementsToRemove = new ArrayList<>(elements.subList(0, undoRedoState));
        elements.subList(0, undoRedoState).clear();
        new Thread(new ClearSheetElementsTask(this, elementsToRemove)).start();
        // Must be reset after removal, because the undone elements are gone.
        undoRedoState = 0;
    }

    /**
     * Schedule redraw
     * This will redraw the view
     * This should be used when the view needs to be redrawn
     * manually (for example, when the zoom level changes)
     */
    public final void scheduleRedraw() {
        post(new ScaleUpdateTask(this));
    }

    /**
     * Example: with center.x 500, zoom 2 and translation 0, screen x 600 maps to (600 + 1000 -
     * 500) / 2 = 550.
     */
    public final float toCanvasX(float x) {
        return (x + center.x * zoom - center.x) / zoom - translation.x;
    }

    public final float toCanvasY(float y) {
        return (y + center.y * zoom - center.y) / zoom - translation.y;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {

        // When a snapshot exists, it replaces redrawing every element.
        if (useCachedBitmap && cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap, 0, 0, bitmapPaint);
        } else {
            canvas.setMatrix(matrix);

            // Clamped so a stale state cannot index past the list.
            int undo = Math.max(Math.min(undoRedoState, elements.size()), 0);

            // draw all visible elements
            for (int i = elements.size() - 1; i >= undo; i--) {
                elements.get(i).draw(canvas, optimization);
            }

            if (!path.isEmpty()) {
                pathMeasure.setPath(path, false);

                // Only a BlendModeXfermode can carry id -1. For id -1, the preview uses a black
                // SRC_OVER copy so the stroke paint itself is left unchanged.
                if (optimization && paint.getXfermode() instanceof BlendModeXfermode && ((BlendModeXfermode) paint.getXfermode()).getId() == -1) {
                    Paint drawPaint = new Paint(paint);
                    drawPaint.setColor(Color.BLACK);
                    drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    if (pathMeasure.getLength() > 10f) canvas.drawPath(path, drawPaint);
                } else {
                    if (pathMeasure.getLength() > 10f) canvas.drawPath(path, paint);
                }

            }

            if (drawFingerTouch && drawingEnabled) {
                // draw finger preview
                if (fingerPosition != null) {
                    // The radius is half the stroke width, so the circle matches the stroke size.
                    // The position is converted because the canvas matrix is already applied.
                    canvas.drawCircle(
                            toCanvasX(fingerPosition.x),
                            toCanvasY(fingerPosition.y),
                            paint.getStrokeWidth() / 2,
                            fingerPaint
                    );
                }
            }

        }

        // Requests another frame on every draw, so the view redraws continuously. This is why the
        // setters and gesture handlers do not invalidate.
        postInvalidate();
    }

    /**
     * Set whether the finger touch should be drawn
     * @param drawFingerTouch whether the finger touch should be drawn
     */
    public void setDrawFingerTouch(boolean drawFingerTouch) {
        this.drawFingerTouch = drawFingerTouch;
    }

    /**
     * Set the maximum zoom level
     *
     * @param maxZoom the maximum zoom level
     */
    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        scheduleRedraw();
    }

    /**
     * Set the minimum zoom level
     *
     * @param minZoom the minimum zoom level
     */
    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
        scheduleRedraw();
    }

    /**
     * Set the listener for newly created elements
     *
     * @param newElementListener the listener
     */
    public void setOnNewElementCreatedListener(OnNewElementCreatedListener newElementListener) {
        this.newElementListener = newElementListener;
    }

    /**
     * Set whether optimization should be enabled
     *
     * @param optimization whether optimization should be enabled
     */
    public void setOptimization(boolean optimization) {
        this.optimization = optimization;
        // Optimization turns off the hardware layer.
        setLayerType(optimization ? LAYER_TYPE_NONE : LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Set the paint used for the strokes
     *
     * @param paint the paint
     */
    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * Set whether the paper should be in preview mode
     * When in preview mode, the paper will not be editable
     *
     * @param previewModeEnabled whether preview mode should be enabled
     */
    public void setPreviewMode(boolean previewModeEnabled) {
        this.drawingEnabled = !previewModeEnabled;
    }

    /**
     * Set whether scrolling should be enabled
     *
     * @param scrollingEnabled whether scrolling should be enabled
     */
    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    /**
     * Set the translation of the paper
     *
     * @param translation the new translation
     */
    public void setTranslation(PointF translation) {
        // The caller's object is kept, not copied. Later mutations by the caller move the paper.
        this.translation = translation;
        updateMatrix();

        // The next initGestureHandler keeps this translation instead of re-centering.
        autoCenter = false;
    }

    /**
     * Set the undo/redo state
     * This will allow you to undo/redo the drawing
     * The state is the number of newest elements that are hidden
     *
     * @param undoRedoState the new undo/redo state
     */
    public void setUndoRedoState(int undoRedoState) {
        // Clamped to 0 through size. With 5 elements, a request of 8 becomes 5.
        this.undoRedoState = Math.max(0, Math.min(undoRedoState, elements.size()));
        commitChanges();
    }

    /**
     * Set the zoom level
     *
     * @param zoom the new zoom level
     */
    public void setZoom(float zoom) {
        // Not clamped to minZoom or maxZoom here.
        this.zoom = zoom;
        scheduleRedraw();

        autoCenter = false;
    }

    /**
     * Set whether zooming should be enabled
     *
     * @param zoomingEnabled whether zooming should be enabled
     */
    public void setZoomingEnabled(boolean zoomingEnabled) {
        this.zoomingEnabled = zoomingEnabled;
    }

    /**
     * The amount of elements that are on the paper,
     * including the ones that were undone
     *
     * @return the amount of elements
     */
    public int getElementsCount() {
        return elements.size();
    }

    /**
     * Get the translation of the paper
     *
     * @return the translation
     */
    public PointF getTranslation() {
        return translation;
    }

    /**
     * Get the undo/redo state
     *
     * @return the undo/redo state
     */
    public int getUndoRedoState() {
        return undoRedoState;
    }

    /**
     * Get the number of visible elements
     *
     * @return The number of visible elements
     */
    public int getVisibleElementsCount() {
        // Never negative, even if undoRedoState exceeds the element count.
        return Math.max(0, elements.size() - undoRedoState);
    }

    /**
     * Get the zoom level
     *
     * @return the zoom level
     */
    public float getZoom() {
        return zoom;
    }

    /**
     * The drawing gesture callback; SaveFirstElementTask reaches the sheet through it.
     */
    public abstract class GestureListener implements GestureTracker.GestureCallback {
        public final SheetOfPaper sheet = SheetOfPaper.this;
    }

    /**
     * Listener for newly created elements
     */
    public interface OnNewElementCreatedListener {}
}
