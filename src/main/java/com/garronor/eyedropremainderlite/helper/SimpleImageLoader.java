package com.garronor.eyedropremainderlite.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picture into an ImageView on the calling thread. The source is a content:// or file://
 * Uri, or a plain file path. The picture is sampled down by powers of two until neither side is
 * larger than the screen width, so a camera photo does not fill the memory.
 */
public class SimpleImageLoader {

    Context context;

    public SimpleImageLoader(Context context) {
        this.context = context;
    }

    /**
     * If the source cannot be read or decoded, the ImageView keeps what it shows.
     */
    public void DisplayImage(String url, ImageView imageView) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = open(url);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();

            int maxSize = context.getResources().getDisplayMetrics().widthPixels;
            int sampleSize = 1;
            while (maxSize > 0 && (bounds.outWidth / sampleSize > maxSize || bounds.outHeight / sampleSize > maxSize)) {
                sampleSize *= 2;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = open(url);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private InputStream open(String url) throws IOException {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            return new FileInputStream(url);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + url);
        }
        return in;
    }
}
