/*
 * Binds the four views of PublishActivity by id and routes clicks on the cancel button, the
 * publish button and the image list to onViewClicked through DebouncingOnClickListener. The three
 * clickable views are kept in fields so unbind can remove their listeners. unbind nulls the
 * activity's view fields and then its own target, and a second call throws IllegalStateException.
 */
package brasaro.brasaro.clazz.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.AnFQNumEditText;

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  private View view2131297889;

  private View view2131297888;

  private View view2131297459;

  @UiThread
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, using the given text to name the
    // field and method in its message.
    view = Utils.findRequiredView(source, R.id.tv_publish_cancel, "field 'tvPublishCancel' and method 'onViewClicked'");
    target.tvPublishCancel = Utils.castView(view, R.id.tv_publish_cancel, "field 'tvPublishCancel'", TextView.class);
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so unbind has no view field of its own to clear for it.
    target.afetPublish = Utils.findRequiredViewAsType(source, R.id.afet_publish, "field 'afetPublish'", AnFQNumEditText.class);
    view = Utils.findRequiredView(source, R.id.rv_publish_img, "field 'rvPublishImg' and method 'onViewClicked'");
    target.rvPublishImg = Utils.castView(view, R.id.rv_publish_img, "field 'rvPublishImg'", RecyclerView.class);
    view2131297459 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPublishCancel = null;
    target.tvPublish = null;
    target.afetPublish = null;
    target.rvPublishImg = null;

    // The listeners hold the target, so clearing them stops these views from keeping the activity
    // reachable.
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131297459.setOnClickListener(null);
    view2131297459 = null;

    this.target = null;
  }
}
