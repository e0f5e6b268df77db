/*
 * Turns every touch action, moves and lifts included, into a fully saturated colour and returns
 * true to keep the gesture; a touch at half the width on the top edge gives hue 180 at full value.
 */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import e.a.b.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library's view: a colour field with hue across the width and
 * brightness down the height. Touching it picks the colour and tells the observers subscribed
 * through e_3.b and i.add (an observer subscribed both ways hears each change twice).
 */
public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    public final Observers e_3 = new Observers();
    public final List<e_2> i = new ArrayList<>();
    public int color;
    public final Paint huePaint = new Paint();
    public final Paint shadePaint = new Paint();

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, 0, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float hue = 360f * Math.min(Math.max(event.getX() / getWidth(), 0f), 1f);
        float value = 1f - Math.min(Math.max(event.getY() / getHeight(), 0f), 1f);
        color = Color.HSVToColor(new float[]{hue, 1f, value});
        for (e_2 observer : e_3.observers) {
            observer.a(color, true, true);
        }
        for (e_2 observer : i) {
            observer.a(color, true, true);
        }
        return true;
    }

    public static final class Observers {
        public final List<e_2> observers = new ArrayList<>();

        public void b(e_2 observer) {
            observers.add(observer);
        }
    }
}
