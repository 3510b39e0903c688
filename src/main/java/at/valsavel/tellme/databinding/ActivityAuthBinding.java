/*
 * View binding for the authentication layout: it inflates the layout or takes an existing root,
 * looks up each child the screen needs by id, and exposes them as final fields. Every inflate path
 * ends in bind, which either returns a binding holding all eight children or throws, so callers
 * never get a partly filled binding. The root must be a RelativeLayout, because bind casts it to
 * that type.
 */
package at.valsavel.tellme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.valsavel.tellme.R;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbtnInternal1;

  @NonNull
  public final RadioButton rbtnInternal2;

  @NonNull
  public final RadioGroup rgChooseInternal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txvDescription;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ActivityAuthBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSend,
      @NonNull EditText etCode, @NonNull ProgressBar progressBar, @NonNull RadioButton rbtnInternal1,
      @NonNull RadioButton rbtnInternal2, @NonNull RadioGroup rgChooseInternal,
      @NonNull Toolbar toolbar, @NonNull TextView txvDescription) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etCode = etCode;
    this.progressBar = progressBar;
    this.rbtnInternal1 = rbtnInternal1;
    this.rbtnInternal2 = rbtnInternal2;
    this.rgChooseInternal = rgChooseInternal;
    this.toolbar = toolbar;
    this.txvDescription = txvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Each lookup sets id before searching, so after a break the id names the view that failed.
    // Views are checked in the fixed order below, and only the first missing one is reported.
    missingId: {
      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbtn_internal_1;
      RadioButton rbtnInternal1 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnInternal1 == null) {
        break missingId;
      }

      id = R.id.rbtn_internal_2;
      RadioButton rbtnInternal2 = ViewBindings.findChildViewById(rootView, id);
      if (rbtnInternal2 == null) {
        break missingId;
      }

      id = R.id.rg_choose_internal;
      RadioGroup rgChooseInternal = ViewBindings.findChildViewById(rootView, id);
      if (rgChooseInternal == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txv_description;
      TextView txvDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvDescription == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityAuthBinding((RelativeLayout) rootView, btnSend, etCode, progressBar,
          rbtnInternal1, rbtnInternal2, rgChooseInternal, toolbar, txvDescription);
    }
    // Turns the numeric id into its resource name, such as package:id/et_code, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
