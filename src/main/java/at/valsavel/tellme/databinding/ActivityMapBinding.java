/*
 * View binding for the activity_map layout, whose root is a CoordinatorLayout. bind looks up the
 * info overlay and then the toolbar by id, and it only builds the binding once both are found.
 * inflate creates the layout detached, optionally adds it to the parent, and delegates to bind.
 */
package at.valsavel.tellme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.valsavel.tellme.R;

public final class ActivityMapBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final RelativeLayout rlInfoOverlay;

  public final Toolbar toolbar;

  private ActivityMapBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, RelativeLayout rlInfoOverlay,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.rlInfoOverlay = rlInfoOverlay;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes inflate return the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMapBinding bind(View rootView) {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    // Checks run in order, so when both views are missing only the overlay's id is reported.
    missingId: {
      id = R.id.rlInfoOverlay;
      RelativeLayout rlInfoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoOverlay == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the error path names the view that failed.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMapBinding((CoordinatorLayout) rootView, coordinatorLayout, rlInfoOverlay,
          toolbar);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
