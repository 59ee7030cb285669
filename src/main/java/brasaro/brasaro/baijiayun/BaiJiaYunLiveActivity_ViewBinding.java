/*
 * Wires BaiJiaYunLiveActivity's views through ButterKnife. The constructor finds every required
 * view in source and assigns it to the activity's field. For the twelve clickable views it also
 * stores the view and attaches a debouncing listener that forwards to target.onViewClicked, so
 * that one handler must tell the clicks apart by the clicked view. unbind reverses all of this: it
 * nulls the fields, detaches each stored listener and drops the target, so it can run only once
 * per binding.
 */
package brasaro.brasaro.baijiayun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.RoundProgress;

public class BaiJiaYunLiveActivity_ViewBinding<T extends BaiJiaYunLiveActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which relies on null here to detect a second call.
   */
  protected T target;

  /**
   * This and the eleven fields below keep the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131296908;

  private View view2131297679;

  private View view2131296917;

  private View view2131296988;

  private View view2131297006;

  private View view2131297008;

  private View view2131296916;

  private View view2131296987;

  private View view2131297381;

  private View view2131296412;

  private View view2131297376;

  private View view2131296414;

  /**
   * Must run on the UI thread once source holds all these ids. findRequiredView throws
   * IllegalStateException, naming the field, when an id is absent.
   */
  @UiThread
  public BaiJiaYunLiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found for this id is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296908 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a runnable posted
    // after the current click re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call and get no stored
    // reference, because unbind has no listener to clear for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadingprogress = Utils.findRequiredViewAsType(source, R.id.loadingprogress, "field 'loadingprogress'", ProgressBar.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.playBjyLayout = Utils.findRequiredViewAsType(source, R.id.play_bjy_layout, "field 'playBjyLayout'", RelativeLayout.class);
    target.bjyLiveComments = Utils.findRequiredViewAsType(source, R.id.bjy_live_comments, "field 'bjyLiveComments'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment input, its send button and its panel are bound with no click handler; any
    // listener for them has to be set elsewhere.
    target.etLiveComments = Utils.findRequiredViewAsType(source, R.id.et_live_comments, "field 'etLiveComments'", EditText.class);
    target.btLiveComments = Utils.findRequiredViewAsType(source, R.id.bt_live_comments, "field 'btLiveComments'", Button.class);
    target.rlLiveComment = Utils.findRequiredViewAsType(source, R.id.rl_live_comment, "field 'rlLiveComment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_muen_more, "field 'ivMuenMore' and method 'onViewClicked'");
    target.ivMuenMore = Utils.castView(view, R.id.iv_muen_more, "field 'ivMuenMore'", ImageView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paintbrush, "field 'ivPaintBrush' and method 'onViewClicked'");
    target.ivPaintBrush = Utils.castView(view, R.id.iv_paintbrush, "field 'ivPaintBrush'", ImageView.class);
    view2131297006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_people, "field 'ivPeople' and method 'onViewClicked'");
    target.ivPeople = Utils.castView(view, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mike, "field 'ivMike' and method 'onViewClicked'");
    target.ivMike = Utils.castView(view, R.id.iv_mike, "field 'ivMike'", ImageView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A whole layout is bound to the click handler here, so taps on its area that no child
    // consumes also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view2131297381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNoRaiseAnds = Utils.findRequiredViewAsType(source, R.id.rl_no_raise_ands, "field 'rlNoRaiseAnds'", RelativeLayout.class);
    // viewLive stays a plain View, so no cast or type check applies to it.
    target.viewLive = Utils.findRequiredView(source, R.id.view_live, "field 'viewLive'");
    target.rvRemoteVideo = Utils.findRequiredViewAsType(source, R.id.rv_remote_video, "field 'rvRemoteVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bjy_full, "field 'bjyFull' and method 'onViewClicked'");
    target.bjyFull = Utils.castView(view, R.id.bjy_full, "field 'bjyFull'", ImageView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.liveBjyPpt = Utils.findRequiredViewAsType(source, R.id.live_bjy_ppt, "field 'liveBjyPpt'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_Progress, "field 'rlProgress' and method 'onViewClicked'");
    target.rlProgress = Utils.castView(view, R.id.rl_Progress, "field 'rlProgress'", RelativeLayout.class);
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The type check needs the inflated view to be a RoundProgress or a subclass of it.
    target.rpHomeProgerss = Utils.findRequiredViewAsType(source, R.id.rpHomeProgerss, "field 'rpHomeProgerss'", RoundProgress.class);
    view = Utils.findRequiredView(source, R.id.bjy_remove_paint, "field 'bjyRemovePaint' and method 'onViewClicked'");
    target.bjyRemovePaint = Utils.castView(view, R.id.bjy_remove_paint, "field 'bjyRemovePaint'", ImageView.class);
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper asks any overriding subclass to call this, so these fields and listeners still get
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the bound views.
    target.ivBack = null;
    target.tvTitle = null;
    target.loadingprogress = null;
    target.courseImage = null;
    target.playBjyLayout = null;
    target.bjyLiveComments = null;
    target.tvButton = null;
    target.etLiveComments = null;
    target.btLiveComments = null;
    target.rlLiveComment = null;
    target.ivChat = null;
    target.ivMuenMore = null;
    target.ivPaintBrush = null;
    target.ivPeople = null;
    target.ivCamera = null;
    target.ivMike = null;
    target.rlBottom = null;
    target.rlNoRaiseAnds = null;
    target.viewLive = null;
    target.rvRemoteVideo = null;
    target.bjyFull = null;
    target.liveBjyPpt = null;
    target.rlProgress = null;
    target.rpHomeProgerss = null;
    target.bjyRemovePaint = null;

    // Clearing each listener drops the anonymous handler, which holds target, so the views no
    // longer reach the activity.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131297006.setOnClickListener(null);
    view2131297006 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131297381.setOnClickListener(null);
    view2131297381 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;

    this.target = null;
  }
}
