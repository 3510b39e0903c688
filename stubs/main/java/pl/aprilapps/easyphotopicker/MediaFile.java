// Small stand-in for EasyImage (pl.aprilapps.easyphotopicker), written for this project.
package pl.aprilapps.easyphotopicker;

import java.io.File;

/**
 * A picked image, copied into the app's files dir.
 */
public class MediaFile {
    private final File file;

    public MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
