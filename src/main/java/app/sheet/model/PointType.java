/*
 * Gson type token for a single TimedPoint.
 */
package app.sheet.model;

import com.google.gson.reflect.TypeToken;

public final class PointType extends TypeToken<TimedPoint> {
}
