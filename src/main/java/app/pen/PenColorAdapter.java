/*
 * Adapts a list of PenItem rows to a RecyclerView. Each item's type serves both as the view type
 * and as the layout resource that onCreateViewHolder inflates, so rows with different layouts need
 * different types. Binding is handed to the item's own ItemBinder along with the row view, the
 * activity and the position, and item ids come from each item's creation time.
 */
package app.pen;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PenColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<PenItem> items;
    public Activity activity;

    @Override
    public long getItemId(int i){
        return items.get(i).timestamp;
    }

    public PenColorAdapter(ArrayList<PenItem> items, Activity activity) {
        this.items = new ArrayList<>();
        // The caller's list is kept rather than copied, so PenSettings and PenOptionListener edit
        // this same list and then notify the adapter.
        this.items = items;
        this.activity = activity;
    }

    public static class PenItem{
        public long timestamp = 0L;
        public int type;
        public Object data;
        public ItemBinder binder;

        public PenItem(int type, Object data, ItemBinder binder){
            this.type = type;
            this.binder = binder;
            this.data = data;
            // Nanoseconds since boot, returned by getItemId as the row id.
            this.timestamp = SystemClock.elapsedRealtimeNanos();
        }
    }

    public interface ItemBinder{
        public void bind(View v, Activity activity, int pos);
    }

    public interface OnActionListener{
        public void onAction(int action, int position, Object data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos){
        return items.get(pos).type;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder{
        public View view;

        public ItemHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        try {
            // The cast holds because onCreateViewHolder only creates ItemHolders; if a binder
            // throws, the exception is dropped and setIsRecyclable is not reached.
            items.get(pos).binder.bind(((ItemHolder) holder).view, activity, pos);
            holder.setIsRecyclable(true);
        } catch(Exception ex) {
            // Ignore bugs
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Return view holder from inflated view by item type
        return new ItemHolder(LayoutInflater.from(activity).inflate(itemType, parent, false));
    }
}
