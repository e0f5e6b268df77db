/*
 * Holds one item drawn on the board: either a stroked path with its paint, or a bitmap placed at a
 * location and scale. draw paints paths directly and draws bitmaps through getImageMatrix, falling
 * back to a gray placeholder when a bitmap cannot be drawn. toString flattens the element into
 * ElementData JSON, and fromJson reads that form back field by field, so a field added to one must
 * also be handled in the other.
 */
package app.sheet;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.AdUtils;
import app.sheet.model.XmlElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardElement {

    public enum ElementType {
        PATH,
        BITMAP
    }

    /**
     * Shared by every bitmap draw; the filter flag smooths pixels when getImageMatrix scales the
     * bitmap.
     */
    public static final Paint BITMAP_PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);

    /**
     * Shared lock object for work on the elements.
     */
    public static final Object LOCK = new Object();

    /**
     * Flat form written by toString and read by fromJson: path and paint hold nested JSON strings,
     * and the bitmap is Base64. Gson builds it through its no-argument constructor, so keys
     * missing from the JSON keep these initial values, such as scale 1.
     */
    public static class ElementData {
        public String path = null;
        public String paint = null;
        public String bitmapBase64 = null;
        public String uri = null;
        public float locationX = 0;
        public float locationY = 0;
        public int imageWidth = 0;
        public int imageHeight = 0;
        public String type = null;
        public String id = null;
        public float scale = 1;
    }

    public Path path = null;
    public Paint paint = new Paint();
    public Bitmap bitmap = null;
    public Uri uri = null;
    /**
     * Set only by the bitmap constructor or by fromJson; a path element built in code keeps null
     * here, which toString skips.
     */
    public PointF location;
    public int imageWidth = 0;
    public int imageHeight = 0;
    public float scale = 1;

    public ElementType type;

    public String id;

    public BoardElement() {
    }

    public BoardElement(Bitmap bitmap, PointF location, float scale) {
        type = ElementType.BITMAP;
        this.location = location;
        id = String.valueOf(AdUtils.currentTimeMillis());
        this.bitmap = bitmap;
        this.scale = scale;
    }

    public BoardElement(Path path, Paint paint, float scale) {
        type = ElementType.PATH;
        this.path = path;
        // Copies the paint so that later changes to the caller's paint do not restyle this stroke;
        // the path itself is kept by reference.
        this.paint = new Paint(paint);
        this.scale = scale;
        id = String.valueOf(AdUtils.currentTimeMillis());
    }

    public final void drawPlaceholder(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);

        if (type == ElementType.BITMAP) {
            PointF bottomRight = getBottomRight();
            canvas.drawRect(location.x, location.y, bottomRight.x, bottomRight.y, paint);
        }
    }

    public void draw(Canvas canvas, boolean black) {
        try {
            if (type == ElementType.PATH) {

                // With black set, an eraser stroke is drawn in opaque black with SRC_OVER, so the
                // pixels under it turn black instead of being cleared as the CLEAR mode would do.
                if(isEraser() && black){
                    Paint newPaint = new Paint(this.paint);
                    newPaint.setColor(Color.BLACK);
                    newPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                    canvas.drawPath(this.path, newPaint);
                }else {
                    canvas.drawPath(this.path, this.paint);
                }
            } else if (bitmap != null){
                // Draws only a bitmap whose sides are non-zero and below the canvas limits; with a
                // limit of 4096, for example, a 5000-pixel-wide bitmap gets the gray placeholder
                // instead.
                if(bitmap.getWidth() < canvas.getMaximumBitmapWidth()
                        && bitmap.getHeight() < canvas.getMaximumBitmapHeight()
                        && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
                    canvas.drawBitmap(bitmap, getImageMatrix(), BITMAP_PAINT);
                }else {
                    drawPlaceholder(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            drawPlaceholder(canvas);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            drawPlaceholder(canvas);
        }
    }

    /**
     * Translating by location divided by scale and then scaling makes the net offset equal to
     * location: location (100, 50) at scale 2 translates by (50, 25), and the scale doubles that
     * back to (100, 50) while doubling the bitmap. Scale must be non-zero.
     */
    public final Matrix getImageMatrix() {
        Matrix matrix = new Matrix();

        matrix.postTranslate(location.x / scale,
                location.y / scale);
        matrix.postScale(scale, scale);

        return matrix;
    }

    /**
     * @return zwraca punkt, dla którego x i y są najwiekszymi współrzędnymi
     */
    public PointF getBottomRight() {
        if (type == ElementType.BITMAP) {

            // Location plus the scaled size; for example, location (10, 20) with a 100×50 bitmap
            // at scale 2 gives (210, 120).
            return new PointF(location.x + bitmap.getWidth() * scale, location.y + bitmap.getHeight() * scale);
        }
        else {
            // Path bounds come from sampled points, widened by the stroke. With no sampled points,
            // the result stays at -Float.MAX_VALUE plus the stroke.
            List<PointF> points = AdUtils.samplePathPoints(path);
            PointF output = new PointF(-Float.MAX_VALUE, -Float.MAX_VALUE);

            for (PointF point : points) {
                output.x = Math.max(output.x, point.x);
                output.y = Math.max(output.y, point.y);
            }

            // Adds half the stroke width to x but a full stroke width to y, so a maximum of (100,
            // 80) with stroke 10 becomes (105, 90); getTopLeft subtracts the same amounts.
            output.set(output.x + paint.getStrokeWidth() / 2, output.y + paint.getStrokeWidth());
            return output;
        }
    }

    /**
     * @return zwraca punkt, dla którego x i y są najmniejszymi współrzędnymi
     */
    public PointF getTopLeft() {
        if (type == ElementType.BITMAP) {
            return new PointF(location.x, location.y);
        }
        else {
            List<PointF> points = AdUtils.samplePathPoints(path);
            PointF output = new PointF(Float.MAX_VALUE, Float.MAX_VALUE);

            for (PointF point : points) {
                output.x = Math.min(output.x, point.x);
                output.y = Math.min(output.y, point.y);
            }

            output.set(output.x - paint.getStrokeWidth() / 2, output.y - paint.getStrokeWidth());
            return output;
        }
    }

    /**
     * A path element without a path or with an empty one, or a bitmap element without a bitmap.
     */
    public boolean isEmpty() {
        return type == ElementType.PATH ? path == null || path.isEmpty() : bitmap == null;
    }

    /**
     * True only when the paint's xfermode is a BlendModeXfermode with id -1, the CLEAR mode. Any
     * other xfermode class fails the cast and a null one fails the getId call; both exceptions
     * give false.
     */
    public boolean isEraser(){
        try {
            return ((BlendModeXfermode)paint.getXfermode()).getId() == -1;
        }catch (Exception e){
            return false;
        }
    }

    public XmlElement toSvg(Point pointOffset){

        if(type != ElementType.PATH){
            XmlElement bitmapElement = new XmlElement("image");
            bitmapElement.closed = true;

            bitmapElement.attr("x", (location.x + pointOffset.x));
            bitmapElement.attr("y", (location.y + pointOffset.y));
            bitmapElement.attr("width", (int)(bitmap.getWidth() * scale));
            bitmapElement.attr("height", (int)(bitmap.getHeight() * scale));
            bitmapElement.attr("href", "data:image/png;base64," + AdUtils.encodeBitmapBase64(bitmap));

            return bitmapElement;
        }else{
            XmlElement pathElement = new XmlElement("path");
            pathElement.closed = true;

            String d = "";

            if(path != null && !path.isEmpty()) {
                List<PointF> points = AdUtils.samplePathPoints(path);
                if (points.size() >= 1) {
                    StringBuilder commandBuilder = new StringBuilder();
                    commandBuilder.append("M ");
                    commandBuilder.append((int) points.get(0).x + pointOffset.x).append(" ");
                    commandBuilder.append((int) points.get(0).y + pointOffset.y).append(" ");

                    // Every fourth sampled point is a control point, and each curve ends midway
                    // between it and the point four later. With 10 points the curves use points 0
                    // and 4, then 4 and 8, and point 9 is left out; four or fewer points give only
                    // the M command.
                    for (int i = 0; i < points.size() - 4; i += 4) {
                        float x1 = (int) points.get(i).x + pointOffset.x, y1 = (int) points.get(i).y + pointOffset.y;
                        float x2 = (int) points.get(i + 4).x + pointOffset.x, y2 = (int) points.get(i + 4).y + pointOffset.y;

                        //Control point ma wspołrzedne x1, y1, a końcowy x2, y2
                        commandBuilder.append("Q ");
                        commandBuilder.append((int) x1).append(" ").append((int) y1).append(" ");
                        commandBuilder.append((int) ((x1 + x2) / 2)).append(" ").append((int) ((y1 + y2) / 2)).append(" ");
                    }

                    d = commandBuilder.toString();
                }
            }

            pathElement.attr("d", d );
            pathElement.attr("stroke-width", paint.getStrokeWidth());
            pathElement.attr("fill", "none");
            // The mask drops alpha and %06X pads to six hex digits, so 0x80FF8000 becomes #FF8000;
            // alpha goes to stroke-opacity instead, where 128 becomes about 0.502.
            pathElement.attr("stroke", String.format("#%06X", 0xFFFFFF & paint.getColor()).toUpperCase());
            pathElement.attr("stroke-opacity", (float) paint.getAlpha() / 255);
            pathElement.attr("stroke-linejoin", "round");
            pathElement.attr("stroke-linecap", "round");

            return pathElement;
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        ElementData data = new ElementData();

        if (path != null) {
            // Points are sampled every scale units of length, so a path 100 long at scale 2 stores
            // 50 points at 0, 2, … 98; the point at the full length is never stored.
            float accuracy = scale;

            PathMeasure measure = new PathMeasure(path, false);
            List<PointF> points = new ArrayList<>();
            float[] coordinates = new float[]{0, 0};

            for (float i = 0; i < measure.getLength(); i += accuracy) {
                measure.getPosTan(i, coordinates, null);
                points.add(new PointF(coordinates[0], coordinates[1]));
            }

            data.path = gson.toJson(points);
        }

        if (bitmap != null) {
            //Zapis obrazu jako Base64
            data.bitmapBase64 = AdUtils.encodeBitmapBase64(bitmap);
        }

        if (paint != null) {
            Map<String, String> map = new HashMap<>();

            map.put("color", String.valueOf(paint.getColor()));
            map.put("stroke_width", String.valueOf(paint.getStrokeWidth()));
            try {
                // Only a BlendModeXfermode yields an id; any other or a null xfermode throws, and
                // the key is then left out of the map.
                map.put("xfermode", String.valueOf(((BlendModeXfermode) paint.getXfermode()).getId()));
            } catch (Exception e) {
            }
            map.put("alpha", String.valueOf(paint.getAlpha()));

            data.paint = new Gson().toJson(map);
        }
        if (uri != null) {
            data.uri = uri.toString();
        }
        if (location != null) {
            data.locationX = location.x;
            data.locationY = location.y;
        }
        data.imageWidth = imageWidth;
        data.imageHeight = imageHeight;
        data.type = type.name();

        data.id = id;
        data.scale = scale;

        return gson.toJson(data);
    }

    //Dla null zwraca pusty BoardElement
    public static BoardElement fromJson(String json) {
        if (json == null) return new BoardElement();

        BoardElement element = new BoardElement();
        // Malformed JSON throws here, outside any try, and reaches the caller.
        ElementData data = new Gson().fromJson(json, new TypeToken<ElementData>() {
        }.getType());


        // Each field is restored in its own try, so a bad value leaves only that field at its
        // initial value while the rest still load.
        try {
            element.path = AdUtils.parsePath(data.path);
        } catch (Exception e) {
        }
        try {
            String base64 = data.bitmapBase64;
            Bitmap bitmap = null;
            try {
                // A null Base64 string throws, and bytes that do not decode to an image give null,
                // so in both cases the element keeps no bitmap.
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
            }
            element.bitmap = bitmap;
        } catch (Exception e) {
        }
        try {
            element.paint = AdUtils.parsePaint(data.paint);
        } catch (Exception e) {
        }
        try {
            element.uri = Uri.parse(data.uri);
        } catch (Exception e) {
        }
        try {
            element.location = new PointF(data.locationX, data.locationY);
        } catch (Exception e) {
            AdUtils.logObject("Failed to load: location");
        }
        try {
            element.imageWidth = data.imageWidth;
        } catch (Exception e) {
            AdUtils.logObject("Failed to load: image width");
        }
        try {
            element.imageHeight = data.imageHeight;
        } catch (Exception e) {
            AdUtils.logObject("Failed to load: image height");
        }
        try {
            // valueOf throws for a null or unknown name; type then stays null, as in an element
            // from the no-argument constructor.
            element.type = ElementType.valueOf(data.type);
        } catch (Exception e) {
            AdUtils.logObject("Failed to load: element type");
        }
        try {
            element.id = data.id;
        } catch (Exception e) {
            AdUtils.logObject("Failed to load: id");
        }
        try {
            element.scale = data.scale;
        } catch (Exception e) {
            element.scale = 1;
        }

        return element;
    }
}
