// Small stand-in for EasyImage (pl.aprilapps.easyphotopicker), written for this project.
package pl.aprilapps.easyphotopicker;

/**
 * Where a picked image came from. The stand-in only picks from the gallery.
 */
public enum MediaSource {
    GALLERY
}
