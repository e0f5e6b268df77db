/*
 * At the start of a gesture it records the first pointer and the container's position. Each move
 * then places the container at that position plus the pointer's shift: start (200, 300) with the
 * container at (50, 60), then the pointer at (230, 280), moves it to (80, 40). Other pointers are
 * ignored.
 */
package app.sheet;

import android.graphics.PointF;

import app.sheet.model.GestureTracker;

/**
 * Moves the floating image preview with touch drags.
 */
public class ElementDragListener implements GestureTracker.GestureCallback {
    public final PickedImagePopup owner;

    public ElementDragListener(PickedImagePopup owner) {
        this.owner = owner;
    }

    @Override
    public void onGestureStart(int pointerCount, PointF[] pointers) {
        owner.centerF.set(pointers[0].x, pointers[0].y);
        owner.offsetF.set(owner.container.getX(), owner.container.getY());
    }

    @Override
    public void onGestureMove(int pointerCount, PointF[] pointers) {
        owner.container.setX(owner.offsetF.x + pointers[0].x - owner.centerF.x);
        owner.container.setY(owner.offsetF.y + pointers[0].y - owner.centerF.y);
    }

    @Override
    public void onGestureEnd(int pointerCount, PointF[] pointers) {
        owner.offsetF.set(owner.container.getX(), owner.container.getY());
    }
}
