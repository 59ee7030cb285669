/*
 * Shows a test paper's introduction text above a list of recommended papers. initView binds the
 * views and stores the "queryPaper" and "recommendPaperList" arguments in fields. initData uses
 * those stored values, putting the text into tvIntroduceTest and the list into a
 * TestRecommendedAdapter on a NoScrollListView, so it must run after initView.
 */
package brasaro.brasaro.test.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.test.adapter.TestRecommendedAdapter;
import brasaro.brasaro.test.entity.TestDetailsEntity;
import brasaro.brasaro.view.NoScrollListView;

public class TestIntroduceFragment extends BaseFragment {

    @BindView(R.id.tv_introduce_test)
    TextView tvIntroduceTest;
    @BindView(R.id.lv_recommend_test)
    NoScrollListView lvRecommendTest;
    Unbinder unbinder;
    private String queryPaper;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.test_introduce_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
         queryPaper = arguments.getString("queryPaper");
         // Unchecked cast: the argument must hold a Serializable list of RecommendPaperListBean,
         // or a ClassCastException results.
         recommendPaperList = (List<TestDetailsEntity.EntityBean.RecommendPaperListBean>) arguments.getSerializable("recommendPaperList");

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        tvIntroduceTest.setText(queryPaper);
        // The adapter receives the list as passed in the arguments, including null if the key was
        // absent.
        TestRecommendedAdapter adapter=new TestRecommendedAdapter(mContext,recommendPaperList);
        lvRecommendTest.setAdapter(adapter);
    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears the bound view fields; neither view may be used
        // afterwards.
        unbinder.unbind();
    }
}
