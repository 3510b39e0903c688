package at.valsavel.tellme.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import at.valsavel.tellme.models.User;

/**
 * Data binding for fragment_message. The contact fields are bound two-way to the User set with
 * setUser, so typed text ends up in that User.
 */
public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtxCity;

  @NonNull
  public final EditText edtxEmail;

  @NonNull
  public final EditText edtxFirstname;

  @NonNull
  public final EditText edtxLastname;

  @NonNull
  public final EditText edtxNr;

  @NonNull
  public final EditText edtxPhone;

  @NonNull
  public final EditText edtxStreet;

  @NonNull
  public final EditText edtxZip;

  @Bindable
  protected User mUser;

  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtxCity, EditText edtxEmail, EditText edtxFirstname, EditText edtxLastname,
      EditText edtxNr, EditText edtxPhone, EditText edtxStreet, EditText edtxZip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtxCity = edtxCity;
    this.edtxEmail = edtxEmail;
    this.edtxFirstname = edtxFirstname;
    this.edtxLastname = edtxLastname;
    this.edtxNr = edtxNr;
    this.edtxPhone = edtxPhone;
    this.edtxStreet = edtxStreet;
    this.edtxZip = edtxZip;
  }

  public abstract void setUser(@Nullable User user);
}
