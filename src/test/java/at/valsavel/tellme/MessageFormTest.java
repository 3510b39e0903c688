/*
 * Checks the report form of MainActivity against the local ApiServer. A full report must arrive
 * with its contact fields, two flags, receiver id and JPEG photos. The next form is prefilled with
 * the sent contact data. Invalid forms show errors and send nothing, and a server refusal shows
 * the server's message. Photo picking asks for permission first, stops at three and allows
 * deleting. Tests fill fields through TestSupport and read what the server received from
 * server.reports().
 */
package at.valsavel.tellme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import at.valsavel.tellme.models.MessageImage;
import at.valsavel.tellme.server.ApiServer;

public class MessageFormTest extends AppTestBase {
    @Test
    public void sendsReportWithContactDataReceiverAndTwoPhotos() {
        // Holding the storage permission lets pickPhoto reach the picker without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity form = TestSupport.openForm();
        fill(form, "Anna", "anna@example.org", "Laterne kaputt");
        check(form, R.id.item_switch_data_privacy);
        check(form, R.id.item_switch2);
        check(form, R.id.item_switch_SendCopyToSender);
        // Top-level index 3 is "Sonstiges", which the server records below as receiver id 4.
        TestSupport.chooseReceiver(form, 3);
        TestSupport.pickPhoto(form, 1);
        TestSupport.pickPhoto(form, 2);
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.llPhotoContainer)).getChildCount());

        // Sending first shows the form footer as a confirmation; only its positive button sends.
        form.findViewById(R.id.fab).performClick();
        assertEquals(form.getString(R.string.form_footer), TestSupport.dialogMessage());
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The expected success text joins the formatted success string and the feedback string
        // with one space.
        String sent = form.getString(R.string.alert_sent_message_success, "Salzgitter") + " "
                + form.getString(R.string.alert_sent_message_success_feedback);
        // The answer does not arrive synchronously, so the test polls until the dialog shows the
        // success text.
        TestSupport.waitFor(() -> TestSupport.dialogMessage().equals(sent));

        ApiServer.Report report = server.reports().get(0);
        assertEquals(4, report.receiverId);
        var fields = report.fields;
        assertEquals("Anna", fields.get("firstname"));
        // The last name comes from fill, which always types the same value.
        assertEquals("Muster", fields.get("lastname"));
        assertEquals("anna@example.org", fields.get("email"));
        assertEquals("Laterne kaputt", fields.get("message"));
        assertEquals("true", fields.get("emailFeedback"));
        assertEquals("true", fields.get("sendCopyToSender"));
        assertEquals(2, report.images.size());
        // 0xFF 0xD8 are the first two bytes of every JPEG file.
        for (byte[] image : report.images) { // resized and sent as JPEG
            assertTrue(image.length > 2 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8);
        }
    }

    @Test
    public void newFormIsPrefilledWithLastSentContactData() {
        TestSupport.sendReport(TestSupport.openForm(), "Bank beschädigt");
        // The new form takes names and e-mail from the last sent report, and the privacy box comes
        // back checked.
        MainActivity again = TestSupport.openForm();
        assertEquals("Anna", TestSupport.text(again, R.id.edtx_firstname));
        assertEquals("Muster", TestSupport.text(again, R.id.edtx_lastname));
        assertEquals("anna@example.org", TestSupport.text(again, R.id.edtx_email));
        assertTrue(((CheckBox) again.findViewById(R.id.item_switch_data_privacy)).isChecked());
    }

    @Test
    public void invalidFormIsNotSent() {
        MainActivity form = TestSupport.openForm();
        fill(form, "Anna", "anna@example.org", "Laterne kaputt");
        // Without privacy acceptance, sending stops at that error before any field is checked.
        form.findViewById(R.id.fab).performClick();
        assertEquals(form.getString(R.string.error_no_data_privacy_accepted), TestSupport.dialogMessage());

        check(form, R.id.item_switch_data_privacy);
        // Empty first name and message, and an e-mail with nothing after the at sign.
        fill(form, "", "anna@", "");
        form.findViewById(R.id.fab).performClick();
        assertEquals(form.getString(R.string.alert_missing_fields), TestSupport.dialogMessage());
        assertEquals(form.getString(R.string.form_error_mandatory), error(form, R.id.til_firstname));
        assertEquals(form.getString(R.string.form_error_no_valide_email), error(form, R.id.til_email));
        // The empty message shows the same mandatory error as the empty first name.
        assertEquals(error(form, R.id.til_firstname), error(form, R.id.til_message));

        fill(form, "Anna", "anna@example.org", "Laterne kaputt");
        form.findViewById(R.id.fab).performClick();
        // With valid fields but no receiver, the no-receiver alert shows and the earlier field
        // errors are cleared.
        assertEquals(form.getString(R.string.alert_sent_message_no_receiver), TestSupport.dialogMessage());
        assertNull(error(form, R.id.til_firstname));
        assertNull(error(form, R.id.til_email));
        // None of the three attempts reached the server.
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        // The form preselects the only receiver the server listed; then the server's list changes
        server.stop();
        // A temporary file with a single receiver, id 999, becomes the only entry the server
        // lists.
        Path old = Files.createTempFile("receivers", ".json");
        old.toFile().deleteOnExit();
        Files.writeString(old, "[{\"id\":999,\"title\":\"Altes Amt\",\"children\":[]}]");
        server = ApiServer.start(old);
        MainActivity form = TestSupport.openForm();
        // The form has preselected that receiver once the list has loaded.
        TestSupport.waitFor(() -> TestSupport.text(form, R.id.txvReceiver).equals("Altes Amt"));
        server.stop();
        // The restarted default server does not know id 999, so it refuses the report.
        server = ApiServer.start();

        fill(form, "Anna", "anna@example.org", "Laterne kaputt");
        check(form, R.id.item_switch_data_privacy);
        form.findViewById(R.id.fab).performClick();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The error alert embeds the msg text the server returned.
        String refused = form.getString(R.string.alert_sent_message_error, "Unbekannter Empfänger");
        TestSupport.waitFor(() -> TestSupport.dialogMessage().equals(refused));
        // The report still reached the server, carrying the preselected id.
        assertEquals(999, server.reports().get(0).receiverId);
    }

    @Test
    public void photoPermissionLimitAndDelete() {
        MainActivity form = TestSupport.openForm();
        ViewGroup photos = form.findViewById(R.id.llPhotoContainer);
        form.findViewById(R.id.rlAddPhoto).performClick();
        // The permission request is started, not the picker
        assertEquals(200, shadowOf(form).getNextStartedActivityForResult().requestCode);
        // Answering the request with a grant makes the form open the picker, which is answered
        // with photo 1.
        form.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.answerPicker(form, 1);
        // From here on the permission is held, so pickPhoto goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.pickPhoto(form, 2);
        TestSupport.pickPhoto(form, 3);
        assertEquals(3, photos.getChildCount());

        // A fourth add shows the limit alert instead of opening a chooser.
        form.findViewById(R.id.rlAddPhoto).performClick();
        assertEquals(form.getString(R.string.alert_photos_message), TestSupport.dialogMessage());
        ShadowActivity.IntentForResult last = shadowOf(form).peekNextStartedActivityForResult();
        // Either no intent was started, or one that is not a chooser.
        assertTrue("no picker", last == null || !Intent.ACTION_CHOOSER.equals(last.intent.getAction()));

        // Deleting the first photo frees a slot, so a fourth pick is accepted again.
        photos.getChildAt(0).findViewById(R.id.imb_delete).performClick();
        assertEquals(2, photos.getChildCount());
        TestSupport.pickPhoto(form, 4);
        assertEquals(3, photos.getChildCount());

        // A picked file that is gone decodes to nothing instead of crashing
        assertNull(MessageImage.getImageResized(form, Uri.fromFile(new File(form.getFilesDir(), "gone.jpg"))));
    }

    /**
     * Types the given first name, e-mail and message, with a fixed last name.
     */
    private static void fill(MainActivity form, String firstname, String email, String message) {
        TestSupport.type(form, R.id.edtx_firstname, firstname);
        TestSupport.type(form, R.id.edtx_lastname, "Muster");
        TestSupport.type(form, R.id.edtx_email, email);
        TestSupport.type(form, R.id.edtx_message, message);
    }

    /**
     * Only sets the checked state; no click is performed.
     */
    private static void check(Activity activity, int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    private static String error(Activity activity, int id) {
        // The layout's error text, or null when none is set.
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
