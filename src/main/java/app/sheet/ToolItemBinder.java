/*
 * Binds one pen palette row. A color shows as a swatch tinted with that color, and -1 shows as an
 * eraser icon tinted grey; the selection ring is visible only when showSelector is set. With a
 * callback, a tap reports action 1 with position and color through SelectClickListener, and a long
 * press goes to LongClickListener.
 */
package app.sheet;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.pen.PenColorAdapter;

import com.gallalor.blackboard.R;

import app.common.AdUtils;

public final class ToolItemBinder implements PenColorAdapter.ItemBinder {
    public final int color;
    public final boolean showSelector;
    public final PenColorAdapter.OnActionListener callback;

    public ToolItemBinder(int color, boolean showSelector, PenColorAdapter.OnActionListener callback) {
        this.color = color;
        this.showSelector = showSelector;
        this.callback = callback;
    }

    @Override
    public final void bind(View view, Activity activity, int position) {
        // -1 marks the eraser; as an ARGB int it is opaque white, so that color cannot appear as a
        // swatch.
        boolean isEraser = color == -1;

        ImageView mImageView = view.findViewById(R.id.circle);
        ImageView mSelectorManager = view.findViewById(R.id.selector);

        mImageView.setImageResource(isEraser ? R.drawable.ic_eraser : R.drawable.ic_color_circle);

        if (showSelector) {
            mSelectorManager.setVisibility(View.VISIBLE);
        } else {
            mSelectorManager.setVisibility(View.GONE);
        }

        // Only the eraser icon is padded by 10 dp; swatches fill the slot with zero padding.
        int padding = isEraser ? AdUtils.dpToPx(10, activity) : 0;

        mImageView.setPadding(padding, padding, padding, padding);

        if (color == -1) {
            mImageView.setColorFilter(activity.getResources().getColor(R.color.greyMedium));
        } else {
            mImageView.setColorFilter(color);
        }

        // Both listeners are attached only when there is a callback, so without one the row
        // ignores taps and long presses.
        if (callback != null) {
            mImageView.setOnClickListener(new SelectClickListener(callback, position, color));
        }

        if (callback != null) {
            // A long press on the eraser reports nothing, while swatches report action 2.
            mImageView.setOnLongClickListener(new LongClickListener(isEraser, callback, position, color));
        }
    }
}
