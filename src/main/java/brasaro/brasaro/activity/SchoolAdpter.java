/*
 * List adapter for school search results: each row shows the merchant name and can be clicked, or
 * shows a no-results message when the item has no domain.
 */
package brasaro.brasaro.activity;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.bean.School2;

public class SchoolAdpter extends BaseQuickAdapter<School2.EntityBean.MerchantListBean, BaseViewHolder> {

    public SchoolAdpter(int layoutResId, @Nullable List<School2.EntityBean.MerchantListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, School2.EntityBean.MerchantListBean item) {

        // Rows whose domain is null get the placeholder text and no click listener, so child
        // clicks only come from real results.
        if (item.getMerchantDomin() != null) {
            item.getMerchantDomin();
            helper.setText(R.id.tv_school_item, item.getMerchantName());
            // Clicks on this text are reported through the adapter's item child click listener,
            // which is set by the code that uses the adapter.
            helper.addOnClickListener(R.id.tv_school_item);
        } else {
            helper.setText(R.id.tv_school_item, "没有您搜索的内容");
        }
    }
}
