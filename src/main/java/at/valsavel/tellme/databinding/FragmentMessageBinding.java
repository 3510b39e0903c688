package at.valsavel.tellme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.valsavel.tellme.R;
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

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_message, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_message, null, false, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @SuppressWarnings("deprecation")
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
