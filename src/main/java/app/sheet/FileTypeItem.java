package app.sheet;

import com.gallalor.blackboard.R;

import app.pen.PenColorAdapter;

/**
 * List item for a file type, built from the i_file_type layout.
 */
public class FileTypeItem extends PenColorAdapter.PenItem {
    public FileTypeItem(String text, PenColorAdapter.OnActionListener onActionListener) {
        // The text and the action listener are passed on through a TextItemBinder.
        super(R.layout.i_file_type, null, new TextItemBinder(text, onActionListener));
    }
}
