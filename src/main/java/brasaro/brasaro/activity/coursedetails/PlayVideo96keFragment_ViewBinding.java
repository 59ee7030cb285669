/*
 * ButterKnife binding for PlayVideo96keFragment: the constructor finds R.id.detail_player in the
 * given view and assigns it to detailPlayer, and unbind clears that field and the stored target.
 */
package brasaro.brasaro.activity.coursedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.course96k.SampleControlVideo;

public class PlayVideo96keFragment_ViewBinding<T extends PlayVideo96keFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PlayVideo96keFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", SampleControlVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.detailPlayer = null;

    this.target = null;
  }
}
