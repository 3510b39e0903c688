package at.valsavel.tellme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.valsavel.tellme.models.User;

/**
 * Binds the User's contact data two-way to the eight contact fields of the message form: the
 * fields show the User's values, and typed text is written back into the User.
 */
public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // All bound views carry a binding_<slot> tag, so none is looked up by id.
        sViewsWithIds = null;
    }
    // views
    private final CoordinatorLayout rootLayout;

    // Inverse bindings: each copies the field's text into the matching User property.
    private InverseBindingListener edtxFirstnameTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edtxFirstname);
            User user = mUser;
            if (user != null) {
                user.setFirstName(text);
            }
        }
    };
    private InverseBindingListener edtxLastnameTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edtxLastname);
            User user = mUser;
            if (user != null) {
                user.setLastName(text);
            }
        }
    };
    private InverseBindingListener edtxStreetTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edtxStreet);
            User user = mUser;
            if (user != null) {
                user.setStreet(text);
            }
        }
    };
    private InverseBindingListener edtxNrTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edtxNr);
            User user = mUser;
            if (user != null) {
                user.setNumber(text);
            }
        }
    };
    private InverseBindingListener edtxZipTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edtxZip);
            User user = mUser;
            if (user != null) {
                user.setZip(text);
            }
        }
    };
    private InverseBindingListener edtxCityTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edtxCity);
            User user = mUser;
            if (user != null) {
                user.setCity(text);
            }
        }
    };
    private InverseBindingListener edtxPhoneTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edtxPhone);
            User user = mUser;
            if (user != null) {
                user.setPhone(text);
            }
        }
    };
    private InverseBindingListener edtxEmailTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(edtxEmail);
            User user = mUser;
            if (user != null) {
                user.setEmail(text);
            }
        }
    };

    public FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots: 0 is the root, 1 to 8 the contact fields (tags binding_1 .. binding_8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[6]
                , (EditText) bindings[8]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (EditText) bindings[7]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.edtxCity.setTag(null);
        this.edtxEmail.setTag(null);
        this.edtxFirstname.setTag(null);
        this.edtxLastname.setTag(null);
        this.edtxNr.setTag(null);
        this.edtxPhone.setTag(null);
        this.edtxStreet.setTag(null);
        this.edtxZip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks "everything dirty" and also installs the text watchers.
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
        // No BR class is generated here; 1 stands for the variable "user".
        if (1 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(User User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 marks the user as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // User is not observable, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        String userFirstName = null;
        String userLastName = null;
        String userStreet = null;
        String userNumber = null;
        String userZip = null;
        String userCity = null;
        String userPhone = null;
        String userEmail = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                userFirstName = user.getFirstName();
                userLastName = user.getLastName();
                userStreet = user.getStreet();
                userNumber = user.getNumber();
                userZip = user.getZip();
                userCity = user.getCity();
                userPhone = user.getPhone();
                userEmail = user.getEmail();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.edtxFirstname, userFirstName);
            TextViewBindingAdapter.setText(this.edtxLastname, userLastName);
            TextViewBindingAdapter.setText(this.edtxStreet, userStreet);
            TextViewBindingAdapter.setText(this.edtxNr, userNumber);
            TextViewBindingAdapter.setText(this.edtxZip, userZip);
            TextViewBindingAdapter.setText(this.edtxCity, userCity);
            TextViewBindingAdapter.setText(this.edtxPhone, userPhone);
            TextViewBindingAdapter.setText(this.edtxEmail, userEmail);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // First full pass: the watchers write typed text back into the user.
            TextViewBindingAdapter.setTextWatcher(this.edtxFirstname, null, null, null, edtxFirstnameTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtxLastname, null, null, null, edtxLastnameTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtxStreet, null, null, null, edtxStreetTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtxNr, null, null, null, edtxNrTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtxZip, null, null, null, edtxZipTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtxCity, null, null, null, edtxCityTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtxPhone, null, null, null, edtxPhoneTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.edtxEmail, null, null, null, edtxEmailTextChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
