/*
 * Looks up sixteen views in a SearchSchoolInActivity layout by resource id, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's single onViewClicked
 * method. The constructor does every lookup and wires every listener at once, so source must
 * already hold the inflated layout with each id used here. Each clickable view is also kept in a
 * private field of this object so unbind can later detach its listener. unbind reverses the
 * constructor by nulling the activity's fields, removing the five listeners and dropping the
 * target, and it can run only once.
 */
package brasaro.brasaro.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class SearchSchoolInActivity_ViewBinding<T extends SearchSchoolInActivity> implements Unbinder {
  /**
   * Activity whose fields get filled; set in the constructor and nulled by unbind, where null
   * marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the school_back view so unbind can remove its listener; the four fields below do the
   * same for the other clickable views.
   */
  private View view2131297473;

  private View view2131296466;

  private View view2131297474;

  private View view2131296550;

  private View view2131296551;

  /**
   * Must run on the main thread because it touches views and sets listeners. Each lookup passes a
   * description string that the library puts into its exception when the id is missing or the view
   * has another type, so a layout change fails naming the field.
   */
  @UiThread
  public SearchSchoolInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.school_back, "field 'schoolBack' and method 'onViewClicked'");
    target.schoolBack = Utils.castView(view, R.id.school_back, "field 'schoolBack'", RelativeLayout.class);
    view2131297473 = view;
    // All five listeners forward the clicked view to the same target.onViewClicked, so that method
    // has to tell the controls apart by id; the debouncing base class drops repeat clicks that
    // come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSchoolDomain = Utils.findRequiredViewAsType(source, R.id.et_school_domain, "field 'etSchoolDomain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_school_favorites, "field 'btnSchoolFavorites' and method 'onViewClicked'");
    target.btnSchoolFavorites = Utils.castView(view, R.id.btn_school_favorites, "field 'btnSchoolFavorites'", Button.class);
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_collection, "field 'schoolCollection' and method 'onViewClicked'");
    target.schoolCollection = Utils.castView(view, R.id.school_collection, "field 'schoolCollection'", ImageView.class);
    view2131297474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layerImageMenu = Utils.findRequiredViewAsType(source, R.id.layerImage_menu, "field 'layerImageMenu'", ImageView.class);
    target.zonglayout = Utils.findRequiredViewAsType(source, R.id.zonglayout, "field 'zonglayout'", RelativeLayout.class);
    target.rlSchoolList = Utils.findRequiredViewAsType(source, R.id.rl_School_list, "field 'rlSchoolList'", RecyclerView.class);
    target.rvSchoolCollection = Utils.findRequiredViewAsType(source, R.id.rv_school_collection, "field 'rvSchoolCollection'", RecyclerView.class);
    target.rlPupo = Utils.findRequiredViewAsType(source, R.id.rl_pupo, "field 'rlPupo'", RelativeLayout.class);
    target.schoolScan = Utils.findRequiredViewAsType(source, R.id.school_scan, "field 'schoolScan'", ImageView.class);
    target.tvSchoolSao = Utils.findRequiredViewAsType(source, R.id.tv_school_sao, "field 'tvSchoolSao'", TextView.class);
    target.schoolSao = Utils.findRequiredViewAsType(source, R.id.school_sao, "field 'schoolSao'", RelativeLayout.class);
    target.closeSchool = Utils.findRequiredViewAsType(source, R.id.close_school, "field 'closeSchool'", ImageView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cv_name, "field 'cv_name' and method 'onViewClicked'");
    target.cv_name = Utils.castView(view, R.id.cv_name, "field 'cv_name'", TextView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_yinsi, "field 'cv_yinsi' and method 'onViewClicked'");
    target.cv_yinsi = Utils.castView(view, R.id.cv_yinsi, "field 'cv_yinsi'", TextView.class);
    view2131296551 = view;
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
    // After the first unbind this.target is null, so a second call throws here instead of touching
    // an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.schoolBack = null;
    target.etSchoolDomain = null;
    target.btnSchoolFavorites = null;
    target.schoolCollection = null;
    target.layerImageMenu = null;
    target.zonglayout = null;
    target.rlSchoolList = null;
    target.rvSchoolCollection = null;
    target.rlPupo = null;
    target.schoolScan = null;
    target.tvSchoolSao = null;
    target.schoolSao = null;
    target.closeSchool = null;
    target.cbCheck = null;
    target.cv_name = null;
    target.cv_yinsi = null;

    // Listeners are removed as well as fields cleared, since each anonymous listener holds the
    // activity and would otherwise keep it reachable from its view.
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
