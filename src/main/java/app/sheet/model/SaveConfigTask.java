package app.sheet.model;

import android.content.Context;

import com.google.gson.Gson;

/*
This class is used to store the config in the preferences as JSON.
 */
public final class SaveConfigTask implements Runnable {
    public final Context context;
    public final Config config;

    @Override
    public final void run() {
        // apply() updates memory at once and writes to disk in the background. The whole Config is
        // replaced on each run.
        context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).edit().putString("config", new Gson().toJson(config)).apply();
    }

    public SaveConfigTask(Context context, Config config) {
        this.context = context;
        this.config = config;
    }
}
