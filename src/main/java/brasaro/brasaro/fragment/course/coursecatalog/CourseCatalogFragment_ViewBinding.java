/*
 * Connects the catalog fragment's fields to views in its inflated layout and releases them again.
 * The constructor looks up each view by id and stores it on the target; unbind clears those fields
 * and the target, and a second unbind throws because the target is already null.
 */
package brasaro.brasaro.fragment.course.coursecatalog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.NoScrollListView;

public class CourseCatalogFragment_ViewBinding<T extends CourseCatalogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CourseCatalogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.elvCatalog = Utils.findRequiredViewAsType(source, R.id.elv_catalog, "field 'elvCatalog'", ExpandableListView.class);
    target.lvTeachers = Utils.findRequiredViewAsType(source, R.id.lv_teachers, "field 'lvTeachers'", NoScrollListView.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", NoScrollListView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.elvCatalog = null;
    target.lvTeachers = null;
    target.lvRecommend = null;
    target.tvTeachers = null;
    target.tvRecommend = null;

    this.target = null;
  }
}
