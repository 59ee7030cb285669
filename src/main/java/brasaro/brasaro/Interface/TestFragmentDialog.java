/*
 * Groups the callback contracts for an exam screen: showing the answer-sheet dialog with its
 * question list, reporting a picked question or answer back, signalling the end of a countdown,
 * and adding or cancelling a favourite question.
 */
package brasaro.brasaro.Interface;

import android.content.Context;

import java.util.List;

import brasaro.brasaro.test.entity.TestFragmnetEntity;

//需实现该接口
public interface TestFragmentDialog {
    //显示对话框,以及回调接口
    interface TestDialogDisPlay{
        /**
         * Implementations receive the callback here and report taps on the answer sheet through
         * it.
         */
        void TestDialog(Context mContext, List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> mList, TestDailogCallBack mCallBack);
    }

    //获取点击"滚动答题卡"对应的那一题并通知fragment
    interface TestDailogCallBack{
        //答题卡中被点击的题目位置
        void TestDialogCallBack(int position);

        //获取点击答题卡选项答案，传给fragment
        void NetTestInfo(String Answer);
    }

    //倒计时，实现对话框时，对fragment或Activity中的控件进行操作
    interface CountdownDilalog{
        void CountodownEnd();
    }

    //收藏试题，调用浮动对话框的实现类会回调此接口的方法
    interface TestCollection{
        //add
        void AddCollection(String TestId);
        //cancel
        void CancelCollection(String TestId);
    }
}
