/*
 * Static helpers that copy a byte stream and turn drawables into bitmaps, one of them cropped to a
 * hexagon.
 */
package com.garronor.eyedropremainderlite.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    /**
     * Copies in 1 KB chunks until read returns -1, writing only the len bytes each read filled;
     * neither stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        try {
            byte[] b = new byte[1024];
            int len = -1;
            while ((len = is.read(b, 0, b.length)) != -1)
                os.write(b, 0, len);
        } catch (Exception e) {
        }
    }


    /**
     * Scales the whole source into a fixed 200x200 canvas and clips it to a regular hexagon of
     * circumradius 90 centred at (100,100), so pixels outside the hexagon stay transparent.
     */
    public static Bitmap getHexagonShape(Bitmap bm) {
        Bitmap resultBitmap = Bitmap.createBitmap(200,
                200, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);
        Path path = new Path();

        float r = 90;

        // sqrt(3)*90/2 ≈ 77.94 is the hexagon's half-width. The vertices are (100,190),
        // (22.06,145), (22.06,55), (100,10), (177.94,55) and (177.94,145), each 90 from the
        // centre, with points at the top and bottom.
        final float apothem = (float) (Math.sqrt(3) * r / 2);

        path.moveTo(100, 200 - 10);
        path.lineTo(100 - apothem, 200 - 55);
        path.lineTo(100 - apothem, 200 - 145);
        path.lineTo(100, 200 - 190);
        path.lineTo(100 + apothem, 200 - 145);
        path.lineTo(100 + apothem, 200 - 55);
        path.moveTo(100, 200 - 10);
        mCanvas.clipPath(path);
        mCanvas.drawBitmap(bm,
                new Rect(0, 0, bm.getWidth(), bm.getHeight()),
                new Rect(0, 0, 200, 200), null);

        return resultBitmap;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, not a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }

        // Other drawables are drawn at their intrinsic size, and createBitmap throws if that width
        // or height is not positive.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
