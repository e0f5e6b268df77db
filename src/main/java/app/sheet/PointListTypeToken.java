/*
 * Gives Gson the generic List<PointF> type, which erasure hides from class literals.
 */
package app.sheet;

import android.graphics.PointF;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PointListTypeToken extends TypeToken<List<PointF>> {}
