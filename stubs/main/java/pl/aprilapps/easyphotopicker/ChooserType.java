// Small stand-in for EasyImage (pl.aprilapps.easyphotopicker), written for this project.
package pl.aprilapps.easyphotopicker;

/**
 * Kind of chooser to open. The stand-in always opens the gallery picker.
 */
public enum ChooserType {
    CAMERA_AND_GALLERY
}
