/*
 * Attaches the activity's bound fields and click handler to views in its layout. The constructor
 * looks up three views by id and stores them in the target's fields. It also wires tv_title and
 * tv_exist_credential to onViewClicked through debouncing listeners, and keeps both views so
 * unbind can remove those listeners later. unbind clears the fields, the listeners and the target,
 * so calling it a second time throws.
 */
package brasaro.brasaro.activity.mepage.meclazz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class MeClassActivity_ViewBinding<T extends MeClassActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131297963;

  private View view2131297767;

  @UiThread
  public MeClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each view is looked up by id and cast to its type, and the quoted string names the field in
    // lookup error messages.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    view2131297963 = view;
    // The debouncing listener ignores rapid repeat clicks before it forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exist_credential, "method 'onViewClicked'");
    view2131297767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_content = null;
    target.tv_nothing = null;
    target.easylayout = null;

    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297767.setOnClickListener(null);
    view2131297767 = null;

    this.target = null;
  }
}
