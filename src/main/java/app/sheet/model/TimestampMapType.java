/*
 * Gson type token for a HashMap from Integer keys to Long values.
 */
package app.sheet.model;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class TimestampMapType extends TypeToken<HashMap<Integer, Long>> {
}
