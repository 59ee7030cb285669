/*
 * Runs sequential practice over one paper. The paper id comes from the launching intent, and the
 * presenter fetches the questions ten per page. The view callbacks place each page into a list
 * with one slot per question, and a slot stays null until its page arrives. A ViewPager shows one
 * PractiseOrderFragment per slot plus a closing answer-card page; changing page prefetches the
 * neighbouring block and updates the counter and favourite label. Answers arriving through
 * AnswerInterface are written into the list and reported with submitRecord, and favourite toggles
 * go out through TestExtractClass and come back through AddCollection and CancelCollection.
 * parsePractiseData must run first, since it sizes the list and builds the pager.
 */
package brasaro.brasaro.test.activity.practise_order;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.Interface.TestFragmentDialog;
import brasaro.brasaro.R;
import brasaro.brasaro.entity.LikeEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.test.Interface.AnswerInterface;
import brasaro.brasaro.test.entity.PractiseEntity;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.test.extract.TestExtractClass;
import brasaro.brasaro.test.fragment.PractiseOrderFragment;
import brasaro.brasaro.test.fragment.paper.PracOrderEndFragment;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.AnswerGuideDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//顺序练习
public class PractiseOrderActivity extends MVPBaseActivity<PractiseOrderContract.View, PractiseOrderPresenter> implements PractiseOrderContract.View, ViewPager.OnPageChangeListener, AnswerInterface, TestFragmentDialog.TestCollection {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.tv_another_do)
    TextView tvAnotherDo;
    @BindView(R.id.tv_pause_start)
    TextView tvPauseStart;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_sheet_submit)
    TextView tvSheetSubmit;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;

    /**
     * Read from the intent in initData and passed to every page request.
     */
    private String id;//试卷id

    /**
     * One entry per question in the paper, sized from totalResultSize; an entry is null until the
     * page holding it has been loaded.
     */
    private List<QuestionBean> queryQuestionList;
    /**
     * Question pages in slot order followed by the answer-card page, so its size is always the
     * question count plus one.
     */
    private List<Fragment> pagerList;
    private ProgressDialog progressDialog;//转圈
    /**
     * Mirrors the favourite label for the current question and decides whether a click adds or
     * cancels.
     */
    private boolean isCollect;
    private TestExtractClass testExtractClass;
    private int qstPosition = 0;//当前位置
    /**
     * Page shown before jumping to the answer card; -1 means back should finish the activity
     * instead of returning.
     */
    private int lastPageNumber = -1;
    private int questionsort = 0;
    /**
     * Target index chosen on the answer card, used by addQuestionBean once the missing page
     * arrives.
     */
    private int numberFromCard = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    /**
     * Exam paper id taken from the first response; needed by submitRecord and by the redo request.
     */
    private int epId = 0;

    @Override
    protected void initData() {
        mPresenter.frist();
        progressDialog = new ProgressDialog(this);
        testExtractClass = new TestExtractClass();
        tvTiming.setVisibility(View.GONE);
        tvPauseStart.setVisibility(View.GONE);
        AnswerGuideDialog dialog = new AnswerGuideDialog(this);
        dialog.show();
        // 显示右上方的控件
        tvCollection.setVisibility(View.VISIBLE);
        tvQuestionCount.setVisibility(View.VISIBLE);
        tvCurrentNum.setVisibility(View.VISIBLE);
        tvSheetSubmit.setVisibility(View.VISIBLE);
        queryQuestionList = new ArrayList<>();
        id = getIntent().getStringExtra("id");
        tvSheetSubmit.setText("答题卡/退出");
        tvAnotherDo.setText("重新做题");

        mPresenter.getPractiseData(id,1);
    }

    /**
     * Returns null both for an index at or past the list size and for a slot whose page is not
     * loaded yet.
     */
    public QuestionBean getQuestionBean(int position) {
        if (queryQuestionList != null && position < queryQuestionList.size()) {
            return queryQuestionList.get(position);
        }
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_another_do, R.id.tv_collection, R.id.tv_sheet_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // After a jump to the answer card, back returns to the page the student left
                // instead of closing.
                if (lastPageNumber >= 0) {
                    vpContent.setCurrentItem(lastPageNumber);
                    lastPageNumber = -1;
                } else {
                    finish();
                }
                break;
            case R.id.tv_another_do:
                //重新做题
                queryQuestionList.clear();
                mPresenter.refreshPractise(epId);
                LikeEntity likeEntity = new LikeEntity();
                likeEntity.setAgain(true);
                EventBus.getDefault().post(likeEntity);
                finish();
                break;
            case R.id.tv_collection:
                //收藏试题
                Log.i("TAG", "qstPosition=" + qstPosition + "=pagerList=" + pagerList.size());
                // Uses the slot at the current page; the favourite button is hidden on the
                // answer-card page, so qstPosition points at a question here.
                int qstId = queryQuestionList.get(qstPosition).getQstId();//试题id
                Log.e("TAG", "qstId==" + qstId);
                //点击判断是否收藏
                if (isCollect) {
                    String mFavoritesId = String.valueOf(qstId);
                    testExtractClass.cancelCollection(mFavoritesId, this, "PractiseOrderActivity");
                } else {
                    testExtractClass.addCollection(String.valueOf(qstId), this, "PractiseOrderActivity");
                }

                break;

            case R.id.tv_sheet_submit:
                //答题卡交卷
                if (pagerList.size() - 1 == qstPosition) {
                    Log.i("TAG", "。。。。=交卷。。。。。");
                    finish();
                } else {
                    lastPageNumber = qstPosition;
                    //最后一题还没获取到就先获取最后一页
                    if (queryQuestionList.get(queryQuestionList.size() - 1) == null) {
                        mPresenter.getPractiseData(id, ((queryQuestionList.size() - 1) / 10) + 1);
                    }
                    vpContent.setCurrentItem(pagerList.size() - 1);
                }
                break;
        }
    }

    @Override
    public void addQuestionBean(String json) {
        // Handles every page after the first: each item i of page p goes to slot (p - 1) * 10 + i,
        // and a slot that is already filled keeps its entry.
        PractiseEntity entity = new Gson().fromJson(json, PractiseEntity.class);
        int currentPage = entity.getEntity().getPage().getCurrentPage();
        List<QuestionBean> queryQuestionList = entity.getEntity().getQueryQuestionList();
        if (queryQuestionList != null && queryQuestionList.size() > 0) {
            int size = queryQuestionList.size();
            for (int i = 0; i < size; i++) {
                int index = (currentPage - 1) * 10 + i;
                if (this.queryQuestionList.get(index) == null) {
                    this.queryQuestionList.set(index, queryQuestionList.get(i));
                }
            }
        }
        // Finishes a jump requested from the answer card by scrollToViewPager, now that the
        // target's page is loaded.
        if (mPresenter.isFromCard()) {
            vpContent.setCurrentItem(numberFromCard);
            mPresenter.setFromCard(false);
        }
        exitProgressDialog();
    }

    @Override
    public void parsePractiseData(String json) {
        PractiseEntity entity = new Gson().fromJson(json, PractiseEntity.class);
        // First-page handler: records the paper id, pads the list with one null per question,
        // fills the slots of this page, then builds the pager.
        epId = entity.getEntity().getExamPaper().getId();
        PractiseEntity.EntityBean.PageBean page = entity.getEntity().getPage();
        int currentPage = page.getCurrentPage();
        int totalResultSize = page.getTotalResultSize();
        // The list must hold every slot before set() is called below; set on a missing index would
        // throw.
        for (int i=0;i<totalResultSize;i++) {
            queryQuestionList.add(null);
        }
        List<QuestionBean> queryQuestionList = entity.getEntity().getQueryQuestionList();
        if (queryQuestionList != null && queryQuestionList.size() > 0) {
            int size = queryQuestionList.size();
            for (int i = 0; i < size; i++) {
                // Page 1 lands in slots 0 to 9; page 3, item 4 would land in slot 24.
                int index = (currentPage - 1) * 10 + i;
                if (this.queryQuestionList.get(index) == null) {
                    this.queryQuestionList.set(index, queryQuestionList.get(i));
                }
            }
        }
        // Only builds the pager when the paper reported at least one question.
        if (this.queryQuestionList.size() > 0) {
            PracOrderEndFragment fragment = new PracOrderEndFragment();
            Bundle bundle = new Bundle();
            bundle.putString("paperId",id);
            // not "test": the card marks the questions the student has done
            bundle.putString("flg","practise");
            fragment.setArguments(bundle);
            initViewPager(this.queryQuestionList, fragment);
        }
    }

    @Override
    public void refreshPractise(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean success = jsonObject.getBoolean("success");
            String msg = jsonObject.getString("message");
            // On success the list is dropped and page 1 is requested again; the server message is
            // shown as a toast whether or not it succeeded.
            if (success) {
                queryQuestionList = null;
                mPresenter.getPractiseData(id,1);
            }

            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewPager(List<QuestionBean> queryQuestionList,
                               PracOrderEndFragment PracticeEndFragment) {
        pagerList = new ArrayList<>();
        // Sets the label for slot 0, the page shown first; later pages update it in
        // onPageSelected.
        if (queryQuestionList.get(0).getFavoritesId() > 0) {
            isCollect = true;
            //已收藏
            tvCollection.setText("已收藏");
        } else {
            isCollect = false;
            //去收藏
            tvCollection.setText("收藏试题");
        }
        // Each fragment gets only its slot index, so the pager can be built while most slots are
        // still null.
        for (int i = 0; i < queryQuestionList.size(); i++) {
            PractiseOrderFragment pf = new PractiseOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            pf.setArguments(bundle);
            pagerList.add(pf);
        }
        // Appending the card last makes index pagerList.size() - 1 the card page everywhere it is
        // tested.
        pagerList.add(PracticeEndFragment);
        vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pagerList.get(position);
            }

            @Override
            public int getCount() {
                return pagerList.size();
            }
        });
        Utils.exitProgressDialog(progressDialog);
        tvQuestionCount.setText("/" + queryQuestionList.size());
        tvCurrentNum.setText("1");
        qstPosition = 0;
        // If the card page was showing, restores the controls that onPageSelected hid there.
        if (TextUtils.equals(tvSheetSubmit.getText().toString(), "退出")) {
            //显示右上方的三个
            tvCollection.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");
        }
        vpContent.addOnPageChangeListener(this);
    }

    /**
     * 从答题卡跳到指定题目，未加载的题目所在页先去获取
     */
    public void scrollToViewPager(int number) {
        // Stored so addQuestionBean can jump here after loading; an index that is already loaded
        // is shown at once.
        numberFromCard = number;
        if (queryQuestionList != null && queryQuestionList.get(number) != null) {
            vpContent.setCurrentItem(number);
        } else {
            mPresenter.setFromCard(true);
            if (number <= 0) {
                return;
            }
            if (number % 10 == 0) {
                // Index 23 requests page 3, which covers slots 20 to 29; an index of 0 or below
                // returns before requesting, with the flag already set.
                mPresenter.getPractiseData(id,(number / 10 + 1));
            } else {
                mPresenter.getPractiseData(id,(number / 10 + 1));
            }
        }
    }


    @Override
    public void setUserAnswer(int questionsort, int position, String answer) {
        //普通三种题型答案
        Log.e("TAG", "练习题各个题答案setUserAnswer: questionsort===" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=answer=" + answer);
        // questionsort is used as the slot index; the answer is stored on the bean and the attempt
        // is recorded under its qstId.
        queryQuestionList.get(questionsort).setUserAnswer(answer);
        mPresenter.submitRecord(epId, queryQuestionList.get(questionsort).getQstId());
    }

    @Override
    public void setUserAnswer(int questionsort, int position, int zhposition, String answer) {
        //答案
        Log.i("TAG", "练习题中综合题答案setUserAnswer" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=zhposition=" + zhposition + "=answer=" + answer);
        // Sub-question zhposition of the composite question in slot position; the record is filed
        // under the parent's qstId.
        QuestionBean data = queryQuestionList.get(position).getQueryQuestionList().get(zhposition);
        data.setUserAnswer(answer);
        mPresenter.submitRecord(epId, queryQuestionList.get(position).getQstId());
    }

    @Override
    public void setUserFillList(int questionsort, int position, int ansPosition, String answer) {
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + answer);
        QuestionBean data = queryQuestionList.get(questionsort);
        List<String> fillList = data.getUserFillList();
        // Pads with empty strings so index ansPosition exists. With size 1 and ansPosition 2,
        // slots 1 and 2 are added and slot 2 is then set.
        if (fillList.size() <= ansPosition + 1) {
            for (int i = fillList.size(); i < ansPosition + 1; i++) {
                fillList.add(i, "");
            }
            fillList.set(ansPosition, answer);
        } else {
            fillList.set(ansPosition, answer);
        }
        // Writes the list back onto the bean before recording the attempt.
        queryQuestionList.get(questionsort).setUserFillList(fillList);
        mPresenter.submitRecord(epId, queryQuestionList.get(questionsort).getQstId());
    }

    @Override
    public void setUserFillList(int questionsort, int position, int zhposition, int ansPosition, String answer) {
        //填空子题
        Log.e("TAG", "练习题中综合题答案setUserFillList;" + queryQuestionList + "=zhposition=" + zhposition + "=ansPosition=" + ansPosition + "=questionsort=" + questionsort + "=position=" + position + "=ansPosition=" + ansPosition + "=answer=" + answer);
        // Same padding as the single-question version, applied to one sub-question of the
        // composite question in slot position.
        QuestionBean data = queryQuestionList.get(position).getQueryQuestionList().get(zhposition);
        List<String> fillList = data.getUserFillList();
        if (fillList.size() <= ansPosition + 1) {
            for (int i = fillList.size(); i < ansPosition + 1; i++) {
                fillList.add(i, "");
            }
            fillList.set(ansPosition, answer);
        } else {
            fillList.set(ansPosition, answer);
        }
        queryQuestionList.get(position).getQueryQuestionList().get(zhposition).setUserFillList(fillList);
        mPresenter.submitRecord(epId, queryQuestionList.get(position).getQstId());
    }

    @Override
    public void onBackPressed() {
        //点击返回的时候根据是否是从答题卡返回的判断
        if (lastPageNumber >= 0) {
            vpContent.setCurrentItem(lastPageNumber);
            lastPageNumber = -1;
        } else {
            finish();
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        qstPosition = position;
        tvCurrentNum.setText(position + 1 + "");
        // Positions at or past the list size belong to the card page, which has no question data.
        if (position < queryQuestionList.size()) {
            //请求更多 每十题来一次
            if (position > 0 && position % 10 == 9 && position != queryQuestionList
                    .size() - 1 && queryQuestionList.get(position + 1) == null) {
                mPresenter.getPractiseData(id, (position / 10) + 2);
            }
            //向前翻动
            if (position > 0 && position % 10 == 0 && queryQuestionList.get(position - 1) == null) {
                mPresenter.getPractiseData(id, position / 10);
            }
            // An unloaded slot leaves the favourite label and isCollect as they were.
            if (queryQuestionList.get(position) != null) {
                questionsort = queryQuestionList.get(position).getSort();
                if (queryQuestionList.get(position).getFavoritesId() > 0) {
                    isCollect = true;
                    tvCollection.setText("已收藏");
                } else {
                    isCollect = false;
                    tvCollection.setText("收藏试题");
                }
            }
        }
        // The card page hides the favourite button and counters and relabels the button, which
        // onViewClicked and initViewPager both test.
        if (position == pagerList.size() - 1) {
            // 隐藏右上方的三个
            tvCollection.setVisibility(View.GONE);
            tvCurrentNum.setVisibility(View.GONE);
            tvQuestionCount.setVisibility(View.GONE);
            tvSheetSubmit.setText("退出");
        } else {
            tvCollection.setVisibility(View.VISIBLE);
            tvCurrentNum.setVisibility(View.VISIBLE);
            tvQuestionCount.setVisibility(View.VISIBLE);
            tvSheetSubmit.setText("答题卡/退出");
        }
    }

    //添加收藏 AddCollection
    @Override
    public void AddCollection(String result) {
        try {
            JSONObject json_result = new JSONObject(result);
            Boolean success = json_result.getBoolean("success");
            String message = json_result.getString("message");
            if (success) {
                tvCollection.setText("已收藏");
                isCollect = true;
                // kept on the question, which onPageSelected reads when the page comes back
                queryQuestionList.get(qstPosition).setFavoritesId(1);
                Log.e("TAG", "我是添加收藏第几次：");
                EventBus.getDefault().post(new MessageEvent("addCollection", ""));
            }
            // Toast shows on failure too, with the server's message.
            Utils.setToast(this, "收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=AddCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

    //取消收藏 CancelCollection
    @Override
    public void CancelCollection(String result) {
        try {
            JSONObject json_result = new JSONObject(result);
            Boolean success = json_result.getBoolean("success");
            String message = json_result.getString("message");
            if (success) {
                tvCollection.setText("收藏试题");
                isCollect = false;
                // A value below 1 makes onPageSelected show the question as not favourited.
                queryQuestionList.get(qstPosition).setFavoritesId(-1);
                Log.e("TAG", "我是取消收擦：");
                EventBus.getDefault().post(new MessageEvent("cancelCollection", ""));
            }
            Utils.setToast(this, "取消收藏" + message);
        } catch (JSONException e) {
            Log.e("TAG", "AnswerActivity取消试题收藏失败=CancelCollection=" + e.getMessage());
            e.printStackTrace();
        }
    }

}
