/*
 * Shows a class certificate: the template image loaded with Glide, plus the condition and
 * apply-time texts, all read from the fragment arguments in lazyLoad.
 */
package brasaro.brasaro.clazz.fragment.class_credential;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassDetailEntity;
import brasaro.brasaro.test.base.BaseLazyFragment;
import brasaro.brasaro.utils.Constants;

public class ClassCredentialFragment extends BaseLazyFragment{

    @BindView(R.id.iv_credential)
    ImageView ivCredential;

    @BindView(R.id.tv_condition)
    TextView tvCondition;

    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_credential;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {
        Bundle arguments = getArguments();
        ClassDetailEntity.EntityBean.CertificateBean credentual = (ClassDetailEntity.EntityBean.CertificateBean) arguments.getSerializable("class_credential");
        String condition = arguments.getString("credential_condition");
        String applyTime = arguments.getString("credential_apply_time");

        // Without a certificate object nothing is filled in, not even the condition and apply-time
        // texts, even when those arguments are present.
        if (credentual == null){
            return;
        }
        // The template image path is appended to Constants.MAIN_URL to form the full image URL.
        Glide.with(mContext)
                .load(Constants.MAIN_URL + credentual.getTemplateImg())
                .into(ivCredential);
        tvCondition.setText(condition);
        tvApplyTime.setText(applyTime);
    }
}
