package at.valsavel.tellme;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import at.valsavel.tellme.utils.Constants;
import at.valsavel.tellme.utils.CustomWebViewClient;

/**
 * Shows the privacy page on its own screen, opened from the message form.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.nav_privacy));
        setSupportActionBar(toolbar);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.loadUrl(Constants.URL_PRIVACY);
    }
}
