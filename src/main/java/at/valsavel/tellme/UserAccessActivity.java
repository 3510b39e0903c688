/*
 * Entry screen where the user picks how to continue: the citizen button opens either the
 * authentication screen or the main screen, and the internal-usage button always opens the
 * authentication screen. Before the next activity starts, each button stores a static flag that
 * other code can read through isInternalUsage. Both static flags belong to the class, not to one
 * activity instance, so each click overwrites the value left by any earlier click.
 */
package at.valsavel.tellme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class UserAccessActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private Button buttonInternalUsage;
    private Button buttonCitizen;
    /**
     * Class-wide flag written by both button handlers; it stays null until one of them runs, so
     * unboxing isInternalUsage() before that throws a NullPointerException.
     */
    private static Boolean internalUsage;
    /**
     * Separate class-wide flag, written and read only through setInternal1 and isInternal1; it is
     * null until set.
     */
    private static Boolean internal1;
    private ImageView imageViewLogo;
    private ImageView imageViewFooter;
    private TextView textViewDescription;
    /**
     * Starts true; while true and the testing preference is off, the citizen button routes through
     * AuthActivity.
     */
    private Boolean showAuth = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it already applies when setContentView
        // inflates the layout.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useraccess);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.navigationdrawer_name));

        buttonCitizen = findViewById(R.id.btnCitizen);
        buttonInternalUsage = findViewById(R.id.btnInternalUsage);
        imageViewLogo = findViewById(R.id.imageViewLogo);
        imageViewFooter = findViewById(R.id.imageViewFooter);
        textViewDescription = findViewById(R.id.txvDescription);

        if("salzgitter".equals("luenen")) {
            showAuth = false;
            buttonInternalUsage.setVisibility(View.GONE);
            buttonCitizen.setTextColor(Color.WHITE);

            toolbar.setTitle("");
            // Logo height of 200dp converted to pixels
            float scale = getResources().getDisplayMetrics().density;
            int dpHeight =  (int) (200 * scale);
            imageViewLogo.getLayoutParams().height = dpHeight;
            imageViewLogo.requestLayout();

            imageViewFooter.setImageDrawable(null);
            textViewDescription.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
    }

    /**
     * Citizen path: reads the auth-check testing switch from the private preferences, which
     * defaults to false when the key is absent. Example: showAuth true and switch false opens
     * AuthActivity; switch true skips straight to MainActivity.
     */
    public void okButtonClicked(View view) {

        SharedPreferences preferences = getSharedPreferences(getString(R.string.PREFS_NAME), MODE_PRIVATE);
        boolean authCheckTesting = preferences.getBoolean(getString(R.string.USER_DEFAULTS_AUTH_CHECK_TESTING), false);
        Boolean internal = false;

        if (showAuth && !authCheckTesting) {
            Intent intent = new Intent(this, AuthActivity.class);
            // Both branches store false before starting the next screen, so that screen already
            // sees the flag set when it starts.
            UserAccessActivity.setInternalUsage(internal);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            UserAccessActivity.setInternalUsage(internal);
            startActivity(intent);
        }
    }

    /**
     * Internal path always goes through authentication and marks usage as internal before the
     * screen starts.
     */
    public void internalUsageButtonClicked(View view) {
        Intent intent = new Intent(this, AuthActivity.class);
        UserAccessActivity.setInternalUsage(true);
        startActivity(intent);
    }

    public static void setInternalUsage(Boolean newInternalUsage) {
        internalUsage = newInternalUsage;
    }
    public static Boolean isInternalUsage() {
        return internalUsage;
    }

    public static void setInternal1(Boolean newInternal1) {
        internal1 = newInternal1;
    }
    public static Boolean isInternal1() {
        return internal1;
    }

}
