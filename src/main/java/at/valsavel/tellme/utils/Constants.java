/*
 * Holds app-wide constants as implicit static final interface fields. The four URL fields are
 * computed by LanguageUtil once, when this interface is first initialized, so they keep the locale
 * and flavor of that moment for the rest of the process.
 */
package at.valsavel.tellme.utils;

/**
 * Defines application constants
 */
public interface Constants {
    String API_BASE_URL = "https://api.app.vendor.example/";

    // ---- Intent Request Codes
    int INTENT_IMAGE_PICKER = 100;
    int INTENT_CHOOSE_RECEIVER = 101;
    int INTENT_ADD_GPS = 102;
    int INTENT_DETAIL_VIEW = 103;
    int INTENT_CHOOSE_TIME = 104;
    int INTENT_CHOOSE_AMOUNT = 105;
    // ---- Request Permissions
    int REQUEST_STORE_IMAGE = 200;
    int REQUEST_READ_IMAGE = 201;

    // ---- Intent Extra Keys
    String EXTRA_HISTORY_ID = "at.valsavel.tellme.historyDate";

    /**
     * DataMigrationUtil uses this one value both as the preferences file name and as the boolean
     * key inside it.
     */
    String DATA_MIGRATION_COMPLETED = "at.valsavel.tellme.data_migration_v2_0";
    String OLD_DATA_KEY = "OLBISOFT";
    String TMP_DIRECTORY_IMAGE_MIGRATION = "melde_app_tellme";

    String URL_IMPRINT = LanguageUtil.getUrlImprint();
    String URL_PRIVACY = LanguageUtil.getUrlPrivacy();
    String URL_ABOUT = LanguageUtil.getUrlAbout();
    String URL_ACCESSIBILITY = LanguageUtil.getUrlAccessibility();
}
