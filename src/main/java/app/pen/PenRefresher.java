package app.pen;

import app.sheet.model.OnFinishListener;

/*
Refreshes the whole color list once the delay has passed
 */
public final class PenRefresher implements OnFinishListener {
    public final PenSettings settings;

    @Override
    public final void onFinish() {
        // DelayedCallback posts this to the UI thread, so the adapter can be rebound here.
        settings.recycler.getAdapter().notifyDataSetChanged();
    }

    public PenRefresher(PenSettings settings) {
        this.settings = settings;
    }
}
