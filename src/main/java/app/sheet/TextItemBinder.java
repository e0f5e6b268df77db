/*
 * Shows the given string in the row's text view. When a callback is present, it makes the text
 * clickable through TextClickListener, which sends action 1 with the position and the text.
 */
package app.sheet;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.pen.PenColorAdapter;

import com.gallalor.blackboard.R;

/**
 * Binds a text item in the file type list of the save menu.
 */
public final class TextItemBinder implements PenColorAdapter.ItemBinder {
    public final String text;
    public final PenColorAdapter.OnActionListener callback;

    public TextItemBinder(String text, PenColorAdapter.OnActionListener callback) {
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final void bind(View view, Activity activity, int position) {
        TextView mTextView = view.findViewById(R.id.text);
        mTextView.setText(text);
        // Without a callback the text stays non-clickable.
        if (callback != null) {
            mTextView.setOnClickListener(new TextClickListener(callback, position, text));
        }
    }
}
