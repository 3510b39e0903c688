package at.valsavel.tellme.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Custom wrapper for showing progress dialog
 */
public class ProgressDialogUtil {

    /**
     * Handles starting & showing progress dialog
     *
     * @param context context
     * @param message message
     * @return the shown progress dialog
     */
    public static ProgressDialog startProgressDialog(Context context, String message) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(message);
        // The user cannot dismiss it; it stays until stopProgressDialog gets the returned
        // instance.
        pd.setCancelable(false);
        pd.show();

        return pd;
    }

    /**
     * Handles stop progress dialog
     *
     * @param pd progress dialog
     */
    public static void stopProgressDialog(ProgressDialog pd) {
        // pd must not be null.
        pd.dismiss();
    }
}
