package at.valsavel.tellme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import at.valsavel.tellme.message.ReceiverListActivity;

/** Steps the tests share: the app is driven as a user drives it, from its launcher screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; the API answers arrive from other threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the main-thread callbacks that the worker threads posted before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                // Gives the background threads time between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent out of the queue, so a second follow on the same start fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the intent, so the new activity sees its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of {@code callee} back to the activity that started it for a result. */
    public static void returnResult(Activity caller, Activity callee) {
        // The callee's intent must be the one the caller started for a result, since its request
        // code is looked up by that intent; follow keeps this true.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog latestDialog() {
        // Idles first, so a dialog shown by posted work is already there.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    public static String dialogMessage() {
        TextView message = latestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    public static void clickDialogButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The report form, reached from the selection screen's report button. */
    public static MainActivity openForm() {
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        selection.findViewById(R.id.btnReportApp).performClick();
        return follow(selection, MainActivity.class);
    }

    public static void type(Activity activity, int editTextId, String text) {
        ((EditText) activity.findViewById(editTextId)).setText(text);
    }

    /** Opens the receiver list from the form and picks the entry at {@code position} of its first level. */
    public static ReceiverListActivity chooseReceiver(MainActivity form, int position) {
        form.findViewById(R.id.rlChooseReceiver).performClick();
        ReceiverListActivity list = follow(form, ReceiverListActivity.class);
        ListView listView = list.findViewById(R.id.lvReceiverListView);
        // The list may fill after it is shown, so this waits until the row exists.
        waitFor(() -> listView.getCount() > position);
        // getChildAt counts visible rows. It matches position only while the list is scrolled to
        // the top.
        listView.performItemClick(listView.getChildAt(position), position, position);
        // The result is returned only when the pick closed the list.
        if (list.isFinishing()) {
            returnResult(form, list);
        }
        return list;
    }

    /** Picks the top-level receiver "Sonstiges" and sends a valid report. */
    public static void sendReport(MainActivity form, String message) {
        chooseReceiver(form, 3);
        sendToChosenReceiver(form, message);
    }

    /** Fills the contact data and the message, accepts the privacy terms and sends the report. */
    public static void sendToChosenReceiver(MainActivity form, String message) {
        type(form, R.id.edtx_firstname, "Anna");
        type(form, R.id.edtx_lastname, "Muster");
        type(form, R.id.edtx_email, "anna@example.org");
        type(form, R.id.edtx_message, message);
        ((android.widget.CheckBox) form.findViewById(R.id.item_switch_data_privacy)).setChecked(true);
        form.findViewById(R.id.fab).performClick();
        // Confirms the send in the dialog that the send button opened.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The success text is formatted with the city name. startsWith lets the dialog add more
        // after it.
        String sent = form.getString(R.string.alert_sent_message_success, form.getString(R.string.city_name));
        // Until the success dialog shows, the latest dialog is the confirmation one, so the
        // message read is never missing.
        waitFor(() -> dialogMessage().startsWith(sent));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the form's photo row and picks image {@code n} in the picker it opened. */
    public static void pickPhoto(MainActivity form, int n) {
        form.findViewById(R.id.rlAddPhoto).performClick();
        answerPicker(form, n);
    }

    /** Answers the photo picker that the form started with a small PNG behind a content URI. */
    public static void answerPicker(MainActivity form, int n) {
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Each n gives a different image, e.g. n = 2 is 42 × 30 pixels.
        Bitmap.createBitmap(40 + n, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The URI ends in n, so every pick has its own URI and stream.
        Uri uri = Uri.parse("content://media/external/images/media/" + n);
        // The form reads this stream when it opens the URI.
        shadowOf(form.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
