/*
 * Assigns the fragment's view fields from the inflated layout and wires the pack-up and note-edit
 * icons to onViewClicked; unbind reverses both. Each lookup throws with the field name if its view
 * is missing or has the wrong type, so the layout and the fields must match. The two clickable
 * views are kept in fields so their listeners can be detached on unbind.
 */
package brasaro.brasaro.test.fragment.paper.comprehensive_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.PullView;

public class ComprehensiveOrderFragment_ViewBinding<T extends ComprehensiveOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View ivPackupView;

  private View ivNoteEditParsingView;

  @UiThread
  public ComprehensiveOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.wv_qst_content = Utils.findRequiredViewAsType(source, R.id.wv_qst_content, "field 'wv_qst_content'", WebView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.tv_test_point, "field 'tvTestPoint'", TextView.class);
    // The field layout_parsing maps to the layout id layout_parsing1.
    target.layout_parsing = Utils.findRequiredViewAsType(source, R.id.layout_parsing1, "field 'layout_parsing'", LinearLayout.class);
    View view;
    // iv_packup is both a field and a click target, so it is found once, cast into the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_packup, "field 'ivPackup' and method 'onViewClicked'");
    target.ivPackup = Utils.castView(view, R.id.iv_packup, "field 'ivPackup'", ImageView.class);
    ivPackupView = view;
    // Debouncing listeners drop a second click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    target.text_correct_answer = Utils.findRequiredViewAsType(source, R.id.text_correct_answer, "field 'text_correct_answer'", TextView.class);
    target.text_your_answer = Utils.findRequiredViewAsType(source, R.id.text_your_answer, "field 'text_your_answer'", TextView.class);
    // The note-edit icon has no field and is only kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_note_edit_parsing, "method 'onViewClicked'");
    ivNoteEditParsingView = view;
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
    // Calling unbind a second time throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wv_qst_content = null;
    target.rv_content = null;
    target.pullView = null;
    target.etNote = null;
    target.tvTestPoint = null;
    target.layout_parsing = null;
    target.ivPackup = null;
    target.tvCorrectAnswer = null;
    target.tvYourAnswer = null;
    target.text_correct_answer = null;
    target.text_your_answer = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from
    // referring to it.
    ivPackupView.setOnClickListener(null);
    ivPackupView = null;
    ivNoteEditParsingView.setOnClickListener(null);
    ivNoteEditParsingView = null;

    // A null target marks these bindings as cleared.
    this.target = null;
  }
}
