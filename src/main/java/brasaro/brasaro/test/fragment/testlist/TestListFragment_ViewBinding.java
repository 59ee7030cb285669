/*
 * Connects TestListFragment's annotated fields to views in its layout, and sends debounced taps on
 * the search icon to onViewClicked. unbind clears those fields and the listener; a second call
 * throws IllegalStateException.
 */
package brasaro.brasaro.test.fragment.testlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.DropDownMenu;

public class TestListFragment_ViewBinding<T extends TestListFragment> implements Unbinder {
  protected T target;

  private View ivSrarchView;

  @UiThread
  public TestListFragment_ViewBinding( final T target, View source) {
    this.target = target;

    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    // One lookup serves both the ivSrarch field and the click binding, so the view is kept for
    // unbind.
    View iv_srarchView = Utils.findRequiredView(source, R.id.iv_srarch, "field 'ivSrarch' and method 'onViewClicked'");
    target.ivSrarch = Utils.castView(iv_srarchView, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
    this.ivSrarchView = iv_srarchView;
    iv_srarchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks bindings that are already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCenter = null;
    target.dropDownMenu = null;
    target.ivSrarch = null;
    ivSrarchView.setOnClickListener(null);
    ivSrarchView = null;

    this.target = null;
  }
}
