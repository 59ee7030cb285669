/*
 * Binds CouponsFragment's three view fields to the views with matching ids inside a given root
 * view, and clears them again on unbind. The constructor does every lookup at once. unbind sets
 * the fields and the stored target to null, so a second unbind throws IllegalStateException.
 */
package brasaro.brasaro.fragment.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import brasaro.brasaro.R;

public class CouponsFragment_ViewBinding<T extends CouponsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CouponsFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ivNoCoupons = Utils.findRequiredViewAsType(source, R.id.iv_no_coupons, "field 'ivNoCoupons'", ImageView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivNoCoupons = null;
        target.rvContent = null;
        target.easylayout = null;

        this.target = null;
    }
}
