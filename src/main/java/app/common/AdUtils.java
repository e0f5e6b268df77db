/*
 * Static helpers for the rest of the app: deleting files, copying a uri's content into a private
 * folder, sizing and animating views, measuring the screen and system bars, logging to logcat and
 * analytics, and saving and loading with Gson. The review helpers keep their data in the
 * GREAT_REVIEWS shared preferences under short keys. Key f holds a map of id to time, e and d are
 * read as point lists, a holds one point and config holds the Config. loadReviewState reads these
 * keys together. loadConfig, loadReviewTimes, loadReviewHistory and loadReviewEvents fall back to
 * a new or empty value when the stored JSON is missing or cannot be parsed. parsePaint and
 * parsePath turn JSON into drawing objects.
 */
package app.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.animation.ImageRotateListener;
import app.animation.WidthUpdateListener;
import app.sheet.BlendModeXfermode;
import app.sheet.MapTypeToken;
import app.sheet.PointListTypeToken;
import app.sheet.model.Config;
import app.sheet.model.ConfigType;
import app.sheet.model.DrawingState;
import app.sheet.model.PointListType;
import app.sheet.model.PointType;
import app.sheet.model.StrokeListType;
import app.sheet.model.TimedPoint;
import app.sheet.model.TimestampMapType;

import app.util.TextHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdUtils {
    /**
     * Deletes children first because File.delete removes a directory only when it is empty. Any
     * exception, such as the one from a null listing, is printed and passed to logObject, and that
     * file is then left in place.
     */
    public static void deleteRecursively(File file) {
        try {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            logObject(e);
        }
    }

    /**
     * Alternates characters, starting with first, which must be as long as second or one longer,
     * or IllegalArgumentException is thrown. For "ace" and "bd": i=0 adds a and b, i=1 adds c and
     * d, and i=2 adds only e, giving "abcde".
     */
    public static String interleave(String first, String second) {
        if (first.length() - second.length() < 0 || first.length() - second.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        // The capacity is the exact length of the result.
        StringBuilder stringBuilder = new StringBuilder(first.length() + second.length());

        for (int i = 0; i < first.length(); i++) {
            stringBuilder.append(first.charAt(i));

            if (second.length() > i) {
                stringBuilder.append(second.charAt(i));
            }
        }

        return stringBuilder.toString();
    }

    // Copies the content behind the uri into the app's cache folder and returns a FileProvider uri for the copy.
    // A failed copy returns null.
    public static Uri copyUriToCache(Uri uri, String authority, Context context) {
        // The folder sits under getFilesDir, and mkdirs does nothing when it already exists.
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, "File_Util_Caches");
        file.mkdirs();
        String name = null;
        // Only content uris are queried for a display name. A null cursor or an empty one leaves
        // name null, and try-with-resources closes the cursor.
        if (uri.getScheme().equals("content")) {
            try (Cursor query = context.getContentResolver().query(uri, null, null, null, null)) {
                if (query != null && query.moveToFirst()) {
                    name = query.getString(query.getColumnIndex("_display_name"));
                }
            }
        }
        // The fallback name is the text after the last '/' (char code 47) in the uri path, or the
        // whole path when there is none; for /a/b/c.txt that is c.txt.
        if (name == null) {
            String path = uri.getPath();
            int lastIndexOf = path.lastIndexOf(47);
            name = lastIndexOf != -1 ? path.substring(lastIndexOf + 1) : path;
        }
        File file2 = new File(file, name);
        // Rejects names such as ../x that resolve outside the folder, before anything is opened or
        // written.
        if (!isInsideFolder(file, file2)) {
            throw new IllegalArgumentException("Invalid file name: " + name);
        }
        String path2 = file2.getPath();
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            bufferedInputStream = new BufferedInputStream(openInputStream);
            // append is false, so an existing file with the same name is overwritten.
            FileOutputStream fileOutputStream = new FileOutputStream(path2, false);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            byte[] buffer = new byte[1024];
            int count = bufferedInputStream.read(buffer);
            while (count != -1) {
                bufferedOutputStream.write(buffer, 0, count);
                count = bufferedInputStream.read(buffer);
            }
            // Flushed here so that a failed write reaches the catch below, not only the close.
            bufferedOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                logObject(e);
            }
        }
        new File(path2);
        // getUriForFile throws IllegalArgumentException when the FileProvider paths for authority
        // do not cover file2.
        return FileProvider.getUriForFile(context, authority, file2);
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links; an IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File child) {
        try {
            // The trailing separator stops a sibling such as File_Util_Caches2 from passing the
            // prefix test.
            String folderPath = folder.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Animates from the current width to the target over 300 ms, easing in and out; each frame's
     * value goes to WidthUpdateListener.
     */
    public static void animateWidth(View view, int width) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getWidth(), width);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new WidthUpdateListener(view));
        animator.start();
    }

    /**
     * Reads, changes and rewrites the whole id-to-time map under key f. An existing id gets the
     * new time, and apply writes in the background.
     */
    public static void recordReviewTime(Context context, int id) {
        HashMap<Integer, Long> loadReviewTimes = loadReviewTimes(context);
        loadReviewTimes.put(id, Long.valueOf(System.currentTimeMillis()));
        context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).edit().putString("f", new Gson().toJson(loadReviewTimes)).apply();
    }

    /**
     * Appends a TimedPoint of the current time and -1 to the list under key e, then writes the
     * whole list back.
     */
    public static void addReviewEvent(Context context) {
        TimedPoint point = new TimedPoint(System.currentTimeMillis(), -1);
        ArrayList<TimedPoint> loadReviewEvents = loadReviewEvents(context);
        loadReviewEvents.add(point);

        context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).edit().putString("e", new Gson().toJson(loadReviewEvents)).apply();
    }

    /**
     * Stores one point under key a, which loadReviewState reads back as lastReview.
     */
    public static void saveLastReview(Context context, TimedPoint point) {
        context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).edit().putString("a", new Gson().toJson(point)).apply();
    }

    /**
     * Throws NullPointerException when the view has no layout params yet, for example before it
     * has a parent.
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    public static int dpToPx(int dp, Context context) {
        // The cast truncates. For example, 10 dp at density 2.625 gives 26.25,
        // which becomes 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static String encodeBitmapBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored. Base64.DEFAULT inserts line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the size from getSize, which can be smaller than getRealSize when system bars take
     * space; a missing WindowManager gives (0, 0).
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return new Point();
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    /**
     * Looks the platform dimension up by name. An identifier of 0 means it does not exist, and
     * then 0 pixels is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            identifier = context.getResources().getDimensionPixelSize(identifier);
        } else {
            identifier = 0;
        }
        return identifier;
    }

    /**
     * Sends the full stack trace as one string parameter of a caught_error event. Any failure
     * while logging is swallowed, so the caller never sees it.
     */
    public static void logExceptionEvent(Context context, Exception exception) {
        try {
            Bundle bundle = new Bundle();
            StringWriter stringWriter = new StringWriter();
            exception.printStackTrace(new PrintWriter(stringWriter));
            bundle.putString("Error_Stace_Trace", stringWriter.toString());
            FirebaseAnalytics.getInstance(context).logEvent("caught_error", bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Tags get the tagFor prefix. A format that does not match args throws from String.format
     * before anything is logged.
     */
    public static void logDebugFormat(String tag, String format, Object... args) {
        Log.d(AdUtils.tagFor(tag), String.format(format, args));
    }

    /**
     * Same as logDebugFormat, with exactly one format argument.
     */
    public static void logDebug(String tag, String format, Object arg) {
        Log.d(AdUtils.tagFor(tag), String.format(format, arg));
    }

    /**
     * Event names are lowercased, so Level_Up is logged as level_up; failures are swallowed.
     */
    public static void logEvent(Context context, String event) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(event.toLowerCase(), new Bundle());
        } catch (Exception ignored) {
        }
    }

    public static int getDisplayWidth(Context context) {
        return getScreenSize(context).x;
    }

    /**
     * Logs at ASSERT priority under the tag App Log; a null obj prints as the text null.
     */
    public static void logObject(Object obj) {
        Log.println(Log.ASSERT, "App Log", String.valueOf(obj));
    }

    /**
     * Like logEvent, but the bundle carries one Param entry.
     */
    public static void logEventWithParam(Context context, String event, String param) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("Param", param);
            FirebaseAnalytics.getInstance(context).logEvent(event.toLowerCase(), bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives the same epoch milliseconds as System.currentTimeMillis, read through a Calendar.
     */
    public static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(AdUtils.tagFor(tag), message, throwable);
    }

    public static void logInfo(String tag, String message) {
        Log.i(AdUtils.tagFor(tag), message);
    }

    /**
     * Turns the image half a turn over 150 ms, and ImageRotateListener receives the animation
     * callbacks along with drawableRes.
     */
    public static void rotateView(ImageView imageView, int drawableRes) {
        // The half turn pivots on the view's centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(150);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        rotateAnimation.setAnimationListener(new ImageRotateListener(imageView, drawableRes));
        imageView.startAnimation(rotateAnimation);
    }

    /**
     * Never returns null. A missing key gives a null JSON string, which Gson turns into null, and
     * any parse error is caught; either way a new Config is returned.
     */
    public static Config loadConfig(Context context) {
        try {
            Config config = new Gson().fromJson(context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).getString("config", null), new ConfigType().getType());
            return config == null ? new Config() : config;
        } catch (Exception e) {
            return new Config();
        }
    }

    /**
     * Key f defaults to {}, so a first run gives an empty map; unreadable JSON also gives an empty
     * map.
     */
    public static HashMap<Integer, Long> loadReviewTimes(Context context) {
        try {
            return new Gson().fromJson(context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).getString("f", "{}"), new TimestampMapType().getType());
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    /**
     * Samples the first contour every 4 length units, so a length of 10 gives points at 0, 4 and
     * 8. The end point itself is never sampled because i stays below the length, and an empty path
     * gives an empty list.
     */
    public static List<PointF> samplePathPoints(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        ArrayList<PointF> arrayList = new ArrayList<>();
        for (int i = 0; i < pathMeasure.getLength(); i += 4) {
            float[] position = {0.0f, 0.0f};
            pathMeasure.getPosTan(i, position, null);
            arrayList.add(new PointF(position[0], position[1]));
        }
        return arrayList;
    }

    /**
     * Same rules as setViewWidth, applied to the height.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * For example, tag Draw becomes TransportRuntime.Draw.
     */
    public static String tagFor(String tag) {
        return TextHelper.concatStrings("TransportRuntime.", tag);
    }

    /**
     * Collects the stored review data into one DrawingState, calling the three list and map
     * loaders, each with its own fallback.
     */
    public static DrawingState loadReviewState(Context context) {
        DrawingState drawingState = new DrawingState(null);
        Long.parseLong(context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).getString("o", "0"));
        drawingState.reviewEvents = loadReviewEvents(context);
        drawingState.reviewHistory = loadReviewHistory(context);
        drawingState.reviewTimes = loadReviewTimes(context);
        try {
            // Any failure reading the stored point leaves lastReview null.
            drawingState.lastReview = new Gson().fromJson(context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).getString("a", null), new PointType().getType());
        } catch (Exception e) {
            drawingState.lastReview = null;
        }
        return drawingState;
    }

    /**
     * Key d defaults to [], so missing or unreadable data gives an empty list.
     */
    public static ArrayList<TimedPoint> loadReviewHistory(Context context) {
        try {
            return new Gson().fromJson(context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).getString("d", "[]"), new PointListType().getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Reads key e, which addReviewEvent writes; missing or unreadable data gives an empty list.
     */
    public static ArrayList<TimedPoint> loadReviewEvents(Context context) {
        try {
            return new Gson().fromJson(context.getSharedPreferences("GREAT_REVIEWS", Context.MODE_PRIVATE).getString("e", "[]"), new StrokeListType().getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The real size also counts the area of system decorations, so it can be larger than
     * getScreenSize.
     */
    public static int getRealHeight(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point.y;
    }

    /**
     * Width from the same real display size that getRealHeight uses.
     */
    public static int getRealWidth(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point.x;
    }

    /**
     * Returns the bar size in pixels, or 0 when no bar is detected or the platform dimension is
     * missing.
     */
    public static int getNavigationBarHeight(Context context) {
        boolean hasNavigationBar;
        // A bar is assumed only with no permanent menu key, no back key, and a real
        // height taller than the usable height.
        if (!ViewConfiguration.get(context).hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) && getRealHeight(context) > getScreenSize(context).y) {
            hasNavigationBar = true;
        } else {
            hasNavigationBar = false;
        }
        int height = 0;
        if (!hasNavigationBar) {
            return 0;
        }
        Resources resources = context.getResources();
        int orientation = resources.getConfiguration().orientation;
        // Large screens and phones name the landscape dimension differently.
        boolean largeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        String dimenName;
        if (largeScreen) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                dimenName = "navigation_bar_height_landscape";
            } else {
                dimenName = "navigation_bar_height";
            }
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            // On smaller screens in landscape the bar sits at the side,
            // so its width is used.
            dimenName = "navigation_bar_width";
        } else {
            dimenName = "navigation_bar_height";
        }
        // Any orientation other than portrait counts as landscape here; for example, a large
        // screen turned sideways reads navigation_bar_height_landscape.
        int identifier = resources.getIdentifier(dimenName, "dimen", "android");
        if (identifier > 0) {
            height = resources.getDimensionPixelSize(identifier);
        }
        return height;
    }

    /**
     * Expects a JSON object whose color, stroke_width and alpha values are number strings. A
     * missing or non-numeric one throws, while any failure with xfermode is skipped.
     */
    public static Paint parsePaint(String json) {
        Map map = new Gson().fromJson(json, new MapTypeToken().getType());
        Paint paint = new Paint();
        paint.setColor(Integer.parseInt((String) map.get("color")));
        paint.setStrokeWidth(Float.parseFloat((String) map.get("stroke_width")));
        try {
            // Without a usable xfermode, the paint keeps its default transfer mode.
            paint.setXfermode(new BlendModeXfermode(Integer.parseInt((String) map.get("xfermode"))));
        } catch (Exception ignored) {
        }
        // This runs after setColor, so this alpha replaces the colour's own alpha.
        paint.setAlpha(Integer.parseInt((String) map.get("alpha")));
        // Style, joins, caps, dither and antialiasing are fixed, whatever the JSON says.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Builds the path from consecutive pairs of points. While the path is empty, a point only
     * starts a contour; after that, each step adds a quadratic curve with point i as the control
     * and point i+1 as the end.
     */
    public static Path parsePath(String json) {
        List list = new Gson().fromJson(json, new PointListTypeToken().getType());
        Path path = new Path();
        int i = 0;
        // With fewer than two points the loop never runs, and the path stays empty.
        while (i < list.size() - 1) {
            PointF pointF = (PointF) list.get(i);
            i++;
            PointF pointF2 = (PointF) list.get(i);
            if (path.isEmpty()) {
                path.moveTo(pointF.x, pointF.y);
            } else {
                path.quadTo(pointF.x, pointF.y, pointF2.x, pointF2.y);
            }
        }
        return path;
    }
}
