/*
 * Abstract data-binding class for the history detail layout: it exposes the layout's cards, image
 * slots and text views as final fields and holds one bindable History item. setHistoryItem has no
 * body here; a concrete subclass implements it. All the static inflate and bind overloads pass the
 * layout id to ViewDataBinding's internal helpers. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package at.valsavel.tellme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.valsavel.tellme.R;
import at.valsavel.tellme.models.History;

public abstract class ActivityHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvGPS;

  @NonNull
  public final CardView cvPhoto;

  @NonNull
  public final ImageView imgImage1;

  @NonNull
  public final ImageView imgImage2;

  @NonNull
  public final ImageView imgImage3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvAddress;

  @NonNull
  public final TextView txvDate;

  @NonNull
  public final TextView txvEmail;

  @NonNull
  public final TextView txvMessage;

  @NonNull
  public final TextView txvName;

  @NonNull
  public final TextView txvPhone;

  @NonNull
  public final TextView txvReceiver;

  @Bindable
  protected History mHistoryItem;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; the remaining
   * arguments fill the public view fields one to one.
   */
  protected ActivityHistoryDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvGPS, CardView cvPhoto, ImageView imgImage1, ImageView imgImage2,
      ImageView imgImage3, Toolbar toolbar, TextView txvAddress, TextView txvDate,
      TextView txvEmail, TextView txvMessage, TextView txvName, TextView txvPhone,
      TextView txvReceiver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvGPS = cvGPS;
    this.cvPhoto = cvPhoto;
    this.imgImage1 = imgImage1;
    this.imgImage2 = imgImage2;
    this.imgImage3 = imgImage3;
    this.toolbar = toolbar;
    this.txvAddress = txvAddress;
    this.txvDate = txvDate;
    this.txvEmail = txvEmail;
    this.txvMessage = txvMessage;
    this.txvName = txvName;
    this.txvPhone = txvPhone;
    this.txvReceiver = txvReceiver;
  }

  public abstract void setHistoryItem(@Nullable History historyItem);

  @Nullable
  public History getHistoryItem() {
    // Returns null until an item has been set.
    return mHistoryItem;
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_history_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_history_detail and creates the binding for it;
    // attachToRoot takes effect only when root is non-null.
    return ViewDataBinding.<ActivityHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_history_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add getRoot() to a view hierarchy
    // itself.
    return ViewDataBinding.<ActivityHistoryDetailBinding>inflateInternal(inflater, R.layout.activity_history_detail, null, false, component);
  }

  public static ActivityHistoryDetailBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ActivityHistoryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind looks up the binding for this layout id; the cast relies on that layout
    // being mapped to this binding class.
    return (ActivityHistoryDetailBinding)bind(component, view, R.layout.activity_history_detail);
  }
}
