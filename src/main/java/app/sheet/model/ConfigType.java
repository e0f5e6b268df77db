/*
 * Gson type token that keeps the Config type for deserializing.
 */
package app.sheet.model;

import com.google.gson.reflect.TypeToken;

public final class ConfigType extends TypeToken<Config> {
}
