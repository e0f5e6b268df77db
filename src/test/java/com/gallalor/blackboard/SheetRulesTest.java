/*
 * Checks sheet rules outside the menus. A drag of only 17 px adds nothing, and undoRedoState is
 * clamped between 0 and the element count. Stored elements load ordered by id as numbers, largest
 * first, and DescendingNumericStringComparator treats a non-numeric id as equal.
 */
package com.gallalor.blackboard;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;

import com.gallalor.blackboard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.sheet.BoardElement;
import c.b.b.storage.DescendingNumericStringComparator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SheetRulesTest {
    @Test
    public void aShortDragAddsNothingAndTheUndoStateIsClamped() throws Exception {
        MainActivity activity = TestApp.launch();
        // Moves 17 px to the right in total, which must not add an element.
        TestApp.drag(activity.sheet, 100, 100, 107, 100, 112, 100, 117, 100);
        assertEquals(0, activity.sheet.elements.size());

        TestApp.drag(activity.sheet, 100, 100, 110, 105, 130, 115, 160, 130, 200, 150);
        // With one element, 8 clamps to 1 and -3 clamps to 0.
        activity.sheet.setUndoRedoState(8);
        assertEquals(1, activity.sheet.getUndoRedoState());
        activity.sheet.setUndoRedoState(-3);
        assertEquals(0, activity.sheet.getUndoRedoState());
    }

    @Test
    public void elementsLoadNewestIdFirst() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(50, 0);
        BoardElement element = new BoardElement(path, new Paint(), 4);
        // Saves the same element three times under ids whose string order differs from their
        // numeric order.
        for (String id : new String[]{"9", "100", "20"}) {
            element.id = id;
            RuntimeEnvironment.getApplication().getSharedPreferences("SHEET", Context.MODE_PRIVATE)
                    .edit().putString(id, element.toString()).commit();
        }
        MainActivity activity = TestApp.launch();
        // Numeric descending gives 100, 20, 9; string order would have given 9, 20, 100.
        assertEquals("100", activity.sheet.elements.get(0).id);
        assertEquals("20", activity.sheet.elements.get(1).id);
        assertEquals("9", activity.sheet.elements.get(2).id);
        // Comparing a non-numeric id with a number gives 0 rather than throwing.
        assertEquals(0, DescendingNumericStringComparator.INSTANCE.compare("x", "1"));
    }
}
