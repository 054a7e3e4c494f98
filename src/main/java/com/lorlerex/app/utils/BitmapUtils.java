/*
 * Helpers for saving photos. readPictureDegree reads the EXIF rotation of an image file, and its
 * result is the degree that rotateBitmap applies. compressBmpToFile writes a bitmap as JPEG under
 * a size limit, and createDirectory makes sure a target folder exists.
 */
package com.lorlerex.app.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Rotation (0, 90, 180, 270) recorded in the photo's EXIF data.
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Any other orientation, including the flipped ones, maps to 0, as does a file whose
            // EXIF data cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // For degree 0 or a null bitmap the same instance is returned, and no new bitmap is
        // created.
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The true flag turns on filtering; for 90 and 270 the result has its width and height
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG, lowering the quality until it fits in maxSizeKb.
     */
    public static void compressBmpToFile(Bitmap bitmap, String path, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 and never below 10, so an image that is too large at
        // quality 10 is still written. size/1024 is integer division, so maxSizeKb 200 accepts up
        // to 205823 bytes (201 × 1024 − 1).
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try {
            FileOutputStream file = new FileOutputStream(path);
            // The inner finally closes the stream even if writeTo fails; an IOException is only
            // printed.
            try {
                out.writeTo(file);
            } finally {
                file.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
    }
}
