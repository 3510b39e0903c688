/*
 * Converts reports stored as a JSON array in legacy shared preferences into Realm History records.
 * loadData checks a completion flag, calls doMigration, and stores the flag only when it returns
 * true, so a failed run is retried on the next call. doMigration shows a progress dialog, maps
 * each JSON object onto a History with an attached User, GPS fields and image paths, and inserts
 * it unless a History with the same id is stored. The dialog is kept in a static field so loadData
 * can dismiss it after the run.
 */
package at.valsavel.tellme.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import at.valsavel.tellme.R;
import at.valsavel.tellme.models.History;
import at.valsavel.tellme.models.StringImagePath;
import at.valsavel.tellme.models.User;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* This class migrates old reports to new data format.
* */
public class DataMigrationUtil {

    /**
     * Pattern the legacy date text must match once its " um " separator has been replaced by a
     * single space.
     */
    private static final String dateFormat = "dd.MM.yyyy HH:mm";

    /**
     * Set by doMigration only when legacy data is non-empty and parses as a JSON array; loadData
     * dismisses it after the run, whether the run succeeded or not.
     */
    private static ProgressDialog progressDialog;

    /**
     * Migrate old reports if migration was not executed before
     *
     * @param context context
     */
    public static void loadData(Context context) {
        // The same constant names both the preferences file and the boolean key stored in it.
        SharedPreferences sharedPref = context.getSharedPreferences(Constants.DATA_MIGRATION_COMPLETED, Context.MODE_PRIVATE);
        if (!sharedPref.getBoolean(Constants.DATA_MIGRATION_COMPLETED, false)) {
            if (doMigration(context)) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean(Constants.DATA_MIGRATION_COMPLETED, true);
                // commit writes synchronously, so the flag is persisted before loadData goes on.
                editor.commit();
            }

            // Runs after a failed migration too, so the dialog is closed even when the flag stays
            // unset.
            if (progressDialog != null) {
                ProgressDialogUtil.stopProgressDialog(progressDialog);
            }
        }
    }

    /**
     * Migrate report data from old format to new format
     *
     * @param context context
     * @return true if the migration succeeded or there was nothing to migrate
     */
    private static boolean doMigration(Context context) {
        SharedPreferences oldPrefs = context.getSharedPreferences(Constants.OLD_DATA_KEY, Context.MODE_PRIVATE);
        Log.d("AGY_Vendor", "data migration started");

        try {
            // A missing key yields the empty string, which is treated as nothing to migrate and
            // still counts as success.
            String oldData = oldPrefs.getString("defects", "");
            if (!oldData.isEmpty()) {
                Date date;
                // Malformed JSON throws here and lands in the outer catch, returning false before
                // any dialog is shown.
                JSONArray jsonArray = new JSONArray(oldData);
                progressDialog = ProgressDialogUtil.startProgressDialog(context, context.getString(R.string.alert_message_migration));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);

                    History data = new History();

                    // Defaults to the current time; it stays so when the record has no date or its
                    // text fails to parse, and the same value is later given to the User.
                    date = new Date();


                    if (json.has("Receiver_Name")) {
                        data.setReceiver(json.getString("Receiver_Name"));
                    }

                    if (json.has("Nachricht")) {
                        data.setDetails(json.getString("Nachricht"));
                    }

                    if (json.has("Datum")) {
                        // Removing the word between day and time makes the text fit the
                        // day.month.year hour:minute pattern in dateFormat.
                        String oldDate = json.getString("Datum")
                                .replace(" um ", " ");

                        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                        try {
                            date = sdf.parse(oldDate);
                        } catch (ParseException e) {
                            Log.d("AGY_Vendor", "data parsing failed: ");
                            e.printStackTrace();
                        }

                        data.setDate(date);
                    }

                    // --- User
                    User user = new User();

                    if (json.has("Vorname")) {
                        user.setFirstName(json.getString("Vorname"));
                    }
                    if (json.has("Name")) {
                        user.setLastName(json.getString("Name"));
                    }
                    if (json.has("Straße")) {
                        user.setStreet(json.getString("Straße"));
                    }
                    if (json.has("Nr.")) {
                        user.setNumber(json.getString("Nr."));
                    }
                    if (json.has("PLZ")) {
                        user.setZip(json.getString("PLZ"));
                    }
                    if (json.has("Ort")) {
                        user.setCity(json.getString("Ort"));
                    }
                    if (json.has("Telefonnr.")) {
                        user.setPhone(json.getString("Telefonnr."));
                    }
                    if (json.has("E-Mail")) {
                        user.setEmail(json.getString("E-Mail"));
                    }

                    user.setHistoryReference(true);
                    user.setDate(date);

                    data.setUser(user);

                    // --- GPS
                    if (json.has("Latitude")) {
                        // JSON numbers are read as double and narrowed to float.
                        data.setPositionLat((float) json.getDouble("Latitude"));
                    }
                    if (json.has("Longitude")) {
                        data.setPositionLng((float) json.getDouble("Longitude"));
                    }
                    if (json.has("locationInfo")) {
                        data.setLocationInfo(json.getString("locationInfo"));
                    }

                    if (json.has("image_name")) {
                        // The value is a list rendered as text: "[a.jpg, b.jpg]" becomes
                        // "a.jpg,b.jpg" and splits into two names. An empty list "[]" leaves one
                        // empty name, which still produces a path.
                        String jsonImages = json.getString("image_name").replace("[", "").replace("]", "").replace(" ", "");
                        ArrayList<String> imagesName = new ArrayList<>(Arrays.asList(jsonImages.split(",")));

                        RealmList<StringImagePath> imagePaths = new RealmList<>();
                        String path;

                        for (int k = 0; k < imagesName.size(); k++) {
                            // Each name is resolved inside the migration folder on external
                            // storage; no check is made that the file exists.
                            path = Environment.getExternalStorageDirectory().getPath() + "/" + Constants.TMP_DIRECTORY_IMAGE_MIGRATION + "/" + imagesName.get(k);

                            StringImagePath savedImage = new StringImagePath();
                            savedImage.setPath(path);

                            imagePaths.add(savedImage);
                        }

                        data.setImagePaths(imagePaths);
                    }

                    // Fetched for each record, and each insert runs in its own transaction, so
                    // records committed before a later exception stay in Realm even though the run
                    // returns false.
                    Realm realm = RealmUtil.getInstance(context);

                    // Insertion is skipped when a History with this id is already stored.
                    RealmResults<History> historyDuplicate = realm.where(History.class).equalTo("id", data.getId()).findAll();

                    if (historyDuplicate.size() == 0) {
                        realm.beginTransaction();
                        realm.copyToRealm(data);
                        realm.commitTransaction();
                    }
                }

                Log.d("AGY_Vendor", "data migration successful");
                return true;
            } else {
                Log.d("AGY_Vendor", "no data to migrate");
                return true;
            }
        } catch (Exception e) {
            Log.d("AGY_Vendor", "data migration failed: ");
            e.printStackTrace();

            return false;
        }
    }
}
