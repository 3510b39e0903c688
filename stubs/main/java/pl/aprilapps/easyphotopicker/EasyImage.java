// Small stand-in for EasyImage (pl.aprilapps.easyphotopicker), written for this project.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system image picker and copies the picked image into files/EasyImage.
 */
public class EasyImage {
    // Own request code, apart from the ones the app uses (100-105, 200, 201)
    private static final int REQUEST_CODE = 3457;

    /**
     * Opens only a content picker for images, with no camera option, unlike the library, whose
     * CAMERA_AND_GALLERY chooser also offers the camera; the picked image is therefore always
     * reported with source GALLERY.
     */
    public void openChooser(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(MediaSource.GALLERY);
            return;
        }
        try {
            Uri uri = data != null ? data.getData() : null;
            if (uri == null) {
                throw new IOException("No image picked");
            }
            File dir = new File(activity.getFilesDir(), "EasyImage");
            dir.mkdirs();
            File file = File.createTempFile("IMG_", ".jpg", dir);
            copy(activity.getContentResolver().openInputStream(uri), file);
            callbacks.onMediaFilesPicked(new MediaFile[]{new MediaFile(file)}, MediaSource.GALLERY);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, MediaSource.GALLERY);
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        if (in == null) {
            throw new IOException("Cannot open " + target.getName());
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public interface Callbacks {
        void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

        void onImagePickerError(Throwable error, MediaSource source);

        void onCanceled(MediaSource source);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            // Picked images stay in the app's files
            return this;
        }

        public Builder setChooserType(ChooserType chooserType) {
            // Only the gallery picker exists here
            return this;
        }

        public EasyImage build() {
            return new EasyImage();
        }
    }
}
