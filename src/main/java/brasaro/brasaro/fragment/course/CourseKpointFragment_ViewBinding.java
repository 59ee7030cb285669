/*
 * Generated ButterKnife binding that fills the fragment's lvKpoint list view from the layout and
 * clears it again on unbind.
 */
package brasaro.brasaro.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class CourseKpointFragment_ViewBinding<T extends CourseKpointFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseKpointFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the layout has no lv_kpoint view or the view is not a ListView.
    target.lvKpoint = Utils.findRequiredViewAsType(source, R.id.lv_kpoint, "field 'lvKpoint'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvKpoint = null;

    this.target = null;
  }
}
