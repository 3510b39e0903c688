/*
 * Robolectric tests that drive the launcher screens as a user would: selection buttons that open
 * the report form or a browser page, the citizen and internal-use buttons, and the auth screen
 * that sends a code to the test server inherited from AppTestBase. Each flow builds an activity,
 * clicks a view, then checks the intent that the activity queued, and builds the next screen from
 * it. The tests also read the static internal-usage flags of UserAccessActivity and the app's
 * shared preferences, which record whether auth succeeded.
 */
package at.valsavel.tellme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


public class StartScreensTest extends AppTestBase {
    @Test
    public void selectionButtonsOpenFormAndWebPages() {
        SelectionActivity selection = Robolectric.buildActivity(SelectionActivity.class).setup().get();
        selection.findViewById(R.id.btnReportApp).performClick();
        // The helper fails unless the queued intent targets MainActivity, so the report button
        // must lead straight to the form.
        TestSupport.follow(selection, MainActivity.class);

        selection.findViewById(R.id.btnMoreInformation).performClick();
        // Each click is checked before the next one because getNextStartedActivity removes the
        // intent it returns.
        assertBrowser(selection, "https://www.city.example/environment/cleanliness");
        selection.findViewById(R.id.btnOther).performClick();
        assertBrowser(selection, "https://www.city.example/forms/report-issue");
    }

    @Test
    public void userAccessButtonsOpenAuthForCitizensAndInternalUsers() {
        AuthActivity citizen = openAuth(R.id.btnCitizen);
        // The pressed button sets this static flag, and only internal use shows the radio group
        // for choosing a unit.
        assertFalse(UserAccessActivity.isInternalUsage());
        assertEquals(View.GONE, citizen.findViewById(R.id.rg_choose_internal).getVisibility());

        AuthActivity internal = openAuth(R.id.btnInternalUsage);
        assertTrue(UserAccessActivity.isInternalUsage());
        assertEquals(View.VISIBLE, internal.findViewById(R.id.rg_choose_internal).getVisibility());
    }

    @Test
    public void testingPreferenceSkipsAuthForCitizensOnly() {
        // commit writes the testing flag synchronously, so it is stored before the access screen
        // below is built.
        prefs().edit().putBoolean(context().getString(R.string.USER_DEFAULTS_AUTH_CHECK_TESTING), true).commit();
        UserAccessActivity access = Robolectric.buildActivity(UserAccessActivity.class).setup().get();
        access.findViewById(R.id.btnCitizen).performClick();
        // With the testing flag set, citizens skip AuthActivity, but internal users below still
        // have to enter a code.
        TestSupport.follow(access, MainActivity.class);
        assertFalse(UserAccessActivity.isInternalUsage());

        access.findViewById(R.id.btnInternalUsage).performClick();
        assertEquals(AuthActivity.class.getName(),
                shadowOf(access).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registeredCodeOpensMainAndRemembersUnit() {
        server.registerAuthCode("SZ-4711");
        AuthActivity auth = openAuth(R.id.btnInternalUsage);
        ((RadioButton) auth.findViewById(R.id.rbtn_internal_2)).setChecked(true);
        TestSupport.type(auth, R.id.et_code, "SZ-4711");
        auth.findViewById(R.id.btn_send).performClick();

        // The server answers on another thread; peek leaves the intent queued, so the next line
        // can still take it.
        TestSupport.waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isFinishing());
        // A successful code stores this flag as true; the refused-code test checks that the key is
        // never written.
        assertTrue(prefs().getBoolean(context().getString(R.string.USER_DEFAULTS_AUTH_CHECK), false));
        assertEquals(Boolean.FALSE, UserAccessActivity.isInternal1());
    }

    @Test
    public void unknownCodeIsRefused() {
        AuthActivity auth = openAuth(R.id.btnCitizen);
        TestSupport.type(auth, R.id.et_code, "1234");
        auth.findViewById(R.id.btn_send).performClick();
        // The spinner shows at once after the click and hides again when the refusal dialog
        // appears.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.progress_bar).getVisibility());

        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(auth.getString(R.string.unknown_auth_token), TestSupport.dialogMessage());
        assertEquals(View.GONE, auth.findViewById(R.id.progress_bar).getVisibility());
        assertNull(shadowOf(auth).getNextStartedActivity());
        assertFalse(auth.isFinishing());
        assertFalse(prefs().contains(context().getString(R.string.USER_DEFAULTS_AUTH_CHECK)));
    }

    @Test
    public void emptyOrBlankCodeShowsFieldError() {
        AuthActivity auth = openAuth(R.id.btnCitizen);
        EditText code = auth.findViewById(R.id.et_code);
        // Empty and whitespace-only codes are both rejected; clearing the error first proves that
        // each click set it again.
        for (String text : new String[] {"", "   "}) {
            code.setError(null);
            code.setText(text);
            auth.findViewById(R.id.btn_send).performClick();
            // Runs any posted work, so a request started by mistake would show up in the checks
            // below.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(auth.getString(R.string.form_error_mandatory), String.valueOf(code.getError()));
        }
        assertEquals(View.GONE, auth.findViewById(R.id.progress_bar).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    /**
     * Goes through UserAccessActivity so the static usage flag is set as in a real launch.
     */
    private static AuthActivity openAuth(int buttonId) {
        UserAccessActivity access = Robolectric.buildActivity(UserAccessActivity.class).setup().get();
        access.findViewById(buttonId).performClick();
        return TestSupport.follow(access, AuthActivity.class);
    }

    private static void assertBrowser(Activity from, String url) {
        // Consumes the queued intent and expects ACTION_VIEW with exactly this URI.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // The same preferences file the app uses, named by the PREFS_NAME string resource.
        return context().getSharedPreferences(context().getString(R.string.PREFS_NAME), Context.MODE_PRIVATE);
    }
}
