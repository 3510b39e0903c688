/*
 * Realm-persisted record of one sent report: its date, text, receiver, the sender's User, a map
 * position, stored image paths and three free-text internal fields. Its primary key is never set
 * directly; it is derived from date and details once both are set. Every change to the key is
 * copied onto the linked User, so both rows carry one id. Equality and hashing use the same two
 * fields. The class also formats the date and builds a postal address from the User.
 */
package at.valsavel.tellme.models;

import android.text.format.DateFormat;

import com.google.android.gms.maps.model.LatLng;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class History extends RealmObject implements Serializable {
    /**
     * Derived key, see setDate and setDetails; it stays 0 until both are set.
     */
    @PrimaryKey
    private int id;
    private Date date;
    private String details;
    private String receiver;
    private User user;
    private Float positionLat;
    private Float positionLng;
    private RealmList<StringImagePath> imagePaths;
    private String locationInfo;
    private String internalTime;
    private String internalAmount;
    private String internalAdditional;

    public History() {
    }

    @Override
    public boolean equals(Object o) {
        // Compares only date and details.
        if (!(o instanceof History)) {
            return false;
        }
        History history = (History) o;
        return Objects.equals(this.getDate(), history.getDate()) && Objects.equals(this.getDetails(), history.getDetails());
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal records always get equal hash
        // codes.
        return Objects.hash(getDate(), getDetails());
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
        if (getDetails() != null) {
            // Whichever of setDate and setDetails runs second builds the key, and each later call
            // rebuilds it; the int sum wraps on overflow. For example, a date hashing to 1000 plus
            // details "a" (hash 97) gives id 1097. The date must not be null here.
            this.id = date.hashCode() + getDetails().hashCode();
            setId(id);
        }
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
        if (getDate() != null) {
            this.id = getDate().hashCode() + details.hashCode();
            setId(id);
        }
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        // Copies the current id onto the new user unless it is -1; a record whose key is not
        // derived yet passes its default 0. The user must not be null.
        if (this.id != -1) {
            user.setId(this.id);
        }
    }

    public String getDateString() {
        // Formats as day, full month name in the device locale and four-digit year; the date must
        // be set.
        return DateFormat.format("dd. MMMM yyyy", date).toString();
    }

    public String getTimeString() {
        return DateFormat.format("HH:mm", date).toString();
    }

    public Float getPositionLat() {
        return this.positionLat;
    }

    public void setPositionLat(Float positionLat) {
        this.positionLat = positionLat;
    }

    public Float getPositionLng() {
        return positionLng;
    }

    public void setPositionLng(Float positionLng) {
        this.positionLng = positionLng;
    }

    public LatLng getPosition() {
        // Both coordinates must be set, because the Floats are unboxed and widened to double.
        return new LatLng(this.positionLat, this.positionLng);
    }

    public RealmList<StringImagePath> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(RealmList<StringImagePath> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setImages(List<MessageImage> messageImages) {
        // Replaces any previous list with a new list holding each image file's absolute path, in
        // input order.
        this.imagePaths = new RealmList<>();
        for (MessageImage messageImage : messageImages) {
            StringImagePath imagePath = new StringImagePath();
            imagePath.setPath(messageImage.getFile().getAbsolutePath());
            this.imagePaths.add(imagePath);
        }
    }

    private String getAddressLine1() {
        // Requires a linked user. A null or empty street drops the whole line, even when a house
        // number is set.
        String street = this.user.getStreet();
        if (street == null || street.isEmpty()) {
            return null;
        }
        String number = this.user.getNumber();
        if (number == null) {
            return street;
        }
        return street + " " + number;
    }

    private String getAddressLine2() {
        String zip = this.user.getZip();
        String city = this.user.getCity();

        // Cases: zip and city give "1010 Wien", city alone gives the city, zip alone gives "PLZ:
        // 1010", and neither gives null.
        if (city == null || city.isEmpty()) {
            if (zip == null || zip.isEmpty()) {
                return null;
            }
            return "PLZ: " + zip;
        }
        if (zip == null || zip.isEmpty()) {
            return city;
        }
        return zip + " " + city;
    }

    public String getAddress() {
        String line1 = getAddressLine1();
        String line2 = getAddressLine2();
        // Joins the lines with a newline and skips a missing one; street "Main", number "5", zip
        // "1010" and city "Wien" yield "Main 5\n1010 Wien". Returns null when both lines are
        // missing.
        if (line1 == null) {
            return line2;
        }
        if (line2 == null) {
            return line1;
        }
        return line1 + "\n" + line2;
    }

    private void setId(int id) {
        this.id = id;
        // Keeps the linked user's primary key equal to this record's key.
        if (getUser() != null) {
            this.user.setId(id);
        }
    }

    public int getId() {
        return this.id;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public String getInternalTime() {
        return this.internalTime;
    }

    public void setInternalTime(String internalTime) {
        this.internalTime = internalTime;
    }

    public String getInternalAmount() {
        return this.internalAmount;
    }

    public void setInternalAmount(String internalAmount) {
        this.internalAmount = internalAmount;
    }

    public String getInternalAdditional() {
        return this.internalAdditional;
    }

    public void setInternalAdditional(String internalAdditional) {
        this.internalAdditional = internalAdditional;
    }
}
