/*
 * Looks up three views in the given source, stores them in the activity's fields, and clears those
 * fields on unbind. Each lookup throws, naming the field, when the id is missing or the view has
 * another type. unbind may be called only once: a second call finds the target already null and
 * throws.
 */
package brasaro.brasaro.baijiayun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiahulian.player.BJPlayerView;

import brasaro.brasaro.R;

public class BaiJiaYunLocalPlayActivity_ViewBinding<T extends BaiJiaYunLocalPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaiJiaYunLocalPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.localBjVideo = Utils.findRequiredViewAsType(source, R.id.local_bj_video, "field 'localBjVideo'", BJPlayerView.class);
    target.playAllLayout = Utils.findRequiredViewAsType(source, R.id.playAllLayout, "field 'playAllLayout'", RelativeLayout.class);
    target.topProgressbar = Utils.findRequiredViewAsType(source, R.id.top_progressbar, "field 'topProgressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.localBjVideo = null;
    target.playAllLayout = null;
    target.topProgressbar = null;

    this.target = null;
  }
}
