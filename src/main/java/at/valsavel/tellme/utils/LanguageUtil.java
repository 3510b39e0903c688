/*
 * Derives language-dependent values from the device's default locale and the build flavor. Only
 * the "arnsberg" flavor switches to English: it gets an "en" request parameter and "_EN" page URLs
 * whenever the locale language is not German; every other flavor always gets the German values.
 */
package at.valsavel.tellme.utils;

import android.util.Log;

import java.util.Locale;

import at.valsavel.tellme.BuildConfig;

public class LanguageUtil {

    public static String getLanguageCode() {
        // Falls back to the empty string, which never equals "de", so an unknown language is
        // treated as non-German.
        String langCode = "";
        if (Locale.getDefault() != null && Locale.getDefault().getLanguage() != null) {
            langCode = Locale.getDefault().getLanguage();
        }
        return langCode;
    }

    public static String getLanguageGetParameter() {
        Log.d("AGENCY", "langCode: " + getLanguageCode().toLowerCase());
        String param = "de";
        if (BuildConfig.FLAVOR.toLowerCase().equals("arnsberg")) {
            if (getLanguageCode().toLowerCase().equals("de")) {
                param = "de";
            } else {
                param = "en";
            }
        }
        return param;
    }

    public static String getUrlPrivacy() {
        String url = "https://info.app.vendor.example/Datenschutz_Salzgitter.html";

        if (!getLanguageCode().toLowerCase().equals("de")) {
            if (BuildConfig.FLAVOR.toLowerCase().equals("arnsberg")) {
                url = setEnStringToURL("https://info.app.vendor.example/Datenschutz_Salzgitter.html");
            }
        }
        return url;
    }

    public static String getUrlAbout() {
        Log.d("AGENCY", "FLAVOR: " + BuildConfig.FLAVOR.toLowerCase());
        String url = "https://info.app.vendor.example/Ueber_tellme_Maengel.html";

        if (!getLanguageCode().toLowerCase().equals("de")) {
            if (BuildConfig.FLAVOR.toLowerCase().equals("arnsberg")) {
                url = setEnStringToURL("https://info.app.vendor.example/Ueber_tellme_Maengel.html");
            }
        }
        return url;
    }

    /**
     * Returns the empty string for every flavor and locale; the log line is its only other effect.
     */
    public static String getUrlAccessibility() {
        Log.d("AGENCY", "FLAVOR: " + BuildConfig.FLAVOR.toLowerCase());
        return "";
    }

    public static String getUrlImprint() {
        String url = "https://info.app.vendor.example/Impressum_Salzgitter.html";
        if (!getLanguageCode().toLowerCase().equals("de")) {
            if (BuildConfig.FLAVOR.toLowerCase().equals("arnsberg")) {
                url = setEnStringToURL("https://info.app.vendor.example/Impressum_Salzgitter.html");
            }
        }
        return url;
    }

    // Inserts "_EN" before the ".html" suffix
    public static String setEnStringToURL(String url) {
        // The offset is length minus 5, the length of ".html": "X.html" (6 characters) gets "_EN"
        // at index 1, giving "X_EN.html". A string shorter than 5 characters makes insert throw
        // StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder(url);
        sb.insert(sb.length() - 5 , "_EN");
        return sb.toString();
    }

    public static boolean languageIsGerman() {
        return getLanguageCode().toLowerCase().equals("de");
    }
}
