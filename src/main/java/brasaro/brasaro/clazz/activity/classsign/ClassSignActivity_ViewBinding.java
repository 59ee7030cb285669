/*
 * Binds ClassSignActivity's annotated view fields and its onViewClicked handler to a layout root
 * using ButterKnife. The constructor finds each required view by id and stores it in the activity.
 * Clicks on the title, the shrink icon and the sign button go through debouncing listeners to
 * onViewClicked, which tells them apart by id. The three clickable views are kept so that unbind
 * can clear their listeners before dropping every reference. A second unbind throws, because
 * target is already null.
 */
package brasaro.brasaro.clazz.activity.classsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class ClassSignActivity_ViewBinding<T extends ClassSignActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views held only so unbind can detach their listeners.
   */
  private View view2131297963;

  private View view2131297025;

  private View view2131296441;

  @UiThread
  public ClassSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_title and iv_shrink are each both a field and a click source, so each is found once and
    // then cast to its field type.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131297963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.calendar_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.calendar_month_head = Utils.findRequiredViewAsType(source, R.id.calendar_month_head, "field 'calendar_month_head'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shrink, "field 'ivShrink' and method 'onViewClicked'");
    target.ivShrink = Utils.castView(view, R.id.iv_shrink, "field 'ivShrink'", ImageView.class);
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTimeData = Utils.findRequiredViewAsType(source, R.id.tv_time_data, "field 'tvTimeData'", TextView.class);
    target.singList = Utils.findRequiredViewAsType(source, R.id.sing_list, "field 'singList'", RecyclerView.class);
    // bt_sign has no field in the activity and is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.bt_sign, "method 'onViewClicked'");
    view2131296441 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.recyclerView = null;
    target.calendar_month_head = null;
    target.ivShrink = null;
    target.tvDay = null;
    target.tvTimeData = null;
    target.singList = null;

    // Removing the listeners releases the anonymous classes' hold on the activity before the view
    // references are cleared.
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;

    this.target = null;
  }
}
