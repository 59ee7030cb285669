/*
 * Binds QuestionDetailFragment's view fields from the inflated layout and wires the two clickable
 * images to onViewClicked; unbind reverses all of it. The constructor looks up each id with
 * findRequiredView or findRequiredViewAsType, which throw if a view is absent or of the wrong
 * type. unbind nulls every field and listener and clears target, so a second call throws
 * IllegalStateException.
 */
package brasaro.brasaro.test.fragment;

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

public class QuestionDetailFragment_ViewBinding<T extends QuestionDetailFragment> implements Unbinder {


    protected T target;

    /**
     * Both click views are retained only so unbind can detach their listeners.
     */
    private View ivPackupClickView;

    private View ivNoteEditClickView;

    @UiThread
    public QuestionDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wvQuestion'", WebView.class);
        target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
        target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
        target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
        target.textYourAnswer = Utils.findRequiredViewAsType(source, R.id.text_your_answer, "field 'textYourAnswer'", TextView.class);

        // One lookup serves both the field and the click: the view is cast for ivPackup and given
        // a DebouncingOnClickListener, which filters rapid repeat clicks before forwarding them to
        // onViewClicked.
        View view = Utils.findRequiredView(source, R.id.iv_packup, "field 'ivPackup' and method 'onViewClicked'");
        target.ivPackup = Utils.castView(view, R.id.iv_packup, "field 'ivPackup'", ImageView.class);
        ivPackupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvParsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tvParsing'", TextView.class);
        target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.tv_test_point, "field 'tvTestPoint'", TextView.class);

        // The same pattern as above, for the note-edit icon; both icons share onViewClicked, which
        // switches on the view id.
        View view1 = Utils.findRequiredView(source, R.id.iv_note_edit_parsing, "field 'ivNoteEdit' and method 'onViewClicked'");
        target.ivNoteEdit = Utils.castView(view1, R.id.iv_note_edit_parsing, "field 'ivNoteEdit'", ImageView.class);
        ivNoteEditClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullView.class);
        target.ll_parsing = Utils.findRequiredViewAsType(source, R.id.layout_parsing1, "field 'll_parsing'", LinearLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        // Reads the field once; a null value means unbind already ran.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.wvQuestion = null;
        target.llOptions = null;
        target.tvCorrectAnswer = null;
        target.tvYourAnswer = null;
        target.textYourAnswer = null;
        target.ivPackup = null;
        target.tvParsing = null;
        target.tvTestPoint = null;
        target.ivNoteEdit = null;
        target.etNote = null;
        target.pullView = null;
        target.ll_parsing = null;

        // Removing the listeners drops their references to target, so the fragment is not kept
        // alive by its old views.
        ivPackupClickView.setOnClickListener(null);
        ivPackupClickView = null;
        ivNoteEditClickView.setOnClickListener(null);
        ivNoteEditClickView = null;

        // Clearing target marks the bindings as released; a second unbind fails the check above.
        this.target = null;
    }


}
