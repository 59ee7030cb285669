/*
 * Shows one practise question inside a child fragment placed in fl_practise_order. lazyLoad reads
 * the "position" argument and asks the hosting PractiseOrderActivity for the QuestionBean at that
 * index. analyseData then stamps the bean's question id and 1-based sort and picks a child by
 * question type: type 4 gets a ComprehensiveOrderFragment, and any other type gets a
 * SingleChooseFragment. Both children receive the bean and position in their arguments. The child
 * is created only once, and later calls re-show the existing instance.
 */
package brasaro.brasaro.test.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;

import brasaro.brasaro.R;
import brasaro.brasaro.test.activity.practise_order.PractiseOrderActivity;
import brasaro.brasaro.test.base.BaseLazyFragment;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.fragment.paper.comprehensive_order.ComprehensiveOrderFragment;
import brasaro.brasaro.test.fragment.paper.singlechoose.SingleChooseFragment;

public class PractiseOrderFragment extends BaseLazyFragment {

    @BindView(R.id.fl_practise_order)
    FrameLayout fl_practise_order;
    /**
     * Cached child, so repeated analyseData calls show the same fragment instead of adding a
     * second one to the container.
     */
    private Fragment fragment;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_practise_order;
    }

    @Override
    protected void lazyLoad() {
        Bundle arguments = getArguments();
        // The default of -1 marks a missing position; only non-negative values load a question, so
        // without a position nothing is shown.
        int position = arguments.getInt("position", -1);
        Log.e("TAG", "initData: position==" + position);
        if (position >= 0) {
            // The cast requires the host to be PractiseOrderActivity; any other host throws
            // ClassCastException here.
            PractiseOrderActivity activity = (PractiseOrderActivity) getActivity();
            QuestionBean questionBean = activity.getQuestionBean(position);
            analyseData(questionBean, position);
        }
    }

    private void analyseData(QuestionBean item, int position) {
        if (item == null) {
            return;
        }
        // The bean's id is copied into qstId, and sort becomes position + 1, so position 0 is
        // displayed as question 1.
        item.setQstId(item.getId());
        item.setSort(position + 1);
        Log.e("TAG", "analyseData: ");
        FragmentManager fragmentManager = getChildFragmentManager();
        // After recreation the child manager may already hold a fragment in the container; looking
        // it up first avoids adding a duplicate.
        if (fragment == null) {
            fragment = fragmentManager.findFragmentById(R.id.fl_practise_order);
        }
        FragmentTransaction childfFragmentTransaction = fragmentManager.beginTransaction();
        // Type 4 gets its own child fragment; every other type shares SingleChooseFragment.
        if (item.getQstType() == 4) {
            if (fragment == null) {
                fragment = new ComprehensiveOrderFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putBoolean("isAllowShowParse", true);
                bundle.putSerializable("QstMiddleListBean", item);
                fragment.setArguments(bundle);
                childfFragmentTransaction.add(R.id.fl_practise_order, fragment);
            } else {
                childfFragmentTransaction.show(fragment);
            }

        } else {
            if (fragment == null) {
                fragment = new SingleChooseFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putInt("questionnumber", position);
                bundle.putInt("questionsort", position);
                bundle.putBoolean("isAllowShowParse", true);
                bundle.putInt("zhquestionnumber", -1);
                bundle.putString("testtype", "\u7ec3\u4e60\u9898");

                bundle.putSerializable("QstMiddleListBean", item);
                fragment.setArguments(bundle);
                childfFragmentTransaction.add(R.id.fl_practise_order, fragment);
            } else {
                childfFragmentTransaction.show(fragment);
            }

        }

        // Allowing state loss lets the commit go through even after state was saved, at the cost
        // of the change possibly not being restored.
        childfFragmentTransaction.commitAllowingStateLoss();


    }

    @Override
    public void onDestroyView() {
        fl_practise_order.removeAllViews();
        super.onDestroyView();
    }
}
