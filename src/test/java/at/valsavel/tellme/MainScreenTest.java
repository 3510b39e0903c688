/*
 * Checks MainActivity's navigation and start-up work. Each drawer entry shows its screen and
 * toolbar title, and the web entries load their URLs with or without a version line. Rate opens
 * the store app, or its web page when no app takes the market link. Back closes an open drawer
 * before leaving. The privacy row opens WebViewActivity, which cancels pages whose certificate
 * fails. Reports in the old preference format move into the history once, and broken old data is
 * tried again at the next start. Entries are chosen through the toolbar's menu button and the
 * drawer menu, and settle() drives the drawer's slide.
 */
package at.valsavel.tellme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import at.valsavel.tellme.utils.Constants;

public class MainScreenTest extends AppTestBase {
    /**
     * One report in the old format: a JSON array with German keys and a preformatted date. The
     * migration must show Receiver_Name as the row title and Nachricht as the message, and keep
     * the year and time.
     */
    private static final String OLD_REPORT = "[{\"Receiver_Name\":\"Grünflächen\",\"Nachricht\":\"Bank kaputt\","
            + "\"Datum\":\"01.02.2020 um 10:30\",\"Vorname\":\"Max\",\"Name\":\"Alt\",\"E-Mail\":\"max@example.org\","
            + "\"Latitude\":52.1,\"Longitude\":10.3}]";

    @Test
    public void drawerEntriesShowTheirScreensAndTitles() {
        MainActivity main = TestSupport.openForm();
        // The app starts on the form.
        assertEquals(main.getString(R.string.form_title), title(main));

        select(main, R.id.nav_history);
        assertEquals(main.getString(R.string.history_title), title(main));
        // Nothing has been sent yet, so the history list is empty and its empty text is visible.
        assertEquals(0, ((ListView) main.findViewById(R.id.list)).getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyText).getVisibility());

        // Imprint and privacy show the version line; accessibility and about do not.
        checkWebPage(main, R.id.nav_imprint, R.string.imprint_title, Constants.URL_IMPRINT, true);
        checkWebPage(main, R.id.nav_privacy, R.string.nav_privacy, Constants.URL_PRIVACY, true);
        checkWebPage(main, R.id.nav_accessibility, R.string.nav_accessibility, Constants.URL_ACCESSIBILITY, false);
        // About is not visible in the drawer menu, yet choosing it by id still shows the about
        // page.
        assertFalse(navView(main).getMenu().findItem(R.id.nav_about).isVisible());
        checkWebPage(main, R.id.nav_about, R.string.about_title, Constants.URL_ABOUT, false);

        select(main, R.id.nav_message);
        assertEquals(main.getString(R.string.form_title), title(main));
        // Back on the form, its privacy row is shown and the drawer has closed after the
        // selection.
        assertTrue(main.findViewById(R.id.til_data_privacy).isShown());
        assertFalse(drawer(main).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rateOpensStoreAppOrElseItsWebPage() {
        MainActivity main = TestSupport.openForm();
        select(main, R.id.nav_rate);
        // Robolectric does not check yet whether an intent resolves, so the market intent is
        // recorded as started while the form stays in place.
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=at.valsavel.tellme", market.getDataString());
        assertEquals(main.getString(R.string.form_title), title(main));

        // No app takes market: links, only a browser takes the web address.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=at.valsavel.tellme");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // From here on, starting an intent that nothing resolves throws, so the market link fails
        // and the app must fall back to the registered web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(main, R.id.nav_rate);
        Intent fallback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals(web, fallback.getData());
        // This selection recorded exactly one started intent, the web one.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backClosesOpenDrawerBeforeLeaving() {
        MainActivity main = TestSupport.openForm();
        openDrawer(main);
        // The first back press only closes the drawer; the activity keeps running.
        main.onBackPressed();
        settle(main);
        assertFalse(drawer(main).isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // With the drawer closed, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyRowOpensPrivacyPageWithBackToForm() {
        MainActivity main = TestSupport.openForm();
        main.findViewById(R.id.til_data_privacy).performClick();
        WebViewActivity page = TestSupport.follow(main, WebViewActivity.class);
        WebView webView = page.findViewById(R.id.webView);
        assertEquals(Constants.URL_PRIVACY, shadowOf(webView).getLastLoadedUrl());
        assertEquals(page.getString(R.string.nav_privacy), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());

        // A page whose certificate cannot be checked is not loaded, even when the dialog's open button is tapped
        final String[] answer = new String[1];
        // Records which answer the web view client gives the handler.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        };
        // The client's error callback is called directly with an untrusted error and no
        // certificate, which opens the dialog whose negative button is then tapped.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler,
                new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, Constants.URL_PRIVACY));
        ((AlertDialog) TestSupport.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last answer given to the handler is cancel, so the page is not loaded.
        assertEquals("cancel", answer[0]);

        page.onBackPressed();
        // Back finishes the page, returning to the form beneath it.
        assertTrue(page.isFinishing());
    }

    @Test
    public void oldReportsAreMigratedOnceAtStart() {
        // commit writes synchronously, so the old data is in place before the form starts.
        oldPrefs().edit().putString("defects", OLD_REPORT).commit();
        MainActivity main = TestSupport.openForm();
        checkHistoryHasOldReport(main);

        // A second start still shows a single row, so the migration did not copy the report again.
        checkHistoryHasOldReport(TestSupport.openForm());
    }

    @Test
    public void brokenOldDataIsRetriedAtNextStart() {
        // Truncated JSON that cannot be parsed.
        oldPrefs().edit().putString("defects", "[{\"Nachricht\":").commit();
        MainActivity main = TestSupport.openForm();
        // A failed parse leaves the migration flag unset and the history empty.
        assertFalse(migrationDone());
        select(main, R.id.nav_history);
        assertEquals(0, ((ListView) main.findViewById(R.id.list)).getCount());

        // Once valid data is stored, the next start migrates it and sets the flag.
        oldPrefs().edit().putString("defects", OLD_REPORT).commit();
        checkHistoryHasOldReport(TestSupport.openForm());
        assertTrue(migrationDone());
    }

    private static void checkHistoryHasOldReport(MainActivity main) {
        select(main, R.id.nav_history);
        ListView list = main.findViewById(R.id.list);
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("Grünflächen", ((TextView) row.findViewById(R.id.txvTitle)).getText().toString());
        assertEquals("Bank kaputt", ((TextView) row.findViewById(R.id.txvMessage)).getText().toString());
        // Only the ending is compared, because the day and month part is reformatted from the old
        // "01.02.2020" form.
        assertTrue(((TextView) row.findViewById(R.id.txvDate)).getText().toString().endsWith("2020 um 10:30"));
    }

    /**
     * Selects a web entry, then checks the title, the URL the web view loaded last and the version
     * line. The line must be shown with "Version: 2.0", or hidden and empty.
     */
    private static void checkWebPage(MainActivity main, int item, int titleId, String url, boolean version) {
        select(main, item);
        assertEquals(main.getString(titleId), title(main));
        WebView webView = main.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        TextView txvVersion = main.findViewById(R.id.txvVersion);
        assertEquals(version, txvVersion.isShown());
        assertEquals(version ? "Version: 2.0" : "", txvVersion.getText().toString());
    }

    /** Opens the drawer with the toolbar's menu button and picks the entry, as a user does. */
    private static void select(MainActivity main, int item) {
        openDrawer(main);
        navView(main).getMenu().performIdentifierAction(item, 0);
        settle(main);
    }

    private static void openDrawer(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The drawer toggle is an ImageButton child of the toolbar; every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(main);
        // After the slide has run, the drawer must be fully open.
        assertTrue(drawer(main).isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide; Robolectric draws no frames, so its scroll step is driven here. */
    private static void settle(MainActivity main) {
        // 30 steps of 50 ms advance 1.5 s of looper time; computeScroll at each step moves the
        // slide forward.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer(main).computeScroll();
        }
    }

    private static String title(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static DrawerLayout drawer(MainActivity main) {
        return main.findViewById(R.id.drawer_layout);
    }

    private static NavigationView navView(MainActivity main) {
        return main.findViewById(R.id.nav_view);
    }

    private static SharedPreferences oldPrefs() {
        // Old reports live in the preferences file named by OLD_DATA_KEY, under the key "defects".
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.OLD_DATA_KEY, Context.MODE_PRIVATE);
    }

    private static boolean migrationDone() {
        // The flag uses DATA_MIGRATION_COMPLETED as both file name and key; it is false until set.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.DATA_MIGRATION_COMPLETED, Context.MODE_PRIVATE)
                .getBoolean(Constants.DATA_MIGRATION_COMPLETED, false);
    }
}
