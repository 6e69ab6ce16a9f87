/*
 * Opens the source as a stream, decodes it at full size with BitmapFactory and sets the bitmap.
 * open picks a FileInputStream for strings with no scheme and the ContentResolver for everything
 * else.
 */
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
 * Uri, or a plain file path.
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
            InputStream in = open(url);
            // Decodes at full resolution with no downsampling, so a large photo takes a bitmap of
            // its full pixel size.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null for data it cannot decode, and in that case the view is
            // left unchanged.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private InputStream open(String url) throws IOException {
        Uri uri = Uri.parse(url);
        // A path such as /storage/pic.jpg parses with no scheme and is opened as a file.
        if (uri.getScheme() == null) {
            return new FileInputStream(url);
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null. Turning that into an IOException lets DisplayImage
        // handle it in its one catch.
        if (in == null) {
            throw new IOException("Cannot open " + url);
        }
        return in;
    }
}
