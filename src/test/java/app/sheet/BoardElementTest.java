/*
 * Robolectric tests with native graphics for the sheet's model. A stroke and a bitmap element go
 * through toString and fromJson and are turned into SVG elements. The tests also map blend mode
 * ids both ways and check XmlElement's three output forms. Native mode gives real results for
 * Path, PathMeasure and Bitmap.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.sheet.model.XmlElement;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardElementTest {
    @Test
    public void strokeSurvivesJsonAndBecomesAnSvgPath() {
        Path path = new Path();
        path.moveTo(10, 10);
        path.quadTo(60, 10, 110, 60);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(128);
        paint.setStrokeWidth(12);
        // Blend id 3 has to come back as the same id after the round trip.
        paint.setXfermode(new BlendModeXfermode(3));
        BoardElement stroke = new BoardElement(path, paint, 4);

        // toString produces the form that fromJson reads.
        BoardElement copy = BoardElement.fromJson(stroke.toString());
        assertEquals(BoardElement.ElementType.PATH, copy.type);
        assertEquals(stroke.id, copy.id);
        // getColor includes alpha, so this checks both the green and the alpha of 128.
        assertEquals(paint.getColor(), copy.paint.getColor());
        assertEquals(12f, copy.paint.getStrokeWidth(), 0f);
        assertEquals(3, ((BlendModeXfermode) copy.paint.getXfermode()).getId());
        // The paths are compared by length within 8 units, not point by point, so a copy that
        // approximates the curve still passes.
        assertEquals(new PathMeasure(path, false).getLength(), new PathMeasure(copy.path, false).getLength(), 8f);

        // Offset (5, 0) moves only x, so start (10, 10) becomes "M 15 10". The expected prefix
        // then has "Q 15 10", the start point again, not the shifted control point.
        String svg = stroke.toSvg(new Point(5, 0)).toString();
        assertTrue(svg, svg.startsWith("<path d=\"M 15 10 Q 15 10 "));
        // Alpha 128 is written as opacity 128/255 = 0.5019608, and the colour as #RRGGBB with no
        // alpha.
        assertTrue(svg, svg.contains("stroke=\"#00FF00\" stroke-opacity=\"0.5019608\""));
    }

    @Test
    public void imageSurvivesJsonAndBecomesAnSvgImage() {
        // A transparent 3x2 bitmap with one red pixel at (1, 1), placed at (5, 6) with scale 2.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        BoardElement image = new BoardElement(bitmap, new PointF(5, 6), 2);

        BoardElement copy = BoardElement.fromJson(image.toString());
        assertEquals(BoardElement.ElementType.BITMAP, copy.type);
        // The pixel survives the round trip, so the JSON must carry the pixels and not just the
        // size.
        assertEquals(Color.RED, copy.bitmap.getPixel(1, 1));
        assertEquals(new PointF(5, 6), copy.location);
        assertEquals(2f, copy.scale, 0f);

        // Offset (1, 1) moves location (5, 6) to x 6.0, y 7.0. Scale 2 turns 3x2 into width 6 and
        // height 4, and the href is a base64 PNG data URI.
        String svg = image.toSvg(new Point(1, 1)).toString();
        assertTrue(svg, svg.startsWith("<image x=\"6.0\" y=\"7.0\" width=\"6\" height=\"4\" href=\"data:image/png;base64,iVBORw0KGgo"));
    }

    @Test
    public void blendModeIdsMapBothWaysAndUnknownIsDstOver() {
        // Each id from -1 to 4 maps to a mode and reads back as itself.
        for (int id = -1; id <= 4; id++) assertEquals(id, new BlendModeXfermode(id).getId());
        assertEquals(PorterDuff.Mode.CLEAR, BlendModeXfermode.modeFromId(-1));
        // An unknown id such as 9 falls back to DST_OVER, and its id then reads back as 5, not 9.
        assertEquals(PorterDuff.Mode.DST_OVER, BlendModeXfermode.modeFromId(9));
        assertEquals(5, new BlendModeXfermode(9).getId());
    }

    @Test
    public void xmlElementHasOpenSelfClosingAndClosingForms() {
        // As this test shows, closed=false gives an open tag, an element with an attribute
        // self-closes, and a default element with no attributes prints as a closing tag.
        XmlElement svg = new XmlElement("svg").attr("width", 4);
        svg.closed = false;
        assertEquals("<svg width=\"4\">", svg.toString());
        assertEquals("<path d=\"M 1 2\"/>", new XmlElement("path").attr("d", "M 1 2").toString());
        assertEquals("</svg>", new XmlElement("svg").toString());
    }
}
