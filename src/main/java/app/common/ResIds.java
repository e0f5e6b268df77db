/*
 * Holds a fixed public table of nine int values for lookup elsewhere.
 */
package app.common;

public final class ResIds {
    public static final int[] resourceIds = { 2130903075, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903624,
            2130903696, 2130903701 };
}
