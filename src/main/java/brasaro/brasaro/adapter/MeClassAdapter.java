/*
 * Fills each of the user's classes with its name, its logo and a certificate button whose text
 * depends on the application status; the row itself holds no click logic.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.MeClassEntity;
import brasaro.brasaro.utils.Constants;

/**
 * 我的班级: the class with its certificate button, labelled by the application's state.
 */
public class MeClassAdapter extends BaseQuickAdapter<MeClassEntity.EntityBean.CourseDtoListBean, BaseViewHolder> {

    public MeClassAdapter(int layoutResId, @Nullable List<MeClassEntity.EntityBean.CourseDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeClassEntity.EntityBean.CourseDtoListBean item) {
        // Examples: "pass" gives 查看证书 and "wait" gives 审核中. Any other value, null included because
        // TextUtils.equals accepts null, gives 申请证书.
        String status = item.getCertificateApplyStatus();
        // addOnClickListener routes taps on tv_apply to the adapter's item-child click listener,
        // where the screen decides what to do.
        helper.setText(R.id.tv_class_name, item.getCourseName())
                .setText(R.id.tv_apply, TextUtils.equals(status, "pass") ? "查看证书"
                        : TextUtils.equals(status, "wait") ? "审核中" : "申请证书")
                .addOnClickListener(R.id.tv_apply);
        ImageView ivClassLogo = helper.getView(R.id.iv_class_logo);
        Glide.with(mContext).load(Constants.MAIN_URL + item.getLogo()).into(ivClassLogo);
    }
}
