/*
 * Binds the option row holder's icon, progress bar and count text to their views by id. unbind
 * nulls them and clears target, so a second unbind throws IllegalStateException.
 */
package brasaro.brasaro.test.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.test.view.OptionsProPortionProgressView;

public class OptionsProportionAdapter$ViewHolderOptions_ViewBinding<T extends OptionsProportionAdapter.ViewHolderOptions> implements Unbinder {
    protected T target;

    @UiThread
    public OptionsProportionAdapter$ViewHolderOptions_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is missing or the view has another type.
        target.ivOptionProportion = Utils.findRequiredViewAsType(source, R.id.iv_option_proportion, "field 'ivOptionProportion'", ImageView.class);
        target.progressProportion = Utils.findRequiredViewAsType(source, R.id.progress_proportion, "field 'progressProportion'", OptionsProPortionProgressView.class);
        target.tvOptionProportion = Utils.findRequiredViewAsType(source, R.id.tv_option_proportion, "field 'tvOptionProportion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag; it is null only after unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivOptionProportion = null;
        target.progressProportion = null;
        target.tvOptionProportion = null;

        this.target = null;
    }
}
