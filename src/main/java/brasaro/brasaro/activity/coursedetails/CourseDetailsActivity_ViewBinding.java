/*
 * Binds the course details views onto the target activity's fields. Clicks on six of them (back,
 * share, download, collection, play and buy) go to the activity's single onViewClicked handler.
 * The constructor runs on the UI thread against the inflated layout, and every lookup is required,
 * so a missing ID fails binding at once. The six clickable views are also kept here so unbind can
 * detach their listeners after nulling all target fields. unbind then clears target and cannot run
 * a second time.
 */
package brasaro.brasaro.activity.coursedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.MyViewPage;
import brasaro.brasaro.view.TitleBar;

/**
 * android-课程详情
 */

public class CourseDetailsActivity_ViewBinding<T extends CourseDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six references exists only so unbind can clear that view's click listener.
   */
  private View ivBackView;

  private View ivShareView;

  private View ivDownloadView;

  private View ivCollectionView;

  private View playVideostartView;

  private View btCourseBuyView;

  @UiThread
  public CourseDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Some field names differ from their IDs, as here and for rlCourseComment1. The string only
    // labels the field in the failure message.
    target.title_hide = Utils.findRequiredViewAsType(source, R.id.title_, "field 'title_hide'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced so a burst of taps becomes one onViewClicked call. All six clickable views share
    // that handler, which must branch on the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layerImage = Utils.findRequiredViewAsType(source, R.id.layerImage, "field 'layerImage'", ImageView.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    // The play image gets a listener, while courseImage and layerImage above are bound as plain
    // fields with none.
    view = Utils.findRequiredView(source, R.id.playVideostart, "field 'playVideostart' and method 'onViewClicked'");
    target.playVideostart = Utils.castView(view, R.id.playVideostart, "field 'playVideostart'", ImageView.class);
    playVideostartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_course_buy, "field 'btCourseBuy' and method 'onViewClicked'");
    target.btCourseBuy = Utils.castView(view, R.id.bt_course_buy, "field 'btCourseBuy'", Button.class);
    btCourseBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, views are bound without click handling. btComments, for example, gets no
    // listener here, so any behavior it has must be attached by the activity.
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourse111 = Utils.findRequiredViewAsType(source, R.id.tv_course_111, "field 'tvCourse111'", TextView.class);
    target.llBargaining = Utils.findRequiredViewAsType(source, R.id.ll_bargaining, "field 'llBargaining'", LinearLayout.class);
    target.tvFloorPrice = Utils.findRequiredViewAsType(source, R.id.tv_floor_price, "field 'tvFloorPrice'", TextView.class);
    target.rlBottomCourse = Utils.findRequiredViewAsType(source, R.id.rl_bottom_course, "field 'rlBottomCourse'", RelativeLayout.class);
    target.rlCourseComment1 = Utils.findRequiredViewAsType(source, R.id.rl_course_comment, "field 'rlCourseComment1'", RelativeLayout.class);
    target.btComments = Utils.findRequiredViewAsType(source, R.id.bt_comments, "field 'btComments'", Button.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    // The view pager and the tab layout are only bound here, and nothing in this class links them
    // to each other.
    target.viewpageFragment = Utils.findRequiredViewAsType(source, R.id.viewpage_fragment, "field 'viewpageFragment'", MyViewPage.class);
    target.courseTablayout = Utils.findRequiredViewAsType(source, R.id.course_tablayout, "field 'courseTablayout'", TabLayout.class);
    target.flCourseVideo = Utils.findRequiredViewAsType(source, R.id.fl_course_video, "field 'flCourseVideo'", FrameLayout.class);
    target.scrollviewCourse = Utils.findRequiredViewAsType(source, R.id.scrollview_course, "field 'scrollviewCourse'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 23 target fields are nulled so the activity drops its references to the views.
    target.title_hide = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivDownload = null;
    target.tvTitle = null;
    target.ivCollection = null;
    target.layerImage = null;
    target.courseImage = null;
    target.playVideostart = null;
    target.btCourseBuy = null;
    target.tvCoursePrice = null;
    target.tvCourse111 = null;
    target.llBargaining = null;
    target.tvFloorPrice = null;
    target.rlBottomCourse = null;
    target.rlCourseComment1 = null;
    target.btComments = null;
    target.etComments = null;
    target.tvCourseTitle = null;
    target.viewpageFragment = null;
    target.courseTablayout = null;
    target.flCourseVideo = null;
    target.scrollviewCourse = null;

    // Clearing each listener removes the anonymous class that captured target as a final
    // parameter, so the views stop holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    playVideostartView.setOnClickListener(null);
    playVideostartView = null;
    btCourseBuyView.setOnClickListener(null);
    btCourseBuyView = null;

    this.target = null;
  }
}
