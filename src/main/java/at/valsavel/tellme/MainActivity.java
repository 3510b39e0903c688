/*
 * Hosts the main screen: a toolbar, a navigation drawer and one content frame whose fragment is
 * swapped as drawer items are chosen. onCreate sets the theme before the base setup, initialises
 * Realm and runs the data migration, then shows the message form as the default content.
 * onNavigationItemSelected replaces the frame's fragment and sets the toolbar title, except for
 * the rate item, which opens a store listing instead. Storage permission answers are passed back
 * to the message form, which is found by the tag it was added with, so that tag must stay the same
 * in both places.
 */
package at.valsavel.tellme;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import at.valsavel.tellme.history.HistoryFragment;
import at.valsavel.tellme.message.MessageFragment;
import at.valsavel.tellme.utils.Constants;
import at.valsavel.tellme.utils.DataMigrationUtil;

import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MessageFragment.OnFragmentInteractionListener {

    /**
     * Tags let the fragment manager find a fragment that is on screen later;
     * onRequestPermissionsResult looks up MESSAGE_TAG.
     */
    private final static String MESSAGE_TAG="Tag_Message_Fragment";
    private final static String HISTORY_TAG="Tag_History_Fragment";
    private final static String IMPRINT_TAG="Tag_Imprint_Fragment";
    private final static String PRIVACY_TAG="Tag_Privacy_Fragment";
    private final static String ACCESSIBILITY_TAG="Tag_Acessibility_Fragment";
    private final static String ABOUT_TAG="Tag_About_Fragment";

    /**
     * Page codes passed to WebViewFragment.newInstance to choose which page it shows.
     */
    public static final int IMPRINT=0;
    public static final int ABOUT=1;
    public static final int PRIVACY=2;
    public static final int ACCESSIBILITY=3;

    /**
     * Assigned in onCreate; navigation and permission callbacks rely on it already being set.
     */
    private FragmentManager fragmentManager;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        if("democity".equals("sservice")){
            SharedPreferences settings = getSharedPreferences(getString(R.string.PREFS_NAME), MODE_PRIVATE);
            Boolean firstAuthPassed = settings.getBoolean(getString(R.string.USER_DEFAULTS_AUTH_CHECK), false);

            if(firstAuthPassed==false){
                Intent i = new Intent(this, AuthActivity.class);
                startActivity(i);
                finish();
            }
        }

        // The theme is set before super.onCreate so it applies when the window and views are
        // created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.form_title));
        setSupportActionBar(toolbar);

        // Realm is initialised before DataMigrationUtil.loadData and before any fragment can reach
        // the database.
        Realm.init(this);//init DB

        DataMigrationUtil.loadData(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        //add listener for keyboard hiding on drawer state changes
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close){
            // Any change in drawer state hides the soft keyboard so it does not stay open over the
            // drawer; getCurrentFocus is checked because no view may hold focus.
            @Override
            public void onDrawerStateChanged(int newState) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(  getCurrentFocus()!=null)imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        };

        // The toggle also draws the drawer icon in the toolbar; syncState matches that icon to
        // whether the drawer is open or closed right now.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The About item is hidden from the menu, although onNavigationItemSelected still handles
        // its id.
        MenuItem menuItemAbout = navigationView.getMenu().findItem(R.id.nav_about);
        menuItemAbout.setVisible(false);

        //set default fragment to message form
        navigationView.getMenu().getItem(0).setChecked(true);
        // The message form is added with replace, so the frame holds a single fragment under
        // MESSAGE_TAG.
        fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.nav_contentframe, MessageFragment.createWithListener(this), MESSAGE_TAG);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; only when the drawer is closed does the default back
        // handling run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        //Open form
        String title="";
        String tag="";
        Fragment fragment=null;

        // A transaction is begun for every item but committed only when a fragment was chosen, so
        // for the rate item it is simply dropped.
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();

        switch (id) {
            case R.id.nav_message:
                fragment=MessageFragment.createWithListener(this);
                title = getString(R.string.form_title);
                tag=MESSAGE_TAG;
                break;

            case R.id.nav_rate: {
                final String appPackageName = getPackageName();
                try {
                    // The market: scheme targets an installed store app; when no activity can
                    // handle it, ActivityNotFoundException leads to the store's web page opening
                    // in a browser instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            }

            case R.id.nav_history:
                fragment=new HistoryFragment();
                title = getString(R.string.history_title);
                tag=HISTORY_TAG;
                break;

            case R.id.nav_imprint:
                fragment=WebViewFragment.newInstance(IMPRINT);
                title = getString(R.string.imprint_title);
                tag=IMPRINT_TAG;
                break;

            case R.id.nav_privacy:
                fragment=WebViewFragment.newInstance(PRIVACY);
                title = getString(R.string.nav_privacy);
                tag=IMPRINT_TAG;
                break;

            case R.id.nav_about:
                fragment=WebViewFragment.newInstance(ABOUT);
                title = getString(R.string.about_title);
                tag=ABOUT_TAG;
                break;

            case R.id.nav_accessibility:
                fragment=WebViewFragment.newInstance(ACCESSIBILITY);
                title = getString(R.string.nav_accessibility);
                tag=ACCESSIBILITY_TAG;
                break;
        }

        // fragment stays null for the rate item and for any id not matched by the switch, so the
        // content frame is left as it was.
        if(fragment!=null){
            fragmentTransaction.replace(R.id.nav_contentframe, fragment, tag);
            fragmentTransaction.commit();
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Rate keeps the current title because the content did not change; an id the switch does
        // not match still gets here with title "" and clears the toolbar title.
        if(id!=R.id.nav_rate){
            toolbar.setTitle(title);
        }
        // Returning true shows the item as selected in the drawer.
        return true;
    }

    @Override
    public void openPrivacyWebView() {
        Intent i = new Intent(this, WebViewActivity.class);
        startActivity(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry of permissions is compared, so each request is expected to ask for
        // one permission.
        switch (requestCode) {
            case Constants.REQUEST_STORE_IMAGE: {//Permission for Camera

                // The message form is found by MESSAGE_TAG and cast, so it must be the fragment on
                // screen when the answer arrives; its image intent is started after the write
                // request whatever the grant result.
                if(permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    }
                    ((MessageFragment) fragmentManager.findFragmentByTag(MESSAGE_TAG)).startImageIntent();
                }
                break;
            }

            case Constants.REQUEST_READ_IMAGE: {//Permission for gallery

                if(permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    // Only a denial acts on the read request: the last image added to the form is
                    // removed, since it cannot be read.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED){

                        //Remove the last image

                        ((MessageFragment) fragmentManager.findFragmentByTag(MESSAGE_TAG)).removeLastImage();
                    }
                }
                break;
            }
        }
    }

    /**
     * The fragment listener requires this method; it does nothing here.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }
}
