/*
 * Recolors the parts of a DialogBuilder dialog as each is bound: a black title, dark grey message
 * and button text, a dark button background and a grey card background, with the icon left
 * untouched. Colors come from app resources through each view's context.
 */
package app.sheet.style;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.dialog.DialogBuilder;

import com.gallalor.blackboard.R;

public class DarkThemeStyle extends DialogBuilder.BindCallbacks {
    @Override
    public void onTitleBound(TextView view){
        view.setTextColor(view.getContext().getResources().getColor(R.color.black));
    }

    @Override
    public void onIconBound(ImageView view){
        // Ignore
    }

    @Override
    public void onMessageBound(TextView view){
        view.setTextColor(view.getContext().getResources().getColor(R.color.greyDark2));
    }

    @Override
    public void onButtonBound(TextView view){
        view.setBackgroundResource(R.drawable.simple_button_dark);
        view.setTextColor(view.getContext().getResources().getColor(R.color.greyDark));
    }

    @Override
    public void onBackgroundBound(CardView view){
        view.setCardBackgroundColor(view.getContext().getResources().getColor(R.color.greyBackground));
    }
}
