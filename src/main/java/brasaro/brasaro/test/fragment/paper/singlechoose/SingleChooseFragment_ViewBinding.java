/*
 * Connects SingleChooseFragment's view fields to views found under a root view, and sends clicks
 * on two image views to the fragment's onViewClicked. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. The two clickable views are
 * also kept in private fields so unbind can remove their listeners. unbind undoes everything and
 * can run only once per binding: a second call finds target null and throws IllegalStateException.
 */
package brasaro.brasaro.test.fragment.paper.singlechoose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SingleChooseFragment_ViewBinding<T extends SingleChooseFragment> implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards, which is how unbind detects an already
     * cleared binding.
     */
    protected T target;

    /**
     * Kept apart from target.ivNoteEdit because unbind nulls the target fields before it removes
     * the listeners.
     */
    private View noteEditView;
    private View packupView;

    @UiThread
    public SingleChooseFragment_ViewBinding(final T target, View source) {
        this.target = target;
        

        // The quoted text names the field in the error Butter Knife raises when the id is absent
        // or the view has another type.
        target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wvQuestion'", WebView.class);
        target.ll_options = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'll_options'", LinearLayout.class);
        target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
        target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
        // Looked up as a plain View first because this one view feeds both the ivPackup field and
        // the click binding, as the description says.
        View view = Utils.findRequiredView(source, R.id.iv_packup, "field 'ivPackup' and method 'onViewClicked'");

        target.ivPackup = Utils.castView(view, R.id.iv_packup, "field 'ivPackup'", ImageView.class);
        packupView = view;
        // The debouncing listener collapses rapid repeated clicks, so a fast double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Both clickable views call the same onViewClicked, so the fragment has to tell
                // them apart by the passed view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvParsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tvParsing'", TextView.class);
        target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.tv_test_point, "field 'tvTestPoint'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.iv_note_edit_parsing, "field 'ivNoteEdit' and method 'onViewClicked'");

        target.ivNoteEdit = Utils.castView(view1, R.id.iv_note_edit_parsing, "field 'ivNoteEdit'", ImageView.class);
        noteEditView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        // The field layout_parsing is bound to the id layout_parsing1, not to an id that matches
        // the field's name.
        target.layout_parsing= Utils.findRequiredViewAsType(source, R.id.layout_parsing1, "field 'layout_parsing'", LinearLayout.class);
        target.pullView=Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is nulled at the end of a successful unbind, calling unbind again fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wvQuestion = null;
        target.ll_options = null;
        target.tvCorrectAnswer = null;
        target.tvYourAnswer = null;
        target.ivPackup = null;
        target.tvParsing = null;
        target.tvTestPoint = null;
        target.ivNoteEdit = null;
        target.etNote = null;
        target.layout_parsing=null;
        target.pullView=null;

        // Listeners are cleared through the saved view references, since the matching target
        // fields were nulled just above.
        packupView.setOnClickListener(null);
        packupView = null;
        noteEditView.setOnClickListener(null);
        noteEditView = null;

        // Cleared last so the guard above fires on any later call.
        this.target = null;
    }
}
