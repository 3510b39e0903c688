package at.valsavel.tellme.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Util class for showing alert dialog
 */
public class AlertUtil {

    /**
     * Shows the alert with positive and negative text options.
     *
     * @param context      context
     * @param title        title
     * @param message      message
     * @param positiveText text for positive button
     * @param negativeText text for negative button
     */
    public static void showAlert(Context context, String title, String message, String positiveText, String negativeText) {
        // Passes a null listener, so both buttons only dismiss the dialog and nothing is called
        // back.
        showAlert(context, title, message, positiveText, negativeText, null);
    }

    /**
     * Shows the alert with positive and negative text options.
     *
     * @param context        context
     * @param title          title
     * @param message        message
     * @param positiveText   text for positive button
     * @param negativeText   text for negative button
     * @param onClickHandler listener for handling clicks for positive and negative button
     */
    public static void showAlert(Context context, String title, String message, String positiveText, String negativeText,
                                 DialogInterface.OnClickListener onClickHandler) {
        // A null context shows nothing and returns without an error.
        if (context != null) {
            // One listener receives both buttons; it tells them apart by the which argument,
            // BUTTON_POSITIVE or BUTTON_NEGATIVE.
            AlertDialog alert = new AlertDialog.Builder(context).setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positiveText, onClickHandler)
                    .setNegativeButton(negativeText, onClickHandler)
                    .create();
            alert.show();
        }
    }
}
