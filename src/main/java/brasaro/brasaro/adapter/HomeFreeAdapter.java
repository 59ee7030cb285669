/*
 * Binds each free item's name and cover into a recycled row; the price text is fixed to 免费
 * whatever the bean holds, and the cover URL is the server base address followed by the bean's
 * logo path.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.MyFreeEntity;
import brasaro.brasaro.utils.Constants;

/**
 * Rows of the home page's free course, live and package lists.
 */
public class HomeFreeAdapter extends BaseQuickAdapter<MyFreeEntity.EntityBean, BaseViewHolder> {

    public HomeFreeAdapter(int layoutResId, @Nullable List<MyFreeEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFreeEntity.EntityBean item) {
        helper.setText(R.id.tv_course_name, item.getCourseName())
                .setText(R.id.tv_course_price, "免费");
        // The cast requires iv_course_logo in the row layout to be an ImageView.
        Glide.with(mContext).load(Constants.MAIN_URL + item.getLogo()).into((ImageView) helper.getView(R.id.iv_course_logo));
    }
}
