/*
 * Draws the numbered grid of question buttons that lets the user jump between questions, filling
 * each button in when its question has an answer and leaving it outlined when it does not. The
 * mode comes from questionType. In mode 7, blank-filling answers of the item at the same position
 * are checked. In mode 4, positions index a flattened list of every composite question's
 * sub-questions. Any other mode reads each item's userAnswer. The isDone field is set fresh on
 * every bind. A tap casts the context to AnswerActivity and asks it to scroll, so the context must
 * be that activity.
 */
package brasaro.brasaro.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.test.entity.bean.QuestionBean;

public class ItemEndPagerAdapter extends RecyclerView.Adapter<ItemEndPagerAdapter.ViewHolder> {

    private Context mContext;
    private List<QuestionBean> qstMiddleList;
    /**
     * Working flag shared by all bindings; each branch of onBindViewHolder assigns it before it
     * decides the button's colours.
     */
    boolean isDone = false;
    /**
     * Passed back unchanged to scrollToViewPager as its first argument on every tap.
     */
    private int qstPosition;
    /**
     * Chooses both how answers are checked and how many buttons exist (see getItemCount).
     */
    private int questionType;

    public ItemEndPagerAdapter(Context context, List<QuestionBean> qstMiddleList, int qstPosition, int questionType) {
        this.mContext = context;
        this.qstMiddleList = qstMiddleList;
        this.qstPosition = qstPosition;
        this.questionType = questionType;
    }

    @Override
    public ItemEndPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item's own layout params are not applied against the
        // RecyclerView.
        View view = View.inflate(mContext, R.layout.item_question_number, null);
        ItemEndPagerAdapter.ViewHolder viewHolder = new  ItemEndPagerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( ItemEndPagerAdapter.ViewHolder holder, final int position) {
        // Button labels are 1-based; adapter position 0 shows "1".
        holder.tv_qst_number.setText(String.valueOf(position + 1));

        if (questionType == 7){
            isDone = false;
            // An empty fill list leaves isDone false; any single non-empty blank marks the
            // question done.
            if (qstMiddleList.get(position).getUserFillList().size()>0){
                for (int j = 0; j < qstMiddleList.get(position).getUserFillList().size(); j++) {
                    if (qstMiddleList.get(position).getUserFillList().get(j) != null &&
                            !TextUtils.isEmpty(qstMiddleList.get(position).getUserFillList().get(j))) {
                        isDone = true;
                    }
                }
            }
        }else if (questionType == 4){
            // sub-questions of all composite questions are numbered consecutively
            int index = 0;
            // Walks all sub-questions in order until the running count equals position+1. Example:
            // composites with 2 and 3 sub-questions, position 3 gives index 4 at i=1, j=1.
            for (int i = 0; i < qstMiddleList.size(); i++) {
                for (int j = 0; j < qstMiddleList.get(i).getQueryQuestionList().size(); j++) {
                    ++index;
                    if (index == (position+1)){
                        if (qstMiddleList.get(i).getQueryQuestionList().get(j).getQstType() == 7){
                            isDone = false;
                            boolean anyFilled = false;
                            if (qstMiddleList.get(i).getQueryQuestionList().get(j).getUserFillList().size()>0){
                                for (int k = 0; k < qstMiddleList.get(i).getQueryQuestionList().get(j).getUserFillList().size(); k++) {

                                    // Each pass overwrites isDone; the last check keeps it true
                                    // once any blank so far has been filled.
                                    if (qstMiddleList.get(i).getQueryQuestionList().get(j).getFillList().size()>0 && qstMiddleList.get(i).getQueryQuestionList().get(j).getUserAnswer()!=null) {
                                        isDone = true;
                                    }else isDone = false;
                                    if (TextUtils.isEmpty(qstMiddleList.get(i).getQueryQuestionList().get(j).getUserFillList().get(k))){
                                        isDone = anyFilled;
                                    }else isDone = anyFilled = true;
                                }
                            }


                        }else {
                            // The literal string "null" counts as no answer, as does an empty or
                            // null value.
                            if (!"null".equals(qstMiddleList.get(i).getQueryQuestionList().get(j).getUserAnswer())&&
                                    !TextUtils.isEmpty(qstMiddleList.get(i).getQueryQuestionList().get(j).getUserAnswer()))
                            {
                                isDone = true;
                            }else isDone = false;
                        }
                    }

                }
            }

        }else {
            // Same test as the sub-question case: null, "null" and empty all mean unanswered.
            if (qstMiddleList.get(position).getUserAnswer() != null &&
                    !"null".equals(qstMiddleList.get(position).getUserAnswer())&&
                    !TextUtils.isEmpty(qstMiddleList.get(position).getUserAnswer())) {
                isDone = true;
            }else {
                isDone = false;
            }
        }




        // Done buttons get white text on the filled shape, the others black text on the outline
        // shape.
        if (isDone){
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
        }else {
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
        }

        // The activity receives the 1-based number, matching the label, not the raw position.
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AnswerActivity)mContext).scrollToViewPager(qstPosition,position+1);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Mode 4 shows one button per sub-question, so the total is the sum over all composites
        // rather than the list size.
        return questionType == 4 ? getCompCount() : qstMiddleList.size();
    }

    /**
     * Example: composites with 2, 0 and 3 sub-questions give 5 buttons.
     */
    private int getCompCount() {
        int index = 0;
        for (int i = 0; i < qstMiddleList.size(); i++) {
            index = index + qstMiddleList.get(i).getQueryQuestionList().size();
        }
        return  index;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_qst_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_qst_number = (TextView) itemView.findViewById(R.id.tv_qst_number);
        }
    }
}
