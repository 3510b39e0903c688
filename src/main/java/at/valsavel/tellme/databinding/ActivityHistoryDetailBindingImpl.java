/*
 * Binds a History record and its User onto the history detail screen. setHistoryItem stores the
 * item, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, so the constructor
 * forces a first pass. executeBindings later takes the flags under the object lock, derives
 * display strings and show/hide values from the item, and writes them to the views. The views come
 * from one Object[] filled by mapBindings, whose slots must match the casts in the private
 * constructor.
 */
package at.valsavel.tellme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.valsavel.tellme.R;
import at.valsavel.tellme.models.History;
import at.valsavel.tellme.models.StringImagePath;
import at.valsavel.tellme.models.User;

import io.realm.RealmList;

public class ActivityHistoryDetailBindingImpl extends ActivityHistoryDetailBinding {

    /**
     * No included layouts; the ids map gives the four views without binding expressions fixed
     * slots 20 to 23 in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.imgImage1, 21);
        sViewsWithIds.put(R.id.imgImage2, 22);
        sViewsWithIds.put(R.id.imgImage3, 23);
    }
    // views
    private final CoordinatorLayout rootLayout;
    /**
     * Views bound here but not exposed by the base class.
     */
    private final LinearLayout latitudeLayout;
    private final TextView latitudeView;
    private final LinearLayout longitudeLayout;
    private final TextView longitudeView;
    private final LinearLayout locationLayout;
    private final TextView locationView;
    private final LinearLayout nameLayout;
    private final LinearLayout addressLayout;
    private final LinearLayout phoneLayout;
    private final LinearLayout emailLayout;

    public ActivityHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 is the array size, covering slots 0 to 23 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivityHistoryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (CardView) bindings[12]
                , (CardView) bindings[19]
                , (ImageView) bindings[21]
                , (ImageView) bindings[22]
                , (ImageView) bindings[23]
                , (Toolbar) bindings[20]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
        );
        // Clears each mapped view's tag once it has been placed in its slot.
        this.cvGPS.setTag(null);
        this.cvPhoto.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.latitudeLayout = (LinearLayout) bindings[13];
        this.latitudeLayout.setTag(null);
        this.latitudeView = (TextView) bindings[14];
        this.latitudeView.setTag(null);
        this.longitudeLayout = (LinearLayout) bindings[15];
        this.longitudeLayout.setTag(null);
        this.longitudeView = (TextView) bindings[16];
        this.longitudeView.setTag(null);
        this.locationLayout = (LinearLayout) bindings[17];
        this.locationLayout.setTag(null);
        this.locationView = (TextView) bindings[18];
        this.locationView.setTag(null);
        this.nameLayout = (LinearLayout) bindings[3];
        this.nameLayout.setTag(null);
        this.addressLayout = (LinearLayout) bindings[5];
        this.addressLayout.setTag(null);
        this.phoneLayout = (LinearLayout) bindings[7];
        this.phoneLayout.setTag(null);
        this.emailLayout = (LinearLayout) bindings[9];
        this.emailLayout.setTag(null);
        this.txvAddress.setTag(null);
        this.txvDate.setTag(null);
        this.txvEmail.setTag(null);
        this.txvMessage.setTag(null);
        this.txvName.setTag(null);
        this.txvPhone.setTag(null);
        this.txvReceiver.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Requests the first bind; with no item set, every optional section ends up GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x2 alone already passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; other ids return false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setHistoryItem((History) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHistoryItem(History HistoryItem) {
        this.mHistoryItem = HistoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, then schedules executeBindings through the base class.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means an item set during binding raises
        // a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        History historyItem = mHistoryItem;
        String historyItemAddress = null;
        String historyItemReceiver = null;
        String historyItemDateTimeString = null;
        String historyItemMessage = null;
        String userEmail = null;
        String userPhone = null;
        String userFullName = null;
        String latitudeString = null;
        String longitudeString = null;
        String locationInfoString = null;
        int nameVisibility = 0;
        int addressVisibility = 0;
        int phoneVisibility = 0;
        int emailVisibility = 0;
        int latitudeVisibility = 0;
        int longitudeVisibility = 0;
        int locationInfoVisibility = 0;
        int gpsVisibility = 0;
        int photoVisibility = 0;

        // 0x3 covers both the item-changed bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {
            String historyItemDetails = null;
            String historyItemLocationInfo = null;
            RealmList<StringImagePath> historyItemImagePaths = null;
            Float historyItemPositionLng = null;
            Float historyItemPositionLat = null;
            User historyItemUser = null;
            String historyItemDateString = null;
            String historyItemTimeString = null;
            String userFirstName = null;
            String userLastName = null;

            // With a null item every local stays null, so text fields get null and the sections
            // that test for null are hidden.
            if (historyItem != null) {
                historyItemAddress = historyItem.getAddress();
                historyItemDetails = historyItem.getDetails();
                historyItemLocationInfo = historyItem.getLocationInfo();
                historyItemImagePaths = historyItem.getImagePaths();
                historyItemPositionLng = historyItem.getPositionLng();
                historyItemPositionLat = historyItem.getPositionLat();
                historyItemUser = historyItem.getUser();
                historyItemDateString = historyItem.getDateString();
                historyItemReceiver = historyItem.getReceiver();
                historyItemTimeString = historyItem.getTimeString();
            }

            // message is shown in German-style quotation marks
            historyItemMessage = ("\u201e" + historyItemDetails) + "\u201d";
            // String.valueOf on a null String gives the text "null", but the location row is GONE
            // then.
            locationInfoString = String.valueOf(historyItemLocationInfo);
            // safeUnbox turns a null Float into 0, so a missing longitude becomes "0.0" while its
            // row is hidden; 16.37f becomes "16.37".
            longitudeString = String.valueOf(ViewDataBinding.safeUnbox(historyItemPositionLng));
            latitudeString = String.valueOf(ViewDataBinding.safeUnbox(historyItemPositionLat));
            // A date "D" and a time "T" give "D um T"; a null part becomes "null".
            historyItemDateTimeString = (historyItemDateString + " um ") + historyItemTimeString;

            // A null image list counts as zero images, which hides the photo card.
            int imageCount = historyItemImagePaths != null ? historyItemImagePaths.size() : 0;

            if (historyItemUser != null) {
                userEmail = historyItemUser.getEmail();
                userFirstName = historyItemUser.getFirstName();
                userPhone = historyItemUser.getPhone();
                userLastName = historyItemUser.getLastName();
            }

            // First name "A" with a null last name gives "A null", and the name row stays visible
            // because only one part needs to be non-null.
            userFullName = (userFirstName + " ") + userLastName;

            // Email and phone are hidden when null or empty; the address below is hidden only when
            // null.
            boolean hideEmail = userEmail == null || userEmail.isEmpty();
            boolean hidePhone = userPhone == null || userPhone.isEmpty();
            boolean showName = userFirstName != null || userLastName != null;
            boolean hasLocationInfo = historyItemLocationInfo != null && !historyItemLocationInfo.equals("");
            // The GPS card follows the latitude or the location text; a longitude alone does not
            // show it.
            boolean showGps = historyItemPositionLat != null || hasLocationInfo;

            addressVisibility = historyItemAddress != null ? View.VISIBLE : View.GONE;
            longitudeVisibility = historyItemPositionLng != null ? View.VISIBLE : View.GONE;
            latitudeVisibility = historyItemPositionLat != null ? View.VISIBLE : View.GONE;
            photoVisibility = imageCount > 0 ? View.VISIBLE : View.GONE;
            emailVisibility = hideEmail ? View.GONE : View.VISIBLE;
            phoneVisibility = hidePhone ? View.GONE : View.VISIBLE;
            nameVisibility = showName ? View.VISIBLE : View.GONE;
            locationInfoVisibility = hasLocationInfo ? View.VISIBLE : View.GONE;
            gpsVisibility = showGps ? View.VISIBLE : View.GONE;
        }
        // Same mask as the derivation step, so views are written only when values were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cvGPS.setVisibility(gpsVisibility);
            this.cvPhoto.setVisibility(photoVisibility);
            this.latitudeLayout.setVisibility(latitudeVisibility);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.latitudeView, latitudeString);
            this.longitudeLayout.setVisibility(longitudeVisibility);
            TextViewBindingAdapter.setText(this.longitudeView, longitudeString);
            this.locationLayout.setVisibility(locationInfoVisibility);
            TextViewBindingAdapter.setText(this.locationView, locationInfoString);
            this.nameLayout.setVisibility(nameVisibility);
            this.addressLayout.setVisibility(addressVisibility);
            this.phoneLayout.setVisibility(phoneVisibility);
            this.emailLayout.setVisibility(emailVisibility);
            TextViewBindingAdapter.setText(this.txvAddress, historyItemAddress);
            TextViewBindingAdapter.setText(this.txvDate, historyItemDateTimeString);
            TextViewBindingAdapter.setText(this.txvEmail, userEmail);
            TextViewBindingAdapter.setText(this.txvMessage, historyItemMessage);
            TextViewBindingAdapter.setText(this.txvName, userFullName);
            TextViewBindingAdapter.setText(this.txvPhone, userPhone);
            TextViewBindingAdapter.setText(this.txvReceiver, historyItemReceiver);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
