/*
 * A palette entry built on the i_color layout, with ColorItemBinder showing iconRes and reporting
 * action on click.
 */
package app.sheet;

import app.pen.PenColorAdapter;

import com.gallalor.blackboard.R;

public class ColorPaletteItem extends PenColorAdapter.PenItem {
    public ColorPaletteItem(int iconRes, int action, PenColorAdapter.OnActionListener callback) {
        super(R.layout.i_color, null, new ColorItemBinder(iconRes, callback, action));
    }
}
