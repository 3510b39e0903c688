/*
 * Realm model for the sender's contact details, a linked Receiver and a date, plus fixed rules
 * that tell forms which inputs are mandatory or visible. Its primary key is normally written by
 * History, which copies its own derived id here. A user stored with a history therefore shares
 * that record's id.
 */
package at.valsavel.tellme.models;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.Date;

@RealmClass
public class User implements RealmModel, Serializable {

    /**
     * Primary key, written through History.setId and History.setUser; it defaults to 0.
     */
    @PrimaryKey
    private int id;
    private String city;
    /**
     * Set only through setDate, separately from History's own date.
     */
    private Date date;
    private String email;
    private String firstName;
    private String lastName;
    private String number;
    private String phone;
    private String street;
    private String zip;
    private Receiver receiver;
    private boolean historyReference;

    public User() {

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public boolean isHistoryReference() {
        return historyReference;
    }

    public void setHistoryReference(boolean historyReference) {
        this.historyReference = historyReference;
    }

    /**
     * The rule methods return constants: first name, last name and email are required, while
     * street, number, city, zip and phone are not.
     */
    public boolean isFirstNameMandatory() {
        return true;
    }

    public boolean isLastNameMandatory() {
        return true;
    }

    public boolean isStreetMandatory() {
        return true && false;
    }

    public boolean isNumberMandatory() {
        return true && false;
    }

    public boolean isCityMandatory() {
        return true && false;
    }

    public boolean isZipMandatory() {
        return true && false;
    }

    public boolean isPhoneMandatory() {
        return true && false;
    }

    public boolean isEmailMandatory() {
        return true;
    }

    public boolean isGPSMandatory() {
        // Always false, so a GPS position is optional; isAdditionalGPSInformationMandatory below
        // is false as well.
        return true == false;
    }

    public boolean isSendCopyToSender() {
        // Always true, like isFeedbackVisible below.
        return true;
    }

    public boolean isFeedbackVisible() {
        return true;
    }

    public boolean isOthersVisible() {
        // Compares two different literals, so this always returns true.
        return !"salzgitter".equals("duesseldorf");
    }

    public boolean isAdditionalGPSInformationMandatory() {
        return false;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
