/*
 * Collects a title, a message, an icon, up to two buttons and a layout choice through chained
 * setters, then builds and shows an Android Dialog in show(). show() runs bindViews(), which sets
 * one of two layouts, looks up the views by id, fills or hides each one, wires the buttons to
 * ButtonClickListener and then hands every view to optional BindCallbacks for custom styling.
 * setTitle and setMessage also update the live views once they exist, so they still work after
 * show(). Any exception while binding or showing is printed and swallowed.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gallalor.blackboard.R;

public class DialogBuilder {
    public final Dialog dialog;
    public final Activity activity;
    public Drawable icon;
    /**
     * 0 selects the wrap-content alert layout and 1 the full-screen layout; bindViews sets a
     * content view for no other value.
     */
    public int layoutMode = 0;
    public ButtonInfo leftButton = null;
    public ButtonInfo rightButton = null;
    public String title = "";
    public String message = "";
    /**
     * These stay null until bindViews runs, and setTitle and setMessage check for that before
     * touching them.
     */
    public TextView titleView;
    public TextView messageView;
    /**
     * ButtonClickListener reads this: when it is true, any button press also dismisses the dialog.
     */
    public boolean cancelable = true;
    public BindCallbacks callbacks = null;
    public boolean showIcon;
    public int iconTint;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
        // The Dialog exists from construction, so bindViews can configure its window before
        // show().
        dialog = new Dialog(this.activity);
    }

    /**
     * Replaces any earlier left button; a null or empty text hides it when the views are bound.
     */
    public DialogBuilder setLeftButton(String text, View.OnClickListener listener) {
        leftButton = new ButtonInfo(text, listener);
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        if (messageView != null) messageView.setText(message);
        return this;
    }

    public DialogBuilder setRightButton(String text, View.OnClickListener listener) {
        rightButton = new ButtonInfo(text, listener);
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
        return this;
    }

    public final void bindButton(ButtonInfo button, TextView buttonView) {
        // A missing button, null text or empty text sets the view to GONE so it takes no space.
        // Otherwise the view is made visible and gets a new ButtonClickListener that holds this
        // builder.
        if (button == null || button.text == null || button.text.equals("")) buttonView.setVisibility(View.GONE);
        else {
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setText(button.text);
            buttonView.setOnClickListener(new ButtonClickListener(this, button, buttonView));
        }
    }

    public final void bindText(String text, TextView textView) {
        // Empty or null text hides the view; other text is set and the visibility is left as the
        // layout defines it.
        if (text == null || text.equals("")) textView.setVisibility(View.GONE);
        else textView.setText(text);
    }

    public final void bindViews() {
        // The animation style is set before either layout is chosen, so it applies to both modes.
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomSheetDialog;
        if(layoutMode == 0) {
            dialog.setContentView(R.layout.d_vt_dialog_alert);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background means only the layout's own drawing is visible
            // around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else if (layoutMode == 1) {
            dialog.setContentView(R.layout.d_vt_dialog_fullscreen);
            // Only full-screen mode changes the status bar color.
            dialog.getWindow().setStatusBarColor(Color.WHITE);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        titleView = dialog.findViewById(R.id.title);
        messageView = dialog.findViewById(R.id.message);
        ImageView iconView = dialog.findViewById(R.id.icon);
        CardView cardView = dialog.findViewById(R.id.background);
        TextView leftButtonView = dialog.findViewById(R.id.leftButton);
        TextView centerButtonView = dialog.findViewById(R.id.centerButton);
        TextView rightButtonView = dialog.findViewById(R.id.rightButton);

        bindText(title, titleView);
        bindText(message, messageView);

        // Lets the title and the message wrap over several lines.
        titleView.setSingleLine(false);
        messageView.setSingleLine(false);

        bindButton(leftButton, leftButtonView);
        // The center button always gets null here, so it is hidden unless a callback shows it
        // again.
        bindButton(null, centerButtonView);
        bindButton(rightButton, rightButtonView);

        if (icon == null) iconView.setVisibility(View.GONE);
        else iconView.setImageDrawable(icon);

        if (callbacks != null) {
            // Callbacks run after the default binding, so they can override anything set above.
            // They run in a fixed order, and an exception in one skips all the later ones.
            try {
                callbacks.onTitleBound(titleView);
                callbacks.onMessageBound(messageView);
                callbacks.onButtonBound(leftButtonView);
                callbacks.onButtonBound(centerButtonView);
                callbacks.onButtonBound(rightButtonView);
                callbacks.onIconBound(iconView);
                callbacks.onBackgroundBound(cardView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    public void show() {
        try {
            // Views must be bound before dialog.show(); if either step throws, the error is
            // printed and the dialog does not appear.
            bindViews();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op hooks: subclass and override only the ones needed. Each one receives its view after
     * the default binding.
     */
    public static class BindCallbacks
    {
        public void onTitleBound(TextView textView) {return;}
        public void onMessageBound(TextView textView) {return;}
        public void onButtonBound(TextView textView) {return;}
        public void onIconBound(ImageView iconView) {return;}
        public void onBackgroundBound(CardView cardView) {return;}
    }

    /**
     * Holds a button's label and its optional click listener.
     */
    public static class ButtonInfo {
        public String text;
        public View.OnClickListener listener;

        public ButtonInfo(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
