/*
 * Reads a QuestionBean and a sort index from the fragment arguments and shows the question through
 * child QuestionDetailFragment instances. A question whose type is 4 shows its HTML content in a
 * transparent WebView inside the split layout, then adds one child fragment per sub-question,
 * numbered from 1. Any other question is shown by a single child fragment in the frame layout,
 * numbered sort plus one. All child fragments go through one child-fragment transaction that is
 * committed once per call.
 */
package brasaro.brasaro.test.fragment.questioninfo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.MyWebViewClient;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.fragment.QuestionDetailFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.view.SplitLayout;

public class QuestionInfoFragment extends MVPBaseFragment<QuestionInfoContract.View,QuestionInfoPresenter>
implements QuestionInfoContract.View{

    Unbinder unbinder;
    @BindView(R.id.wv_qst_content)
    WebView wvQstContent;
    @BindView(R.id.ll_qst_container)
    LinearLayout llQstContainer;
    @BindView(R.id.sl_question)
    SplitLayout slQuestion;
    @BindView(R.id.fl_question)
    FrameLayout flQuestion;

    private QuestionBean entityBean;

    @Override
    public void initData() {

        Bundle arguments = getArguments();
        // Bundle.getInt returns 0 when "sort" is absent, so a missing index numbers the question
        // 1.
        int sort=arguments.getInt("sort");
        // If "entityBean" is absent this is null and the getQstType call below throws.
        entityBean= (QuestionBean) arguments.getSerializable("entityBean");
        // One transaction serves both branches, so every child add becomes visible together on
        // commit.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (entityBean.getQstType() == 4) {
            slQuestion.setVisibility(View.VISIBLE);
            wvQstContent.getSettings().setJavaScriptEnabled(true);
            wvQstContent.setWebViewClient(new MyWebViewClient(wvQstContent));
            wvQstContent.setBackgroundColor(0); // 设置背景色
            wvQstContent.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
            // Relative links inside the HTML resolve against Constants.MAIN_URL.
            wvQstContent.loadDataWithBaseURL(Constants.MAIN_URL, entityBean.getQstContent(),"text/html", "utf-8", null);

            for (int i = 0; i < entityBean.getQueryQuestionList().size() ; i++) {
                QuestionDetailFragment questionDetailFragment=new QuestionDetailFragment();
                // The sub-question bean is numbered before it goes into the bundle, so the detail
                // fragment reads its 1-based position; for example, the third entry gets 3.
                entityBean.getQueryQuestionList().get(i).setSort(i+1);
                Bundle bundle=new Bundle();
                bundle.putSerializable("QuestionBean",entityBean.getQueryQuestionList().get(i));
                questionDetailFragment.setArguments(bundle);
                // Every sub-question fragment targets the same LinearLayout, so they stack in list
                // order.
                transaction.add(R.id.ll_qst_container,questionDetailFragment);
            }
            transaction.commit();

        } else {
            flQuestion.setVisibility(View.VISIBLE);
            // The position is shown one higher than the passed index; for example, sort 0 becomes
            // 1.
            entityBean.setSort(sort+1);
            QuestionDetailFragment questionDetailFragment=new QuestionDetailFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("QuestionBean",entityBean);
            questionDetailFragment.setArguments(bundle);
            transaction.add(R.id.fl_question,questionDetailFragment);
            transaction.commit();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_info;
    }

}
