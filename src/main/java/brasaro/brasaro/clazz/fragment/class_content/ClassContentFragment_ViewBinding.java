/*
 * Generated ButterKnife binding: the constructor sets the fragment's expandable list from the
 * source view, and unbind clears it. A second unbind throws.
 */
package brasaro.brasaro.clazz.fragment.class_content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

/**
 * Binds the one view of ClassContentFragment by id; the lookup throws if the layout lacks it.
 */
public class ClassContentFragment_ViewBinding<T extends ClassContentFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ClassContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.elv_content = Utils.findRequiredViewAsType(source, R.id.elv_content, "field 'elv_content'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Catches a second unbind call, which would otherwise run with no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view reference lets the destroyed view be collected.
    target.elv_content = null;

    this.target = null;
  }
}
