/*
 * Shows each IpBean as a list row through BaseQuickAdapter, writing its name into the row and
 * marking two row views as child click targets for whoever handles the adapter's child clicks.
 */
package brasaro.brasaro.activity;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.bean.IpBean;

public class SchoolcollectionAdpter extends BaseQuickAdapter<IpBean, BaseViewHolder>{


    public SchoolcollectionAdpter(int layoutResId, @Nullable List<IpBean> data, SearchSchoolInActivity activity) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, IpBean item) {
        helper.setText(R.id.item_collection_tv, item.getName());

        // Taps on these views go to the adapter's item-child click listener, which can tell them
        // apart by view id.
        helper.addOnClickListener(R.id.item_collection_tv);
        helper.addOnClickListener(R.id.item_collection_colse);

    }
}
