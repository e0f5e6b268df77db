/*
 * Gson type token for ArrayList of TimedPoint, the same type as PointListType.
 */
package app.sheet.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StrokeListType extends TypeToken<ArrayList<TimedPoint>> {
}
