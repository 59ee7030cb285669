/*
 * Puts the fragment's RecyclerView into its rv_content field when the layout is bound, and clears
 * it on unbind so the fragment no longer holds the view.
 */
package brasaro.brasaro.clazz.fragment.class_teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

/**
 * Binds the one view of ClassTeacherFragment by id; the lookup throws if the layout lacks it.
 */
public class ClassTeacherFragment_ViewBinding<T extends ClassTeacherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ClassTeacherFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_content = null;

    this.target = null;
  }
}
