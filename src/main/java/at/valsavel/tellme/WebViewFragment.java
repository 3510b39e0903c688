/*
 * Fragment that shows one of several web pages in a WebView, chosen by an int type passed in
 * through newInstance. The type is stored in the arguments bundle, which the system keeps when it
 * re-creates the fragment, and onCreateView reads it back to pick the URL. For the imprint and
 * privacy pages it also fills a version line from the installed package's version name.
 */
package at.valsavel.tellme;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import at.valsavel.tellme.utils.Constants;
import at.valsavel.tellme.utils.CustomWebViewClient;

public class WebViewFragment extends Fragment {

    /**
     * Key under which newInstance stores the page type in the arguments bundle.
     */
    private static String TYPE = "type";

    /**
     * Use this factory rather than the constructor, because onCreateView reads the type from
     * getArguments() and fails if no arguments were set.
     */
    public static final WebViewFragment newInstance(int type) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        webViewFragment.setArguments(bundle);

        return webViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);

        WebView webView = rootView.findViewById(R.id.webView);
        // The custom client is set before loadUrl so that it also handles the first page load.
        webView.setWebViewClient(new CustomWebViewClient());

        // IMPRINT loads the imprint, PRIVACY the privacy page and ACCESSIBILITY the accessibility
        // page. Any other value, including ABOUT, falls back to the about page. Only the imprint
        // and privacy pages show the version line.
        if(getArguments().getInt(TYPE) == MainActivity.IMPRINT) {
            webView.loadUrl(Constants.URL_IMPRINT);
            TextView txvVersion = rootView.findViewById(R.id.txvVersion);

            // Example: a version name of 2.1 gives the version label followed by ": 2.1". If the
            // package lookup throws, the stack trace is printed and the version view keeps the
            // visibility set in the layout.
            try {
                // A flags value of 0 asks only for basic package information, which already
                // includes versionName.
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                String version = pInfo.versionName;
                txvVersion.setText(getString(R.string.version) + ": " + version);
                txvVersion.setVisibility(View.VISIBLE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (getArguments().getInt(TYPE) == MainActivity.PRIVACY) {
            webView.loadUrl(Constants.URL_PRIVACY);
            TextView txvVersion = rootView.findViewById(R.id.txvVersion);

            try {
                PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                String version = pInfo.versionName;
                txvVersion.setText(getString(R.string.version) + ": " + version);
                txvVersion.setVisibility(View.VISIBLE);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (getArguments().getInt(TYPE) == MainActivity.ACCESSIBILITY) {
            webView.loadUrl(Constants.URL_ACCESSIBILITY);
        } else {
            webView.loadUrl(Constants.URL_ABOUT);
        }

        return rootView;
    }

}
