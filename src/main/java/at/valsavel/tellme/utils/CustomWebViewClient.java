/*
 * Handles certificate errors in a WebView by hiding the page and asking the user through a dialog;
 * whichever button is pressed, the pending load is cancelled rather than continued.
 */
package at.valsavel.tellme.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import at.valsavel.tellme.R;

public class CustomWebViewClient extends WebViewClient {

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, SslError error) {
        // The view stays hidden until the negative button is pressed; the positive button cancels
        // but leaves it invisible.
        webView.setVisibility(View.INVISIBLE);

        final AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle(webView.getContext().getResources().getString(R.string.sslpinning_error_alert_title));
        builder.setMessage(webView.getContext().getResources().getString(R.string.sslpinning_error_alert_text));
        // Both buttons call handler.cancel(); only this one makes the WebView visible again.
        builder.setNegativeButton(webView.getContext().getResources().getString(R.string.sslpinning_error_alert_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
                webView.setVisibility(View.VISIBLE);
            }
        })

                .setPositiveButton(webView.getContext().getResources().getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });

        final AlertDialog dialog = builder.create();
        dialog.show();
    }
}
