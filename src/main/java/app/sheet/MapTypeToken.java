/*
 * Gives Gson the full Map<String, String> type, which erasure hides from class literals.
 */
package app.sheet;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<String, String>> {}
