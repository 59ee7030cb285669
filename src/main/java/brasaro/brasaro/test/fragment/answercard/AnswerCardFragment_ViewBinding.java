/*
 * Looks up the question-number RecyclerView and the name TextView of an AnswerCardFragment by id
 * and assigns them to its fields. It throws if either view is missing or mistyped. unbind nulls
 * both fields and the target, so a second call to unbind throws IllegalStateException.
 */
package brasaro.brasaro.test.fragment.answercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;

public class AnswerCardFragment_ViewBinding<T extends AnswerCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AnswerCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_qst_number = Utils.findRequiredViewAsType(source, R.id.rv_qst_number, "field 'rv_qst_number'", RecyclerView.class);
    target.tv_qst_name = Utils.findRequiredViewAsType(source, R.id.tv_qst_name, "field 'tv_qst_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_qst_number = null;
    target.tv_qst_name = null;

    this.target = null;
  }
}
