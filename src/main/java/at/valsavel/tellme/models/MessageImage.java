/*
 * Holds a picked image as a file and a bitmap, and offers static helpers for loading and adjusting
 * images. They load a content URI at the smallest decode size still at least 800 pixels per side.
 * They scale a bitmap so its shorter side is exactly 800, and turn a bitmap upright from the EXIF
 * orientation stored at a file path. The loading and rotating helpers return null when opening,
 * decoding or allocating fails, so callers must check the result.
 */
package at.valsavel.tellme.models;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MessageImage {

    private File file;
    private Bitmap bitmap;
    /**
     * Target for the shorter side in getImageResized and getResizedBitmap; it is static and not
     * final, so changing it affects every caller.
     */
    static int minWidthHeight = 800;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }


    public static Bitmap imageOrientationValidator(Bitmap bitmap, String path) {
        if (bitmap != null) {
            ExifInterface ei = null;
            try {
                try {
                    ei = new ExifInterface(path);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (ei != null) {
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    // Only 90, 180 and 270 degree rotations are corrected; normal or mirrored
                    // orientations, a missing tag or an unreadable file leave the bitmap
                    // unchanged. A rotation that cannot be allocated yields null.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            bitmap = rotateImage(bitmap, 90);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_180:
                            bitmap = rotateImage(bitmap, 180);
                            break;

                        case ExifInterface.ORIENTATION_ROTATE_270:
                            bitmap = rotateImage(bitmap, 270);
                            break;
                    }
                }
            } catch (io.realm.internal.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static Bitmap rotateImage(Bitmap img, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = null;
        try {
            // Rotating by 90 or 270 swaps width and height, and filtering smooths the resampled
            // pixels. The result is null if the copy cannot be allocated.
            rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return rotatedImg;
    }

    public static Bitmap getImageResized(Context context, Uri selectedImage) {
        Bitmap bm = null;
        int[] sampleSizes = new int[]{8, 7, 6, 5, 4, 3, 2, 1};
        int i = 0;
        int sampleSize;
        // try decreasing sample sizes until the smaller side reaches minWidthHeight
        do {
            sampleSize = sampleSizes[i];
            bm = decodeBitmap(context, selectedImage, sampleSize);
            // Any failed decode ends the search with null, even after a larger sample size has
            // worked.
            if (bm == null) {
                return null;
            }
            i++;
            Log.d("messageImage", "image size " + bm.getWidth() + "/" + bm.getHeight());
            if (bm.getWidth() >= minWidthHeight &&
                    bm.getHeight() >= minWidthHeight) {
                break;
            }
        } while (i < sampleSizes.length );
        Log.d("messageImage", "image sample size " + sampleSize);
        return bm;
    }

    public static Bitmap decodeBitmap(Context context, Uri uri, int sampleSize) {
        AssetFileDescriptor fileDescriptor = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        try {
            // Each call opens the URI again, read-only, and returns null when the content cannot
            // be found.
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(
                fileDescriptor.getFileDescriptor(), null, options);
        try {
            // The descriptor is closed after decoding; a failure there is only logged, and the
            // bitmap is still returned.
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap)     {
        if(bitmap!=null) {
            Bitmap tempBitmap = null;
            if(bitmap.getWidth()<=bitmap.getHeight()) {
                // The shorter side becomes exactly minWidthHeight and the other side keeps the
                // aspect ratio, truncated. A 1600x1200 bitmap becomes 1066x800 and a square one
                // becomes 800x800; smaller images are scaled up.
                double y = ((double) minWidthHeight / bitmap.getWidth()) * bitmap.getHeight();
                tempBitmap = Bitmap.createScaledBitmap(bitmap, minWidthHeight, (int) y, false);
            }else {
                double x = ((double) minWidthHeight / bitmap.getHeight()) * bitmap.getWidth();
                tempBitmap = Bitmap.createScaledBitmap(bitmap, (int) x, minWidthHeight, false);
            }
            return tempBitmap;
        }else {
            return null;
        }
    }
}
