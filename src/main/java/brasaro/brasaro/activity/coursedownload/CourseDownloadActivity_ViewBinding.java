/*
 * Connects CourseDownloadActivity's @BindView fields to the views of its layout and routes clicks
 * on the back button, the choice-download row and the select-all box to onViewClicked. The
 * constructor looks up each view by id; ButterKnife's lookup fails with the field's name in the
 * message when a view is missing or of the wrong type. The three clickable views are kept in
 * fields so unbind can remove their listeners, and unbind then clears every bound field and the
 * target.
 */
package brasaro.brasaro.activity.coursedownload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class CourseDownloadActivity_ViewBinding<T extends CourseDownloadActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  protected T target;

  private View view2131296908;

  private View view2131297074;

  private View view2131296793;

  @UiThread
  public CourseDownloadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296908 = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", ExpandableListView.class);
    target.llAllDownload = Utils.findRequiredViewAsType(source, R.id.ll_All_Download, "field 'llAllDownload'", LinearLayout.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_Choice_Download, "field 'llChoiceDownload' and method 'onViewClicked'");
    target.llChoiceDownload = Utils.castView(view, R.id.ll_Choice_Download, "field 'llChoiceDownload'", LinearLayout.class);
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_cb_select_all, "field 'idCbSelectAll' and method 'onViewClicked'");
    target.idCbSelectAll = Utils.castView(view, R.id.id_cb_select_all, "field 'idCbSelectAll'", CheckBox.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.expandable = null;
    target.llAllDownload = null;
    target.tvDownload = null;
    target.llChoiceDownload = null;
    target.idCbSelectAll = null;

    // Listeners are removed so these views no longer reach the activity through onViewClicked.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;

    this.target = null;
  }
}
