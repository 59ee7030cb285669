/*
 * Binds HomeFragment's view fields to widgets found by id inside a source view, and clears them
 * again. The constructor looks up each required view, casts it to the field's type and assigns it
 * on the target. It also routes clicks on the rl_srarch layout through a debouncing listener to
 * target.onClick. unbind reverses this by nulling every field, detaching that listener and
 * dropping the target, so each binding can be unbound only once.
 */
package brasaro.brasaro.fragment.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.youth.banner.Banner;

import brasaro.brasaro.R;
import brasaro.brasaro.view.NoScrollGridView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Held until unbind; a null value here is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.rlSrarch so unbind can still reach the view to remove its click
   * listener after the target's field has been nulled.
   */
  private View rlSrarchView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that failure message.
    target.ivMainSrarch = Utils.findRequiredViewAsType(source, R.id.iv_main_srarch, "field 'ivMainSrarch'", ImageView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.gvHomeFree = Utils.findRequiredViewAsType(source, R.id.gv_home_free, "field 'gvHomeFree'", NoScrollGridView.class);
    target.gvHomeHot = Utils.findRequiredViewAsType(source, R.id.gv_home_hot, "field 'gvHomeHot'", NoScrollGridView.class);
    target.gvHomeGood = Utils.findRequiredViewAsType(source, R.id.gv_home_good, "field 'gvHomeGood'", NoScrollGridView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Fetched as a plain View first so the same instance can be both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.rl_srarch, "field 'rlSrarch' and method 'onClick'");
    target.rlSrarch = Utils.castView(view, R.id.rl_srarch, "field 'rlSrarch'", RelativeLayout.class);
    rlSrarchView = view;
    // The debouncing listener suppresses rapid repeated clicks, so target.onClick does not run
    // several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMainSrarch = null;
    target.ivNews = null;
    target.tvCenter = null;
    target.gvHomeFree = null;
    target.gvHomeHot = null;
    target.gvHomeGood = null;
    target.easylayout = null;
    target.tvPrompt = null;
    target.banner = null;
    target.rlSrarch = null;

    // The listener must be removed before the reference is dropped, otherwise the view would keep
    // calling into a fragment that has been unbound.
    rlSrarchView.setOnClickListener(null);
    rlSrarchView = null;

    this.target = null;
  }
}
