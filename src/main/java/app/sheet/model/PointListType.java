/*
 * Gson type token keeping the generic type ArrayList of TimedPoint at runtime.
 */
package app.sheet.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class PointListType extends TypeToken<ArrayList<TimedPoint>> {
}
