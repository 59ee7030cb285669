/*
 * Screen that fetches details for a comma-joined list of question ids and shows one pager page per
 * question. initData sends the "qstId" extra to the questionInfo endpoint on an io thread and
 * hands the parsed reply to showData on the main thread. showData stops with a toast when the
 * reply reports failure; otherwise it sets a pager adapter over the returned list. The request is
 * cancelled in onDestroy before the base class tears down.
 */
package brasaro.brasaro.test.activity.questioninfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.test.base.BaseExamActivity;
import brasaro.brasaro.test.entity.QuestionInfoEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.fragment.questioninfo.QuestionInfoFragment;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 试题详情: the questions named by the "qstId" extra (ids joined by commas), one page each, with
 * their answer, analysis and the user's note.
 */
public class QuestionInfoActivity extends BaseExamActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Subscription getQuestionInfoSubscription;

    private interface QuestionInfoInterface {
        @GET("/webapp/exam/questionInfo")
        Observable<QuestionInfoEntity> getQuestionInfo(@Query("qstIds") String qstIds, @Query("userId") int userId,
                                                       @Query("random") int random, @Query("token") String token,
                                                       @Query("tokenTime") String tokenTime);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_question_info;
    }

    /**
     * If the "qstId" extra is missing, the null value makes Retrofit leave the qstIds parameter
     * out of the query.
     */
    @Override
    public void initData() {
        tvCenter.setText("试题详情");
        // random 0 keeps the questions in the order asked for.
        getQuestionInfoSubscription = RetrofitManager.getInstace().create(QuestionInfoInterface.class)
                .getQuestionInfo(getIntent().getStringExtra("qstId"), Constants.ID, 0, Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionInfoEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, so the pager stays empty.
                        Log.e("TAG", "试题详情联网失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(QuestionInfoEntity questionInfoEntity) {
                        // observeOn moves this call to the main thread, so showData may touch the
                        // views.
                        showData(questionInfoEntity);
                    }
                });
    }

    private void showData(QuestionInfoEntity questionInfoEntity) {
        // On a failed reply the server's message is shown as a toast, and no adapter is set.
        if (!questionInfoEntity.isSuccess()) {
            Utils.setToast(this, questionInfoEntity.getMessage());
            return;
        }
        final List<QuestionBean> questionList = questionInfoEntity.getEntity();
        // FragmentPagerAdapter calls getItem only for positions that have no fragment in the
        // manager yet, so each fragment is built from the list once and reused after that.
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                QuestionInfoFragment fragment = new QuestionInfoFragment();
                Bundle bundle = new Bundle();
                // The zero-based position, so the third page gets sort 2.
                bundle.putInt("sort", position);
                // putSerializable takes a Serializable, so QuestionBean must implement it for this
                // line to compile.
                bundle.putSerializable("entityBean", questionList.get(position));
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return questionList.size();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps a late reply from reaching showData on a screen
        // that is being destroyed.
        if (getQuestionInfoSubscription != null && !getQuestionInfoSubscription.isUnsubscribed()) {
            getQuestionInfoSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
