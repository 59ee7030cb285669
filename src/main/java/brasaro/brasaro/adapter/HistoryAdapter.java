/*
 * Binds exam history records into rows showing a category, the paper name and the first ten
 * characters of the update time. For some categories a row also shows the score, the full mark and
 * a jump button whose clicks go to the adapter's child-click listener.
 */
package brasaro.brasaro.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.ExamHistoryEntity;

public class HistoryAdapter extends BaseQuickAdapter<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean, BaseViewHolder> {
    public HistoryAdapter(int layoutResId, @Nullable List<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamHistoryEntity.EntityBean.QueryPaperRecordListBean item) {
        String type = item.getSellType();
        TextView timeLabel = helper.getView(R.id.tt_time);
        // The layout's own label is stored in the view's tag on the first bind, before any row
        // changes it, and it is put back on every bind so a recycled row starts from it.
        if (timeLabel.getTag(R.id.tt_time) == null) {
            timeLabel.setTag(R.id.tt_time, timeLabel.getText());
        }
        timeLabel.setText((CharSequence) timeLabel.getTag(R.id.tt_time));
        // Unknown sell types keep the category null, which shows as empty text, and they hide the
        // score views and the button.
        String category = null;
        boolean isVisible = true;
        if(TextUtils.equals(type,"examPackage")){
            category = "考试套餐";
        }else if(TextUtils.equals(type,"passThrough")){
            category="闯关";
        }else if(TextUtils.equals(type,"practiceQuestion")){
            // Only practice questions change this label; other rows get the layout's label back.
            helper.setText(R.id.tt_time, "  做题时间：");
            category="练习题库";
            isVisible = false;
        }else if(TextUtils.equals(type,"examPaper")){
            category = "试卷";
        }else{
            isVisible = false;
        }
        // Keeps the first ten characters, so an update time shorter than ten makes substring
        // throw.
        String Time = item.getUpdateTime().substring(0,10);
        // Appending the scores to "" turns them into text, so setText does not read a number as a
        // resource id; hidden views stay invisible but keep their space.
        helper.setText(R.id.tt_his_type, category)
                .setText(R.id.tt_sellType, item.getPaperName())
                .setText(R.id.tt_pass_time, Time)
                .setText(R.id.tt_result, ""+item.getUserScore())
                .setText(R.id.tt_full_mark, ""+item.getPaperScore())
                .addOnClickListener(R.id.btn_jump)
                .setVisible(R.id.tt_result, isVisible)
                .setVisible(R.id.tt_result1, isVisible)
                .setVisible(R.id.tt_full_mark, isVisible)
                .setVisible(R.id.tt_full_mark1, isVisible)
                .setVisible(R.id.btn_jump, isVisible)
        ;

    }
}
