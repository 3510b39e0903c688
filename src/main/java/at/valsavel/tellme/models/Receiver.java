/*
 * Realm-storable destination for reports with a title, email, numeric id and URL; like User, which
 * links to it, it is Serializable.
 */
package at.valsavel.tellme.models;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class Receiver implements RealmModel, Serializable {
    private String title;
    private String email;
    /**
     * Not annotated as a primary key, so Realm does not enforce uniqueness for it.
     */
    private int id;
    private String url;

    public Receiver() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
