/*
 * Stores the user's color palette as the keys of the "COLORS" preferences, each key a color
 * string. getColors() parses every key, sorts the colors by descending int value and puts -1
 * first. The constructor adds seven default colors when the store holds no color that parses,
 * which is when the list has only that -1 entry.
 */
package c.b.b.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import app.common.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public class ColorPalette {
    public final Context context;

    public ColorPalette(Context myContext) {
        context = myContext;
        if (getColors().size() == 1) {
            getPreferences().edit()
                    .putInt("#E53935", 0)
                    .putInt("#FF9800", 0)
                    .putInt("#795548", 0)
                    .putInt("#FEFEFE", 0)
                    .putInt("#9C27B0", 0)
                    .putInt("#2196F3", 0)
                    .putInt("#4CA750", 0)
                    .apply();
        }
    }

    public ArrayList<Integer> getColors() {
        Set<String> keys = getPreferences().getAll().keySet();
        ArrayList<Integer> result = new ArrayList<>();
        for (String item : keys) {
            try {
                result.add(Color.parseColor(item));
            } catch (Exception e) {
                AdUtils.logObject(e.toString());
            }
        }
        Collections.sort(result, DescendingIntComparator.INSTANCE);
        // -1 is the int for opaque white, and it sits at index 0 whatever is stored.
        result.add(0, -1);
        return result;
    }

    public final SharedPreferences getPreferences() {
        return context.getSharedPreferences("COLORS", Context.MODE_PRIVATE);
    }
}
