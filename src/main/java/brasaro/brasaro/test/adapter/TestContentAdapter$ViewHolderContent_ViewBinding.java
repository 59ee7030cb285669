/*
 * Binds the five views of a TestContentAdapter.ViewHolderContent (title, type, attempt count,
 * click container and question count) by id from an inflated paper row. unbind nulls them again.
 * Any missing view fails construction, and unbind may run only once.
 */
package brasaro.brasaro.test.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class TestContentAdapter$ViewHolderContent_ViewBinding<T extends TestContentAdapter.ViewHolderContent> implements Unbinder {
  protected T target;

  @UiThread
  public TestContentAdapter$ViewHolderContent_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the given type. The quoted
    // field name appears in the error when either check fails.
    target.tvTitleTestContent = Utils.findRequiredViewAsType(source, R.id.tv_title_test_content, "field 'tvTitleTestContent'", TextView.class);
    target.tvContentTestType = Utils.findRequiredViewAsType(source, R.id.tv_content_test_type, "field 'tvContentTestType'", TextView.class);
    target.tvContentTestNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_test_number, "field 'tvContentTestNumber'", TextView.class);
    target.llTestContentApdater = Utils.findRequiredViewAsType(source, R.id.ll_test_content_apdater, "field 'llTestContentApdater'", LinearLayout.class);
    target.tvContentTestTopic = Utils.findRequiredViewAsType(source, R.id.tv_content_test_topic, "field 'tvContentTestTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; by then the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the row's views, so the holder no longer keeps them alive.
    target.tvTitleTestContent = null;
    target.tvContentTestType = null;
    target.tvContentTestNumber = null;
    target.llTestContentApdater = null;
    target.tvContentTestTopic = null;

    this.target = null;
  }
}
