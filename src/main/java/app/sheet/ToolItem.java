/*
 * Palette entry for one color, or for the eraser when colorValue is -1, bound by ToolItemBinder;
 * the color is also kept in colorValue.
 */
package app.sheet;

import app.pen.PenColorAdapter;

import com.gallalor.blackboard.R;

public class ToolItem extends PenColorAdapter.PenItem {
    public int colorValue;

    public ToolItem(int colorValue, boolean showSelector, PenColorAdapter.OnActionListener callback) {
        super(R.layout.i_color, null, new ToolItemBinder(colorValue, showSelector, callback));

        this.colorValue = colorValue;
    }
}
