/*
 * Binds a palette row that shows a fixed icon instead of a color swatch. It sets the icon, hides
 * the selection ring, tints the icon grey and pads it. When a callback exists, clicks go through
 * ItemClickListener with the stored action code and the row position.
 */
package app.sheet;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.pen.PenColorAdapter;

import com.gallalor.blackboard.R;

import app.common.AdUtils;

public final class ColorItemBinder implements PenColorAdapter.ItemBinder {
    public final int iconRes;
    public final PenColorAdapter.OnActionListener callback;
    public final int action;

    public ColorItemBinder(int iconRes, PenColorAdapter.OnActionListener callback, int action) {
        this.iconRes = iconRes;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final void bind(View view, Activity activity, int position) {
        ImageView mImageView = view.findViewById(R.id.circle);
        ImageView mSelectorManager = view.findViewById(R.id.selector);

        mImageView.setImageResource(iconRes);
        // The selector ring is always hidden, so this item never shows as selected.
        mSelectorManager.setVisibility(View.GONE);
        mImageView.setColorFilter(activity.getResources().getColor(R.color.greyMedium));

        // Ten dp of padding on each side keeps the icon smaller than a full swatch; the pixel
        // count depends on screen density.
        int padding = AdUtils.dpToPx(10, activity);

        mImageView.setPadding(padding, padding, padding, padding);

        // Without a callback the item is not clickable; a click reports action and position with
        // no payload.
        if (callback != null) {
            mImageView.setOnClickListener(new ItemClickListener(callback, action, position));
        }
    }
}
