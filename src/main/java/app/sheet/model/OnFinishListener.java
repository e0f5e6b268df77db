/*
 * Callback that DelayedCallback runs on the UI thread when its delay ends.
 */
package app.sheet.model;

public interface OnFinishListener {
    public void onFinish();
}
