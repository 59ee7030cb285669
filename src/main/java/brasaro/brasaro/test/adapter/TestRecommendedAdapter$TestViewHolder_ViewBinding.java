/*
 * Binds the six views of a TestRecommendedAdapter.TestViewHolder (title, attempts, question count,
 * join count, price and click container) by id from an inflated recommendation row. unbind nulls
 * them again. Any missing or mistyped view fails construction, and unbind may run only once.
 */
package brasaro.brasaro.test.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class TestRecommendedAdapter$TestViewHolder_ViewBinding<T extends TestRecommendedAdapter.TestViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TestRecommendedAdapter$TestViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the view exists and that it has the given type. The quoted
    // field name names the failing field in the error.
    target.tvTitleTest = Utils.findRequiredViewAsType(source, R.id.tv_title_test, "field 'tvTitleTest'", TextView.class);
    target.tvNumberTest = Utils.findRequiredViewAsType(source, R.id.tv_number_test, "field 'tvNumberTest'", TextView.class);
    target.tvAllTopic = Utils.findRequiredViewAsType(source, R.id.tv_all_topic, "field 'tvAllTopic'", TextView.class);
    target.tvAllPeople = Utils.findRequiredViewAsType(source, R.id.tv_all_people, "field 'tvAllPeople'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlRelativelayout = Utils.findRequiredViewAsType(source, R.id.rl_relativelayout, "field 'rlRelativelayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleTest = null;
    target.tvNumberTest = null;
    target.tvAllTopic = null;
    target.tvAllPeople = null;
    target.tvMoney = null;
    target.rlRelativelayout = null;

    // Dropping the reference here is what makes a second unbind fail the check above.
    this.target = null;
  }
}
