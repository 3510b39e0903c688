/*
 * Base data binding class for the activity_internal_list layout. It exposes its coordinator
 * layout, list view and toolbar as final fields. Its static inflate and bind factories hand the
 * layout id to ViewDataBinding's internal helpers, which return the concrete binding for that
 * layout.
 */
package at.valsavel.tellme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import at.valsavel.tellme.R;

public abstract class ActivityInternalListBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the views the concrete binding has mapped.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final ListView lvListView;

  public final Toolbar toolbar;

  protected ActivityInternalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, ListView lvListView, Toolbar toolbar) {
    // _localFieldCount sizes the base class's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.lvListView = lvListView;
    this.toolbar = toolbar;
  }

  public static ActivityInternalListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInternalListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the inflated view is added to root; the helper still returns the
    // binding.
    return ViewDataBinding.<ActivityInternalListBinding>inflateInternal(inflater, R.layout.activity_internal_list, root, attachToRoot, component);
  }

  public static ActivityInternalListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInternalListBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates without a parent, so layout params from a container are not applied.
    return ViewDataBinding.<ActivityInternalListBinding>inflateInternal(inflater, R.layout.activity_internal_list, null, false, component);
  }

  public static ActivityInternalListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInternalListBinding bind(View view, Object component) {
    // The view must be the root of an activity_internal_list layout for the cast to hold.
    return (ActivityInternalListBinding)bind(component, view, R.layout.activity_internal_list);
  }
}
