/*
 * Butterknife binding that finds four required views by id in the source view, casts each to its
 * declared type, and stores it in the matching QuestionInfoFragment field. unbind clears those
 * fields and the target.
 */
package brasaro.brasaro.test.fragment.questioninfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.SplitLayout;

public class QuestionInfoFragment_ViewBinding<T extends QuestionInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view has a different type, so binding fails at
   * once rather than leaving a null field.
   */
  @UiThread public QuestionInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wvQstContent = Utils.findRequiredViewAsType(source, R.id.wv_qst_content, "field 'wvQstContent'", WebView.class);
    target.llQstContainer = Utils.findRequiredViewAsType(source, R.id.ll_qst_container, "field 'llQstContainer'", LinearLayout.class);
    target.slQuestion = Utils.findRequiredViewAsType(source, R.id.sl_question, "field 'slQuestion'", SplitLayout.class);
    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.fl_question, "field 'flQuestion'", FrameLayout.class);
  }

  @Override @CallSuper public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wvQstContent = null;
    target.llQstContainer = null;
    target.slQuestion = null;
    target.flQuestion = null;

    this.target = null;
  }
}
