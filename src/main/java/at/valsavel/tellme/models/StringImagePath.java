/*
 * Realm row wrapping one image path string, so History can keep its paths in a RealmList.
 */
package at.valsavel.tellme.models;

import io.realm.RealmObject;

public class StringImagePath extends RealmObject {
    String path;

    public StringImagePath() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
