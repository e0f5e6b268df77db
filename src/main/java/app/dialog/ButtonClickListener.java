/*
 * Click handler for one dialog button: it runs the button's own listener, if there is one, with
 * the button's text view, then dismisses the builder's dialog when the builder is cancelable.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

public final class ButtonClickListener implements View.OnClickListener
{
    public final DialogBuilder builder;
    public final DialogBuilder.ButtonInfo buttonInfo;
    public final TextView textView;

    public ButtonClickListener(DialogBuilder dialogBuilder, DialogBuilder.ButtonInfo buttonInfo, TextView textView) {
        this.builder = dialogBuilder;
        this.buttonInfo = buttonInfo;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        if (buttonInfo.listener != null) buttonInfo.listener.onClick(textView);
        // A builder that is not cancelable leaves the dialog open after any button press.
        if (builder.cancelable) builder.dialog.dismiss();
    }
}
