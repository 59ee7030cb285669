package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.activity.practise.PractiseActivity;
import brasaro.brasaro.test.entity.bean.QuestionBean;

/**
 * Answer card of a practice: one numbered cell per question, filled once it has an answer; a click
 * opens the question's first page.
 */
public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.ViewHolder> {
    private Context mContext;
    private List<QuestionBean> queryQuestionList;

    public AnswerCardAdapter(Context context, List<QuestionBean> queryQuestionList) {
        this.mContext = context;
        this.queryQuestionList = queryQuestionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.item_question_number, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_qst_number.setText(String.valueOf(position + 1));
        if (isDone(queryQuestionList.get(position))) {
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
        } else {
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
        }
        // A composite question takes one page per sub-question, so the page index counts those.
        int page = 0;
        for (int i = 0; i < position; i++) {
            QuestionBean bean = queryQuestionList.get(i);
            page += bean.getQstType() == 4 ? bean.getQueryQuestionList().size() : 1;
        }
        final int finalPage = page;
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PractiseActivity) mContext).scrollToViewPager(finalPage);
            }
        });
    }

    /**
     * A composite counts as done when any sub-question is, a fill-in when a blank is filled, any
     * other question when it has an answer.
     */
    private boolean isDone(QuestionBean bean) {
        if (bean.getQstType() == 4) {
            for (QuestionBean sub : bean.getQueryQuestionList()) {
                if (isDone(sub)) {
                    return true;
                }
            }
            return false;
        }
        if (bean.getQstType() != 7) {
            return !TextUtils.isEmpty(bean.getUserAnswer());
        }
        for (String fill : bean.getUserFillList()) {
            if (!TextUtils.isEmpty(fill)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return queryQuestionList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_qst_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_qst_number = (TextView) itemView.findViewById(R.id.tv_qst_number);
        }
    }
}
