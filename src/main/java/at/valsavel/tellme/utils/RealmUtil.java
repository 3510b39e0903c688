/*
 * Builds a fresh default Realm configuration on every call and opens the Realm it describes.
 */
package at.valsavel.tellme.utils;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmUtil {

    public static Realm getInstance(Context context) {
        RealmConfiguration config = new RealmConfiguration.Builder().build();

        return Realm.getInstance(config);
    }
}
