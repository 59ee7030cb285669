/*
 * Binds the holder's three fields to views found by id in the inflated row, and nulls them again
 * in unbind. After the first unbind target is null, so a second call throws IllegalStateException
 * instead of touching a released holder.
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

public class LvTestHotAdapter$ViewHolder_ViewBinding<T extends LvTestHotAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public LvTestHotAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type raises an exception here, so the row layout
        // must contain all three ids.
        target.tvTestText = Utils.findRequiredViewAsType(source, R.id.tv_test_text, "field 'tvTestText'", TextView.class);
        target.ivTestImage = Utils.findRequiredViewAsType(source, R.id.iv_test_image, "field 'ivTestImage'", ImageView.class);
        target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tvTestName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTestText = null;
        target.ivTestImage = null;
        target.tvTestName = null;

        this.target = null;
    }
}
