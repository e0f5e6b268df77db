/*
 * Builds and owns the horizontal pen color strip. populate turns the saved palette into rows: a
 * settings button at index 0, one color row per palette entry and an add button last. It marks the
 * row matching the saved pen color and installs an adapter over that same list. selectColor later
 * moves the mark between rows and reports the chosen color, while PenOptionListener edits the list
 * and selectedIndex through the public fields.
 */
package app.pen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sheet.ColorPaletteItem;
import app.sheet.ToolItem;
import app.blackboard.handlers.PenColorListener;
import c.b.b.storage.ColorPalette;

import com.gallalor.blackboard.R;

import java.util.ArrayList;

public class PenSettings {
    public ArrayList<Integer> colors;
    public ArrayList<PenColorAdapter.PenItem> items;
    public int selectedIndex = -1;
    public Activity activity;
    public PenColorAdapter.OnActionListener actionListener;
    public PenSelectionListener selectionListener;
    public RecyclerView recycler;
    public Paint paint;

    public final void populate(){
        // Rebuilding starts from a fresh list with no selection, so calling populate again
        // replaces every row and the adapter.
        items = new ArrayList<>();
        selectedIndex = -1;
        colors = new ColorPalette(activity).getColors();
        // Add settings button at index 0
        items.add(new ColorPaletteItem(R.drawable.ic_settings_24px, 9, actionListener));
        // Add all user-selectable colors
        for(Integer color : colors){
            // Example: palette A, B, C with B saved gives settings, A, B marked, C, add, with
            // selectedIndex 2. If the saved color appears twice, both rows are marked and
            // selectedIndex keeps the later one.
            if(activity.getSharedPreferences("PEN_SETTINGS", Context.MODE_PRIVATE).getInt("pen_color", Color.parseColor("#FEFEFE")) == color){
                selectedIndex = items.size();
                items.add(new ToolItem(color, true, actionListener));
            }else{
                items.add(new ToolItem(color, false, actionListener));
            }
        }
        // Add add color button
        items.add(new ColorPaletteItem(R.drawable.ic_add_grey, 10, actionListener));
        // Set layout manager and adapter
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(new PenColorAdapter(items, activity));
        // Scroll to selected color
        if(selectedIndex >= 0){
            recycler.scrollToPosition(selectedIndex);
        }
    }

    public PenSettings(RecyclerView recycler, Paint paint, Activity activity, PenSelectionListener selectionListener) {
        this.activity = activity;
        this.recycler = recycler;
        // Created before populate runs, because every row is given this listener.
        this.actionListener = new PenOptionListener(this);
        this.selectionListener = selectionListener;
        this.paint = paint;
        populate();
    }

    /**
     * Has no methods; selectColor casts it to PenColorListener, so only such listeners hear about
     * selections.
     */
    public interface PenSelectionListener{
    }

    /*
    This method is used to select a color from index
     */
    public final void selectColor(int index){
        try{
            if(selectedIndex >= 0){
                items.set(selectedIndex, new ToolItem(((ToolItem)items.get(selectedIndex)).colorValue, false, actionListener));
                recycler.getAdapter().notifyItemChanged(selectedIndex);
            }
            // Both rows are replaced with fresh ToolItems rather than edited, and each must be a
            // color row; an exception at any step ends the method, and the steps already done stay
            // in place.
            items.set(index, new ToolItem(((ToolItem)items.get(index)).colorValue, true, actionListener));
            recycler.getAdapter().notifyItemChanged(index);
            selectedIndex = index;
            ((PenColorListener) selectionListener).onPenColorSelected(((ToolItem)items.get(index)).colorValue);
        }catch(Exception ex){
            // Ignore bugs
        }
    }
}
