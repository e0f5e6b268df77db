/*
 * Empty marker type; ColorPickerConfirmListener casts its holder to ColorAddAction.
 */
package app.sheet;

public interface ColorHolder {
}
