/*
 * Checks the report history screen reached from MainActivity's drawer. Reports sent through the
 * form must appear newest first, showing receiver, message and a written-out date. A row opens
 * HistoryDetailActivity, which shows only the parts the report had. Deleting a checked row takes
 * effect only after the dialog is confirmed, and the change survives a fresh start. Each report
 * and each look at the history uses a freshly opened form. The helpers below select the drawer
 * entry, read row texts and collect the visible texts inside a card.
 */
package at.valsavel.tellme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import at.valsavel.tellme.history.HistoryDetailActivity;
import at.valsavel.tellme.message.MapActivity;

public class HistoryTest extends AppTestBase {
    @Test
    public void listsReportsNewestFirstAndOpensDetail() {
        // Before anything is sent, the history shows its empty text.
        MainActivity main = TestSupport.openForm();
        openHistory(main);
        TextView empty = main.findViewById(R.id.emptyText);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(main.getString(R.string.empty_history), empty.getText().toString());

        // Each report comes from its own fresh form, so both are stored before the history is read
        // again.
        TestSupport.sendReport(TestSupport.openForm(), "Erste");
        TestSupport.sendReport(TestSupport.openForm(), "Zweite");
        main = TestSupport.openForm();
        ListView list = openHistory(main);
        // Row 0 holds the report sent later, which proves newest-first order.
        assertEquals(2, list.getCount());
        assertEquals("Zweite", text(list, 0, R.id.txvMessage));
        assertEquals("Erste", text(list, 1, R.id.txvMessage));
        assertEquals("Sonstiges", text(list, 0, R.id.txvTitle));
        // The date is matched only by its shape: two-digit day, dot, a month word, four-digit
        // year, then "um" and hours:minutes.
        assertTrue(text(list, 0, R.id.txvDate).matches("\\d{2}\\. \\p{L}+ \\d{4} um \\d{2}:\\d{2}"));

        // Position 1 is the older report, "Erste".
        list.performItemClick(list.getChildAt(1), 1, 1);
        HistoryDetailActivity detail = TestSupport.follow(main, HistoryDetailActivity.class);
        assertEquals("Sonstiges", TestSupport.text(detail, R.id.txvReceiver));
        assertTrue(TestSupport.text(detail, R.id.txvDate).matches("\\d{2}\\. \\p{L}+ \\d{4} um \\d{2}:\\d{2}"));
        assertEquals("Anna Muster", TestSupport.text(detail, R.id.txvName));
        // The detail view shows the message inside German low and high quotation marks.
        assertEquals("\u201eErste\u201d", TestSupport.text(detail, R.id.txvMessage));
        // The report had no address or phone, so their rows, checked through the parent views, are
        // hidden, as are the position and photo cards.
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.txvAddress).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) detail.findViewById(R.id.txvPhone).getParent()).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cvGPS).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cvPhoto).getVisibility());
    }

    @Test
    public void detailShowsPhotoAndPosition() {
        MainActivity form = TestSupport.openForm();
        // The storage permission is granted first, so picking the photo opens the picker instead
        // of a permission request.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.pickPhoto(form, 7);

        // The map's first child is clicked to place a marker, then save hands the position back to
        // the form before sending.
        form.findViewById(R.id.rlAddGPSData).performClick();
        MapActivity map = TestSupport.follow(form, MapActivity.class);
        ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0).performClick();
        map.onOptionsItemSelected(((Toolbar) map.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_save));
        TestSupport.returnResult(form, map);
        TestSupport.sendReport(form, "Mit Foto");

        MainActivity main = TestSupport.openForm();
        ListView list = openHistory(main);
        list.performItemClick(list.getChildAt(0), 0, 0);
        HistoryDetailActivity detail = TestSupport.follow(main, HistoryDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cvPhoto).getVisibility());
        // Only one photo was picked, so only the first image slot is visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imgImage1).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.imgImage2).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.imgImage3).getVisibility());
        View gps = detail.findViewById(R.id.cvGPS);
        assertEquals(View.VISIBLE, gps.getVisibility());
        String shown = shownTexts(gps);
        // The position is checked as substrings of the card's visible texts, so the test does not
        // depend on the exact label format.
        assertTrue(shown, shown.contains("52.15") && shown.contains("10.35"));
    }

    @Test
    public void deleteAsksAndRemovesOnlyAfterOk() {
        TestSupport.sendReport(TestSupport.openForm(), "Erste");
        TestSupport.sendReport(TestSupport.openForm(), "Zweite");
        MainActivity main = TestSupport.openForm();
        ListView list = openHistory(main);
        // Checking a row and idling the looper lets the delete action appear among the window's
        // views.
        list.setItemChecked(0, true);
        shadowOf(Looper.getMainLooper()).idle();

        View delete = main.getWindow().getDecorView().findViewById(R.id.menu_delete);
        delete.performClick();
        TextView title = TestSupport.latestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(main.getString(R.string.alert_delete_history_title), title.getText().toString());
        assertEquals(main.getString(R.string.alert_delete_history_content), TestSupport.dialogMessage());
        // Cancelling the dialog keeps both rows.
        TestSupport.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, list.getCount());

        delete.performClick();
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // After confirming, row 0, the newer "Zweite", is gone and "Erste" remains.
        assertEquals(1, list.getCount());
        assertEquals("Erste", text(list, 0, R.id.txvMessage));

        // A freshly opened form reads the history again, which shows the deletion was stored.
        list = openHistory(TestSupport.openForm());
        assertEquals(1, list.getCount());
        assertEquals("Erste", text(list, 0, R.id.txvMessage));
    }

    /** Chooses the history entry of the drawer. */
    private static ListView openHistory(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_history));
        // Idling runs the posted work, so the history list is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.list);
    }

    private static String text(ListView list, int row, int id) {
        // populateItems lays out the adapter's rows; without it getChildAt may return no view for
        // the row.
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views inside {@code view}. */
    private static String shownTexts(View view) {
        // A hidden view adds nothing, and neither does anything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each text ends with a bar, so neighbouring texts cannot join into a false match, for
            // example "52.15|10.35|".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
