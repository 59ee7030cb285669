/*
 * Shows an answer card: a flow-laid set of question entries built from a question list passed in
 * the arguments. initData takes the list from a PractiseEntity when one is present, otherwise from
 * a QuestionInfoEntity. It attaches the layout manager, the spacing decoration and an
 * AnswerCardAdapter only when the list is non-empty. Each time the fragment becomes visible to the
 * user, the adapter is asked to redraw from the current list.
 */
package brasaro.brasaro.test.fragment.answercard;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.adapter.AnswerCardAdapter;
import brasaro.brasaro.test.entity.PractiseEntity;
import brasaro.brasaro.test.entity.QuestionInfoEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.view.SpaceItemDecoration;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.FlowLayoutManager;

/**
 * 问题卡fragment
 */

public class AnswerCardFragment extends MVPBaseFragment<AnswerCardContract.View, AnswerCardPresenter>
  implements AnswerCardContract.View {
    @BindView(R.id.rv_qst_number)
    RecyclerView rv_qst_number;
    @BindView(R.id.tv_qst_name)
    TextView tv_qst_name;
    private List<QuestionBean> queryQuestionList;
    private AnswerCardAdapter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.item_end_pager;
    }

    @Override
    public void initData() {
        rv_qst_number.setPadding(0,Utils.dp2px(5),0,0);
        tv_qst_name.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        position = arguments.getInt("position");

        PractiseEntity practiseEntity = (PractiseEntity) arguments.getSerializable("PractiseEntity");
        QuestionInfoEntity questionInfoEntity = (QuestionInfoEntity) arguments.getSerializable("QuestionInfoEntity");

        // PractiseEntity takes priority. If neither entity was passed, questionInfoEntity is also
        // null and the else branch throws NullPointerException.
        if(practiseEntity!=null){
            queryQuestionList = practiseEntity.getEntity().getQueryQuestionList();

        }else {
            queryQuestionList =  questionInfoEntity.getEntity();

        }
        //初始化数据
        if (queryQuestionList!=null&&queryQuestionList.size()>0){
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager(getContext(), true);
            rv_qst_number.addItemDecoration(new SpaceItemDecoration(getContext()));
            rv_qst_number.setLayoutManager(flowLayoutManager);
            adapter = new AnswerCardAdapter(getContext(), queryQuestionList);
            rv_qst_number.setAdapter(adapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter stays null when the list was empty, or when the hint arrives before initData has
        // run, which a pager can cause. The null check covers both cases.
        if (isVisibleToUser && adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }
}
