/*
 * Start screen with three buttons whose click handlers are bound from the layout: one opens
 * MainActivity to file a report, and the other two open fixed web pages in a browser through
 * ACTION_VIEW.
 */
package at.valsavel.tellme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SelectionActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private ImageView imageViewLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the layout is inflated with it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
    }

    /**
     * A public method taking one View is the form a layout onClick handler needs; this activity is
     * not finished, so Back from MainActivity returns here.
     */
    public void reportAppButtonClicked(View view) {

        Intent i=new Intent(this, MainActivity.class);
        startActivity(i);
    }

    public void moreInformationButtonClicked(View view) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.city.example/environment/cleanliness"));
        startActivity(browserIntent);
    }

    public void otherButtonClicked(View view) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.city.example/forms/report-issue"));
        startActivity(browserIntent);
    }
}
