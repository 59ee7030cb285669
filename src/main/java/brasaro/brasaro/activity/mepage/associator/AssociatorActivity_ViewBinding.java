/*
 * Connects AssociatorActivity's fields to the views in its inflated layout and sends clicks on the
 * back icon and the right-hand link to onViewClicked. The constructor looks up each required view
 * by id and casts it to the field's type. It also keeps the two clickable views so that unbind can
 * later remove their listeners. unbind clears every field, both listeners and then the target, so
 * it can succeed only once.
 */
package brasaro.brasaro.activity.mepage.associator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brasaro.brasaro.R;
import brasaro.brasaro.view.CircleImageView;
import brasaro.brasaro.view.MyScrollView;

public class AssociatorActivity_ViewBinding<T extends AssociatorActivity> implements Unbinder {
    protected T target;

    private View ivBackView;

    private View tvRightView;

    @UiThread
    public AssociatorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a view missing from the
        // layout fails with a readable message; the same view serves as the field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener collapses rapid repeated taps before they reach onViewClicked,
        // so a double tap does not open the record screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.ivAssociator = Utils.findRequiredViewAsType(source, R.id.iv_associator, "field 'ivAssociator'", CircleImageView.class);
        target.tvNameAssociator = Utils.findRequiredViewAsType(source, R.id.tv_name_associator, "field 'tvNameAssociator'", TextView.class);
        target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
        target.lvNoAsociator = Utils.findRequiredViewAsType(source, R.id.lv_no_asociator, "field 'lvNoAsociator'", ListView.class);
        target.lvAsociator = Utils.findRequiredViewAsType(source, R.id.lv_asociator, "field 'lvAsociator'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Because target is set to null at the end of this method, a second call stops here
        // instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.scrollView = null;
        target.ivAssociator = null;
        target.tvNameAssociator = null;
        target.tvTimeName = null;
        target.lvNoAsociator = null;
        target.lvAsociator = null;

        // Listeners are removed through the stored view references, not the target's fields,
        // because those fields were already set to null above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        this.target = null;
    }
}
