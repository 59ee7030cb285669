/*
 * Shows an introduction page for one section of a paper: the section title, the paper name, and a
 * line with the section name and points per question. initData reads these values from the
 * fragment arguments under the papername and PaperMiddleListBean keys. The three text fields are
 * filled by PaperTypeFragment_ViewBinding.
 */
package brasaro.brasaro.test.fragment.paper.papertype;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.entity.AnswerEntity;

/**
 * 试卷类型介绍
 */

public class PaperTypeFragment extends MVPBaseFragment<PaperTypeContract.View, PaperTypePresenter> implements PaperTypeContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    Unbinder unbinder;

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        position = bundle.getInt("position", 0);
        String paperName = bundle.getString("papername");
        AnswerEntity.EntityBean.PaperMiddleListBean paperMiddleListBean = (AnswerEntity.EntityBean.PaperMiddleListBean) bundle.getSerializable("PaperMiddleListBean");
        // Both values are needed; if either is missing, the text views keep their layout defaults.
        if (paperMiddleListBean != null && paperName != null) {
            tvTitle.setText(paperMiddleListBean.getTitle());
            tvType.setText(paperName);
            // For a section named "Part A" with score 2, this reads "Part A  每题2分", with two
            // spaces before the per-question score.
            tvInfo.setText(paperMiddleListBean.getName() + "  每题" + paperMiddleListBean.getScore() + "分");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paper_type;
    }
}
