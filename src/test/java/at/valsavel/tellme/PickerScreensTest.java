/*
 * Checks the screens the form opens to pick data: the nested ReceiverListActivity levels, the
 * MapActivity position picker and the InternalListActivity time list. Each test follows the
 * started activity, acts in it, hands its result back to the level above and finally checks what
 * the form shows and what reaches the server. The helpers wait for lists that load asynchronously,
 * click rows, tap the map view and send the finished report.
 */
package at.valsavel.tellme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import at.valsavel.tellme.message.InternalListActivity;
import at.valsavel.tellme.message.MapActivity;
import at.valsavel.tellme.message.ReceiverListActivity;
import at.valsavel.tellme.server.ApiServer;

public class PickerScreensTest extends AppTestBase {
    @Test
    public void receiverChosenThroughThreeLevelsIsShownAndSent() {
        MainActivity form = TestSupport.openForm();
        ReceiverListActivity groups = openList(form);
        ListView top = items(groups, 4);
        assertEquals("Straßen, Wege und Plätze", title(top, 0));
        // Groups with children show the right arrow; "Sonstiges" at index 3 has none.
        assertEquals(View.VISIBLE, top.getChildAt(0).findViewById(R.id.iv_arrow_right).getVisibility());
        assertEquals(View.GONE, top.getChildAt(3).findViewById(R.id.iv_arrow_right).getVisibility()); // Sonstiges

        ReceiverListActivity streets = open(groups, 0);
        assertEquals("Straßenbeleuchtung", title(items(streets, 4), 2));
        ReceiverListActivity lights = open(streets, 2);
        click(items(lights, 3), 0);
        // Each level's result goes to the level above, innermost first, and the top level's result
        // goes to the form.
        TestSupport.returnResult(streets, lights);
        TestSupport.returnResult(groups, streets);
        returnToForm(form, groups);
        // The form joins the titles of all three chosen levels with " > ".
        assertEquals("Straßen, Wege und Plätze > Straßenbeleuchtung > Laterne ausgefallen", TestSupport.text(form, R.id.txvReceiver));

        send(form);
        // 131 is the id the server lists for the chosen third-level receiver.
        assertEquals(131, server.reports().get(0).receiverId);
    }

    @Test
    public void backOnAnyLevelKeepsChosenReceiver() {
        MainActivity form = TestSupport.openForm();
        TestSupport.chooseReceiver(form, 3);
        assertEquals("Sonstiges", TestSupport.text(form, R.id.txvReceiver));
        ReceiverListActivity groups = openList(form);
        ReceiverListActivity waste = open(groups, 1);
        // Back on the second level returns to the first, which stays open.
        waste.onBackPressed();
        TestSupport.returnResult(groups, waste);
        assertFalse(groups.isFinishing());
        groups.onBackPressed();
        returnToForm(form, groups);
        // Leaving every level without a choice keeps the receiver chosen before.
        assertEquals("Sonstiges", TestSupport.text(form, R.id.txvReceiver));
    }

    @Test
    public void receiverListLoadingItselfReportsFailure() throws Exception {
        // Port 0 gets a free port; once the socket is closed nothing listens there, so the
        // receiver request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(ApiServer.URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // The list screen loads its receivers itself from that address.
        ReceiverListActivity list = openList(TestSupport.openForm());
        String failed = list.getString(R.string.alert_load_receiver_failed);
        // Waits until a dialog exists and shows the load failure text.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && failed.equals(TestSupport.dialogMessage()));
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void mapTapIsSavedShownAndSent() {
        // With GPS off, the map opens with the gps-off alert, which is confirmed.
        gps(false);
        MainActivity form = TestSupport.openForm();
        TestSupport.chooseReceiver(form, 3);
        form.findViewById(R.id.rlAddGPSData).performClick();
        MapActivity map = TestSupport.follow(form, MapActivity.class);
        assertEquals(map.getString(R.string.map_alert_gps_off), TestSupport.dialogMessage());
        TestSupport.clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        View mapView = ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0);
        tap(mapView, 0.5f);
        tap(mapView, 0.25f); // replaces the first marker
        // Only the second tap is kept: a quarter across the span gives 10.20 + 0.25 × 0.30 =
        // 10.275 E and 52.30 − 0.25 × 0.30 = 52.225 N.
        save(map);
        TestSupport.returnResult(form, map);
        // the stand-in spreads the view over 52.30..52.00 N and 10.20..10.50 E
        assertEquals("Länge: 10.275000 / Breite: 52.225000", TestSupport.text(form, R.id.txv_gps_data));

        // The six-decimal values shown are sent unchanged as the longitude and latitude fields.
        Map<String, String> fields = send(form);
        assertEquals("10.275000", fields.get("longitude"));
        assertEquals("52.225000", fields.get("latitude"));
    }

    @Test
    public void mapWithGpsOnAndNoTapChangesNothing() {
        gps(true);
        MainActivity form = TestSupport.openForm();
        String before = TestSupport.text(form, R.id.txv_gps_data);
        form.findViewById(R.id.rlAddGPSData).performClick();
        MapActivity map = TestSupport.follow(form, MapActivity.class);
        // With GPS on, the map opens without an alert.
        assertNull(TestSupport.latestDialog());
        save(map);
        TestSupport.returnResult(form, map);
        // Saving without a tap leaves the form's position text as it was.
        assertEquals(before, TestSupport.text(form, R.id.txv_gps_data));
    }

    /** Hidden in this flavour: llInternalUsage stays gone, only the form's click handler opens the list. */
    @Test
    public void internalTimeSelectionIsShownAndSent() {
        MainActivity form = TestSupport.openForm();
        assertFalse(form.findViewById(R.id.rl_internal_time).isShown());
        TestSupport.chooseReceiver(form, 3);
        // The click handler still opens the list even though the row is not shown.
        form.findViewById(R.id.rl_internal_time).performClick();
        InternalListActivity list = TestSupport.follow(form, InternalListActivity.class);
        ListView listView = list.findViewById(R.id.lvListView);
        shadowOf(listView).populateItems();
        // Row 1 is "Wochenende", which the form shows and sends as internalTime.
        click(listView, 1);
        TestSupport.returnResult(form, list);
        assertEquals("Wochenende", TestSupport.text(form, R.id.txv_internal_time));
        assertEquals("Wochenende", send(form).get("internalTime"));
    }

    private static ReceiverListActivity openList(MainActivity form) {
        // Opens the top receiver level through the form's receiver row.
        form.findViewById(R.id.rlChooseReceiver).performClick();
        return TestSupport.follow(form, ReceiverListActivity.class);
    }

    /**
     * Robolectric keeps one request record per intent filter, so the nested lists overwrote the
     * form's: the form asks for the list once more (intent dropped) to restore it.
     */
    private static void returnToForm(MainActivity form, ReceiverListActivity list) {
        // The list must already be finishing, from a choice or a back press, before its result is
        // handed over.
        assertTrue(list.isFinishing());
        form.findViewById(R.id.rlChooseReceiver).performClick();
        // Drops the intent of this extra request, so no second list is followed.
        shadowOf(form).getNextStartedActivity();
        TestSupport.returnResult(form, list);
    }

    private static ListView items(Activity list, int count) {
        ListView listView = list.findViewById(R.id.lvReceiverListView);
        // Rows arrive after loading, so the test waits for the expected count before laying them
        // out.
        TestSupport.waitFor(() -> listView.getCount() == count);
        shadowOf(listView).populateItems();
        return listView;
    }

    private static ReceiverListActivity open(ReceiverListActivity list, int position) {
        ListView listView = list.findViewById(R.id.lvReceiverListView);
        // Opens the child level at position; the clicked level must stay open beneath it.
        TestSupport.waitFor(() -> listView.getCount() > position);
        click(listView, position);
        assertFalse(list.isFinishing());
        return TestSupport.follow(list, ReceiverListActivity.class);
    }

    private static void click(ListView listView, int position) {
        // The position doubles as the id; idling lets the click's posted work run.
        listView.performItemClick(listView.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(ListView listView, int position) {
        return ((TextView) listView.getChildAt(position).findViewById(R.id.txvTitle)).getText().toString();
    }

    private static void gps(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Sets whether the GPS provider reports as enabled.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private static void tap(View view, float fraction) {
        // Touches the view at the same fraction of width and height; down and up 50 ms apart count
        // as a tap.
        float x = view.getWidth() * fraction;
        float y = view.getHeight() * fraction;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity map) {
        // Idles before so the toolbar menu exists, asserts the save item was handled, then idles
        // so the result is set.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Toolbar) map.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_save, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the report to the receiver chosen before; returns the fields the server got. */
    private Map<String, String> send(MainActivity form) {
        // Only the first recorded report is read, so each test sends just one.
        TestSupport.sendToChosenReceiver(form, "Laterne kaputt");
        return server.reports().get(0).fields;
    }
}
