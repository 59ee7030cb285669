/*
 * Binds sign-in ranking rows. Each row shows an avatar loaded by URL, the display name, and the
 * sign-in time formatted from milliseconds. Adapter positions 1, 2 and 3 show medal images class1
 * to class3 in place of the rank box. Every other position, including 0, shows the item's numeric
 * rank in the rank box.
 */
package brasaro.brasaro.clazz.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.clazz.entity.ClassSignListEntity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.GlideUtils.GlidManageUtils;
import brasaro.brasaro.utils.Utils;

/**
 * 签到列表的Adapter
 */

public class ClassSignListAdapter extends BaseQuickAdapter<ClassSignListEntity.EntityBean.ClockListBean, BaseViewHolder> {
    /**
     * These three view fields are overwritten on each convert call, so they refer only to the row
     * bound last.
     */
    private  ImageView ivHeardRanking;
    private  ImageView ivRanking;
    private RelativeLayout rlRanking;
    private Context mContext;
    public int One = 0;
    public int Two = 1;
    public int Three = 2;

    public ClassSignListAdapter(Context context, int layoutResId, @Nullable List<ClassSignListEntity.EntityBean.ClockListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public  void setInt(int one, int two, int three){
        One = one;
        Three = three;
        Two = two;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassSignListEntity.EntityBean.ClockListBean item) {
        ivHeardRanking = (ImageView) helper.getView(R.id.iv_heard_ranking);
        ivRanking= (ImageView) helper.getView(R.id.iv_ranking);
        rlRanking = (RelativeLayout) helper.getView(R.id.rl_ranking);
        // The switch uses the holder's adapter position, not the item's rank, so the medals depend
        // on row order alone.
        int i = helper.getAdapterPosition();
        Log.i("TAG", "adapterPosition:"+i);
        switch (i){
            case 1://第二条数据
                // Each branch sets both the medal image and the rank box visibility, because
                // recycled rows may arrive in the other state.
                rlRanking.setVisibility(View.INVISIBLE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.drawable.class1);
                break;
            case 2://第三条数据
                rlRanking.setVisibility(View.INVISIBLE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.drawable.class2);
                break;
            case 3://第四条数据
                rlRanking.setVisibility(View.INVISIBLE);
                ivRanking.setVisibility(View.VISIBLE);
                ivRanking.setImageResource(R.drawable.class3);
                break;
            // Position 0 and positions above 3 land here, so the first row shows a number rather
            // than a medal.
            default://其它数据
                ivRanking.setVisibility(View.INVISIBLE);
                rlRanking.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_ranking,String.valueOf(item.getRank()));
                break;
        }
        // The avatar URL is Constants.MAIN_URL with the item's image path appended directly.
        String s = Constants.MAIN_URL+item.getPicImg();
        GlidManageUtils.GlidUtils(mContext,s,ivHeardRanking);
        helper.setText(R.id.tv_name, item.getDisplayName())
                .setText(R.id.tv_complete_name_ranking, Utils.getDateTimeFromMillisecond(Long.valueOf(item.getAddTime())));

    }


}
