/*
 * View binding for the activity_receiver_list layout, rooted at a CoordinatorLayout. bind looks up
 * the empty text, list view, progress bar and toolbar by id in that order. It stops at the first
 * absent view and throws an exception naming it, so a binding is only built when all four exist.
 * inflate creates the layout detached, optionally adds it to the parent, and calls bind.
 */
package at.valsavel.tellme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.valsavel.tellme.R;

public final class ActivityReceiverListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView emptyText;

  public final ListView lvReceiverListView;

  public final ProgressBar progress;

  public final Toolbar toolbar;

  private ActivityReceiverListBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, TextView emptyText,
      ListView lvReceiverListView, ProgressBar progress,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyText = emptyText;
    this.lvReceiverListView = lvReceiverListView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityReceiverListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReceiverListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_receiver_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReceiverListBinding bind(View rootView) {
    // The root is cast without a lookup, so a different root type throws ClassCastException.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    // A break leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Each lookup first stores its id so the error path can report it.
      id = R.id.lvReceiverListView;
      ListView lvReceiverListView = ViewBindings.findChildViewById(rootView, id);
      if (lvReceiverListView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice: once as the value getRoot returns and once as the public field.
      return new ActivityReceiverListBinding((CoordinatorLayout) rootView, coordinatorLayout,
          emptyText, lvReceiverListView, progress, toolbar);
    }
    // For example, if the progress bar is missing, the message names the resource for
    // R.id.progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
