/*
 * Collects one outgoing report's sender and content fields and mirrors each into a map of
 * plain-text OkHttp request bodies keyed by field name. Every setter stores the value and then
 * updates the map. A non-null value replaces the entry and a null removes it, so the map holds the
 * latest non-null values. The constructor seeds the contact fields from a User; the other fields
 * enter the map only once their setter is called.
 */
package at.valsavel.tellme.models;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Message {
    private Map<String, RequestBody> fieldMap = new HashMap<>();

    private String city;

    private String email;
    private String firstname;
    private String lastname;
    private String latitude;
    private String locationInfo;
    private String longitude;
    private String message;
    private String number;
    private String phone;
    /**
     * The booleans default to false, but they appear in the map only after their setter runs, and
     * then as "true" or "false".
     */
    private boolean sendCopyToSender;
    private boolean emailFeedback;
    private String street;
    private String zip;
    private String internalTime;
    private String internalAmount;
    private String internalAdditional;
    private String additionalSubject;

    /**
     * Copies eight contact fields through the setters so each also lands in the map; a null user
     * field leaves its key absent. The user must not be null.
     */
    public Message(User user) {
        this.setLastname(user.getLastName());
        this.setFirstname(user.getFirstName());
        this.setStreet(user.getStreet());
        this.setNumber(user.getNumber());
        this.setZip(user.getZip());
        this.setCity(user.getCity());
        this.setPhone(user.getPhone());
        this.setEmail(user.getEmail());
    }

    public boolean isEmailFeedback() {
        return emailFeedback;
    }

    public void setEmailFeedback(boolean emailFeedback) {
        this.emailFeedback = emailFeedback;
        fillMap("emailFeedback", Boolean.toString(emailFeedback));
    }

    public boolean isSendCopyToSender() {
        return sendCopyToSender;
    }

    public void setSendCopyToSender(boolean sendCopyToSender) {
        this.sendCopyToSender = sendCopyToSender;
        fillMap("sendCopyToSender", Boolean.toString(sendCopyToSender));
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        fillMap("city", city);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        fillMap("email", email);
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
        fillMap("firstname", firstname);
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
        fillMap("lastname", lastname);
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
        // Coordinates arrive as strings, so their formatting and precision are whatever the caller
        // passes.
        fillMap("latitude", latitude);
    }

    public String getLocationInfo() {
        return this.locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
        // The map key is all lowercase, unlike the field name.
        fillMap("locationinfo", locationInfo);
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
        fillMap("longitude", longitude);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        fillMap("message", message);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
        fillMap("number", number);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        fillMap("phone", phone);
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
        fillMap("street", street);
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
        fillMap("zip", zip);
    }

    /**
     * @return the fieldMap used for messages
     */
    public Map<String, RequestBody> getFieldMap() {
        // Returns the live map itself, so later setter calls change what a caller already holds,
        // and a caller's edits affect this message.
        return fieldMap;
    }

    private void fillMap(String name, String value) {
        if (value != null) {
            // MediaType.parse gives text/plain with no charset, so OkHttp encodes the string as
            // UTF-8. Putting an existing key overwrites its body.
            fieldMap.put(name, RequestBody.create(MediaType.parse("text/plain"), value));
        } else {
            // Clearing a field with null must drop its entry, otherwise the map would keep the
            // previous value.
            fieldMap.remove(name);
        }
    }

    public String getInternalTime() {
        return this.internalTime;
    }

    public void setInternalTime(String internalTime) {
        this.internalTime = internalTime;
        fillMap("internalTime", internalTime);
    }

    public String getInternalAmount() {
        return this.internalAmount;
    }

    public void setInternalAmount(String internalAmount) {
        this.internalAmount = internalAmount;
        fillMap("internalAmount", internalAmount);
    }

    public String getInternalAdditional() {
        return this.internalAdditional;
    }

    public void setInternalAdditional(String internalAdditional) {
        this.internalAdditional = internalAdditional;
        fillMap("internalAdditional", internalAdditional);
    }

    public void setAdditionalSubject(String additionalSubject) {
        this.additionalSubject = additionalSubject;
        fillMap("additionalSubject", additionalSubject);
    }

    public String getAdditionalSubject() {
        return this.additionalSubject;
    }
}
