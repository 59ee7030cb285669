/*
 * Renders one exam question and records the user's answer to it. initData reads the question and
 * its settings from the fragment arguments, loads the stem into a WebView, and lets initOption
 * build the answer area according to the question type: fill-in blanks, a free-text box, or
 * clickable choice options. Each edit or click is pushed to the hosting activity through
 * AnswerInterface or PassThroughActivity, mirrored into the QuestionBean, and shown through
 * setYourAnswer. Pulling the PullView asks the presenter for the analysis, which comes back
 * through getAnalysisData. Saving a note comes back through addNote, and favourite changes arrive
 * as EventBus messages in updateData.
 */
package brasaro.brasaro.test.fragment.paper.singlechoose;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseFragment;
import brasaro.brasaro.test.Interface.AnswerInterface;
import brasaro.brasaro.test.MyWebViewClient;
import brasaro.brasaro.test.activity.passthrough.PassThroughActivity;
import brasaro.brasaro.test.adapter.GapFillingAdapter;
import brasaro.brasaro.test.adapter.SingleOptionAdapter;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.LogUtil;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.PullView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleChooseFragment extends MVPBaseFragment<SingleChooseContract.View, SingleChoosePresenter> implements SingleChooseContract.View {
    @BindView(R.id.ll_options)
    LinearLayout ll_options;
    @BindView(R.id.tv_test_point)
    TextView tvTestPoint;
    @BindView(R.id.tv_parsing)
    TextView tvParsing;
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;
    @BindView(R.id.et_note)
    EditText etNote;

    @BindView(R.id.pullView)
    PullView pullView;
    @BindView(R.id.layout_parsing1)
    LinearLayout layout_parsing;

    @BindView(R.id.wv_question)
    WebView wvQuestion;
    @BindView(R.id.iv_packup)
    ImageView ivPackup;
    @BindView(R.id.iv_note_edit_parsing)
    ImageView ivNoteEdit;
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;


    /**
     * Question type code from the bean: 7 builds blanks, 6 builds a free-text box, and anything
     * else builds choice options, where 2 and 5 allow several selections.
     */
    private int questionType;
    /**
     * The option currently drawn as selected in single-choice mode, with its index in
     * lastPosition; -1 means nothing is selected yet.
     */
    private SingleOptionAdapter.ViewHolder lastViewHolder;
    private int lastPosition = -1;
    private QuestionBean qstMiddleListBean;
    /**
     * Prepended to an option's HTML when it is selected, so the option's paragraph text turns
     * green.
     */
    public String CSS_STYLE = "<style>p {color:#70c605;}</style>";
    /**
     * Defaults to true until setUserVisibleHint reports otherwise; updateData reads it to decide
     * whether a favourite event applies to this page.
     */
    private boolean isVisibleToUser=true;//判断当前fragment是否可见
    private int zhquestionnumber;
    private String testtype;
    private InputMethodManager inputMethodManager;
    /**
     * Sorted set of selected option letters for multi-choice, seeded from the saved answer; it
     * stays null for types 6 and 7.
     */
    private Set<String> optList;
    private boolean isParsingShow;
    /**
     * The answer saved in the bean when the page was built; later clicks update the bean rather
     * than this field.
     */
    private String userAnswer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_choose;
    }


    @Override
    public void initData() {

        mPresenter.frist();

        // Stored one higher than the argument; every callback passes questionnumber - 1 to get
        // back the argument value, e.g. argument 2 gives 3 here and 2 in the calls.
        questionnumber = getArguments().getInt("questionnumber", 0) + 1;//题目的序号
        questionsort = getArguments().getInt("questionsort");//大题的序号
        position=getArguments().getInt("position", 0);
        boolean isAllowShowParse = getArguments().getBoolean("isAllowShowParse", false);
        testtype = getArguments().getString("testtype");
        zhquestionnumber = getArguments().getInt("zhquestionnumber");
        // The bean must be present, because every later step dereferences it.
        qstMiddleListBean = (QuestionBean) getArguments().getSerializable("QstMiddleListBean");
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        questionType = qstMiddleListBean.getQstType();//题目类型
        if (isAllowShowParse) {//是否显示解析
            pullView.setVisibility(View.VISIBLE);
        } else {//不显示解析
            pullView.setVisibility(View.GONE);
        }

        //传递的是题目相关信息
        qstId = qstMiddleListBean.getQstId();//题目id
        favoritesId = qstMiddleListBean.getFavoritesId();//1即为收藏

        wvQuestion.getSettings().setJavaScriptEnabled(true);
        wvQuestion.setWebViewClient(new MyWebViewClient(wvQuestion));
        wvQuestion.setBackgroundColor(0x00000000);//透明背景
        wvQuestion.getBackground().setAlpha(0);
        // The stem is shown as the sort number, a dot, then the HTML content, e.g. sort 3 gives
        // "3." before the text, resolved against Constants.MAIN_URL.
        wvQuestion.loadDataWithBaseURL(Constants.MAIN_URL, "<body>" + qstMiddleListBean.getSort() + "." + qstMiddleListBean.getQstContent() + "</body>", "text/html", "utf-8", null);

        userAnswer = qstMiddleListBean.getUserAnswer();
        initOption();//加载相关问题类型选项
        String isAsr = qstMiddleListBean.getIsAsr();
        String qstAnalyze = qstMiddleListBean.getQstAnalyze();
        if (isAsr != null) {
            tvCorrectAnswer.setText(isAsr);
        }
        if (qstAnalyze != null) {
            tvParsing.setText(Html.fromHtml(qstAnalyze));//解析，富文本显示
        }

        // A saved answer is shown at once, with its tick or cross, without waiting for a click.
        if (!TextUtils.isEmpty(userAnswer)) {
            setYourAnswer(userAnswer);
        }

        pullView.setOnPullListener(new PullView.OnPullListener() {
            @Override
            public void pullEnd() {
                // A pull only fetches the analysis while the panel is hidden; the collapse icon
                // clears isParsingShow, so the next pull fetches again.
                if (!isParsingShow) {
                    LogUtil.e("下拉");
                    Log.e("TAG", "考试解析url：" + Constants.QUESTION_ANALYSIS + "qstId=" + qstMiddleListBean.getQstId() + "&qstUserAnswer=" + tvYourAnswer.getText().toString() + "&userId=" + Constants.ID);
                    // Sends whatever answer text tvYourAnswer is currently showing, so it follows
                    // the most recent selection.
                    mPresenter.getAnalysis(String.valueOf(qstMiddleListBean.getQstId()), String.valueOf(tvYourAnswer.getText().toString()));
                }
            }
        });


        etNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the Done action, or to an Enter key press on its down event only, so
                // one press does not save the note twice.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) { //不响应按键抬起时
                    // Makes the note read-only again; the edit icon in onViewClicked is what
                    // restores focusability.
                    etNote.setFocusable(false);
                    if (inputMethodManager.isActive()) {
                        //隐藏软键盘
                        inputMethodManager.hideSoftInputFromWindow(etNote.getWindowToken(), 0);
                    }
                    mPresenter.addNote(etNote.getText().toString(), String.valueOf(qstMiddleListBean.getQstId()));
                    // Returning true consumes the action so the default editor handling does not
                    // run as well.
                    return true;
                }
                return false;
            }
        });
    }

    private void initOption() {
        // Adds one view per blank and reports each one's text to the host on every change.
        if (questionType == 7) {//填空题
            GapFillingAdapter gapFillingAdapter = new GapFillingAdapter(getContext(), qstMiddleListBean);
            for (int i = 0; i < qstMiddleListBean.getFillList().size(); i++) {
                View option = gapFillingAdapter.getView(i, null, null);
                ll_options.addView(option);
                // Captures the blank's index so each watcher reports into its own slot of the fill
                // list.
                final int finalI = i;

                ((GapFillingAdapter.ViewHolder) option.getTag()).et_opt_content.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String str = s.toString();
                        LogUtil.e(str);

                        // testtype must not be null here. A "综合题" test passes zhquestionnumber as
                        // well, so the answer lands inside the sub-question of the composite
                        // question.
                        if (testtype.equals("综合题")) {
                            ((AnswerInterface) getContext()).setUserFillList(questionsort, questionnumber - 1, zhquestionnumber, finalI, str);//填空题
                        } else {
                            ((AnswerInterface) getContext()).setUserFillList(questionsort, questionnumber - 1, finalI, str);//填空题

                        }
                    }
                });
            }


        } else if (questionType == 6) {//解答题
            // Free-text answer box built in code: full width, 20dp side margins, at least four
            // lines, prefilled with any saved answer.
            EditText editText = new EditText(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Utils.dp2px(20), Utils.dp2px(10), Utils.dp2px(20), Utils.dp2px(10));
            editText.setLayoutParams(layoutParams);
            editText.setTextColor(getContext().getResources().getColor(R.color.color_66));
            editText.setTextSize(13);
            editText.setMinLines(4);
            editText.setGravity(Gravity.START);
            editText.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            editText.setBackgroundResource(R.drawable.shape_edit_gray);
            if (!TextUtils.isEmpty(qstMiddleListBean.getUserAnswer())) {
                editText.setText(qstMiddleListBean.getUserAnswer());
            }
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (testtype.equals("综合题")) {

                        ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, zhquestionnumber, editable.toString());//s是主观题的答案
                    } else {
                        ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, editable.toString());//s是主观题的答案
                    }
                    // Keeps the bean in step with the host, so a rebuilt page shows the latest
                    // text.
                    qstMiddleListBean.setUserAnswer(editable.toString());
                }
            });
            ll_options.addView(editText);

        } else {//单选、多选、判断 习惯上将判断题纳入单选题
            SingleOptionAdapter singleOptionAdapter = new SingleOptionAdapter(getContext(), qstMiddleListBean, testtype);
            optList = new TreeSet<>();
            // Splits the saved answer into single letters, e.g. "BD" gives {"B","D"}.
            if (userAnswer != null && userAnswer.length() > 0) {
                char[] cs = userAnswer.toCharArray();
                for (int i = 0; i < userAnswer.length(); i++) {
                    optList.add(String.valueOf(cs[i]));
                }
            }


            for (int i = 0; i < qstMiddleListBean.getOptions().size(); i++) {
                View option = singleOptionAdapter.getView(i, null, null);
                // Only an option whose letter equals the whole saved answer is marked as
                // previously selected, so a multi-letter answer such as "BD" sets no lastPosition.
                if (!TextUtils.isEmpty(qstMiddleListBean.getUserAnswer()) && qstMiddleListBean.getUserAnswer().equals(qstMiddleListBean.getOptions().get(i).getOptOrder())) {
                    //用户答案与该选项相同，记录为当前已选中的选项
                    lastPosition = i;
                    lastViewHolder = (SingleOptionAdapter.ViewHolder) option.getTag();
                }
                ll_options.addView(option);
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The child index is used as the option index, which relies on the options
                        // being added in list order.
                        int index = ll_options.indexOfChild(v);
                        SingleOptionAdapter.ViewHolder viewHolder = (SingleOptionAdapter.ViewHolder) v.getTag();
                        // Types 5 and 2 toggle the clicked option; every other type keeps exactly
                        // one selection.
                        if (questionType == 5 || questionType == 2) {//多选

                            if (viewHolder != null) {
                                if (viewHolder.isSelected) {
                                    //证明点击的选项已被选中
                                    viewHolder.isSelected = false;
                                    viewHolder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, "<p>" + qstMiddleListBean.getOptions().get(index).getOptContent() + "</p>", "text/html", "utf-8", null);
                                    // Icons are looked up by name from the lowercased letter, e.g.
                                    // "B" gives multi_option_b or multi_option_selected_b;
                                    // getIdentifier returns 0 if no such drawable exists.
                                    viewHolder.ivOptionImage.setImageResource(getContext().getResources().getIdentifier("multi_option_" + qstMiddleListBean.getOptions().get(index).getOptOrder().toLowerCase(), "drawable", getContext().getPackageName()));
                                    optList.remove(qstMiddleListBean.getOptions().get(index).getOptOrder());
                                } else {
                                    viewHolder.isSelected = true;
                                    viewHolder.ivOptionImage.setImageResource(getContext().getResources().getIdentifier("multi_option_selected_" + qstMiddleListBean.getOptions().get(index).getOptOrder().toLowerCase(), "drawable", getContext().getPackageName()));
                                    viewHolder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, CSS_STYLE + "<p>" + qstMiddleListBean.getOptions().get(index).getOptContent() + "</p>", "text/html", "utf-8", null);
                                    optList.add(qstMiddleListBean.getOptions().get(index).getOptOrder());
                                }
                                //按选项顺序拼接已选的选项
                                Iterator iterator = optList.iterator();
                                StringBuilder stringBuffer = new StringBuilder();
                                while (iterator.hasNext()) {
                                    stringBuffer.append(iterator.next());
                                }

                                LogUtil.e("optList==" + stringBuffer.toString());


                                // testtype must not be null here either; the joined letters go to
                                // the host, the bean and the answer row.
                                if (testtype.equals("综合题")) {
                                    ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, zhquestionnumber, stringBuffer.toString());
                                } else {
                                    ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, stringBuffer.toString());
                                }
                                qstMiddleListBean.setUserAnswer(stringBuffer.toString());
                                setYourAnswer(stringBuffer.toString());
                            }

                        } else {//单选   判断

                            // Restores the previous option's plain look only when a different
                            // option is clicked; clicking the same option again just redraws it as
                            // selected.
                            if (lastViewHolder != null && lastPosition != index) {
                                //点击的就不是一个空间，就需要将上一个控件恢复成原样
                                lastViewHolder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, "<p>" + qstMiddleListBean.getOptions().get(lastPosition).getOptContent() + "</p>", "text/html", "utf-8", null);
                                lastViewHolder.ivOptionImage.setImageResource(getContext().getResources().getIdentifier("option_" + qstMiddleListBean.getOptions().get(lastPosition).getOptOrder().toLowerCase(), "drawable", getContext().getPackageName()));
                            }
                            //判断当前选项是否有内容，如果有内容显示内容，如果没有内容提示
                            if (qstMiddleListBean.getOptions().get(index).getOptOrder() == null) {
                                Utils.setToast(getContext(), "此选项没有答案，请联系管理员");
                                return;
                            }
                            viewHolder.ivOptionImage.setImageResource(getContext().getResources().getIdentifier("option_selected_" + qstMiddleListBean.getOptions().get(index).getOptOrder().toLowerCase(), "drawable", getContext().getPackageName()));
                            viewHolder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, CSS_STYLE + "<p>" + qstMiddleListBean.getOptions().get(index).getOptContent() + "</p>", "text/html", "utf-8", null);
                            lastViewHolder = viewHolder;
                            lastPosition = index;

                            setYourAnswer(qstMiddleListBean.getOptions().get(index).getOptOrder());
                            // Compared as "综合题".equals(testtype), so a null testtype falls through
                            // to the plain answer call.
                            if ("综合题".equals(testtype)) {
                                ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, zhquestionnumber, qstMiddleListBean.getOptions().get(index).getOptOrder());

                            } else if ("闯关".equals(testtype)) {
                                //判断选择的答案的选项是否正确
                                if (qstMiddleListBean.getOptions().get(index).getOptOrder().equals(qstMiddleListBean.getOptions().get(index).getOptAnswer())) {
                                    //选项正确，直接跳至对应题号
                                    ((PassThroughActivity) getContext()).scrollToPager(questionnumber);
                                } else {

                                    // On a wrong pick, the option's optAnswer value is passed to
                                    // the host as the answer before the failure dialog opens.
                                    String optAnswer = qstMiddleListBean.getOptions().get(index).getOptAnswer();
                                    ((PassThroughActivity) getContext()).setUserAnswer(questionsort, questionnumber - 1, optAnswer);
                                    //弹出答题失败的dialog
                                    ((PassThroughActivity) getContext()).popDefeatDialog();


                                }
                            } else {
                                ((AnswerInterface) getContext()).setUserAnswer(questionsort, questionnumber - 1, qstMiddleListBean.getOptions().get(index).getOptOrder());

                            }


                            // Runs in every branch after a successful pick, so the bean always
                            // holds the last chosen letter.
                            qstMiddleListBean.setUserAnswer(qstMiddleListBean.getOptions().get(index).getOptOrder());
                        }

                    }
                });

            }
        }
    }


    @Override
    public void addNote(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAnalysisData(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                // The panel is shown and flagged before the entity is read, so it stays visible
                // even if reading pointName or the note fails.
                layout_parsing.setVisibility(View.VISIBLE);
                isParsingShow = true;
                JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                String pointName = jsonObject1.getString("pointName");
                tvTestPoint.setText(pointName);

                // Fills the note box with the stored note, so it can then be edited and saved
                // again through the editor action.
                String noteContent = jsonObject1.getJSONObject("examNote").getString("noteContent");
                etNote.setText(noteContent);

                }
        } catch (JSONException e) {
            Log.e("TAG", "获取解析数据解析数据失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }

    }


    /*设置用户答案(用户选择的选项的对错)*/
    private void setYourAnswer(String userAnswer) {
        tvYourAnswer.setText(userAnswer);
        // Compares against the question-level optAnswer: a match shows the tick icon and anything
        // else the cross. For multi-choice, both strings must have the same letter order, e.g.
        // "AC".
        if (userAnswer.equals(qstMiddleListBean.getOptAnswer())) {
            tvYourAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_53, 0);
        } else {
            tvYourAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong_53, 0);
        }
    }


    /*Fragment可见性变化时调用，记录当前Fragment是否可见*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode.MAIN表示执行的线程
    public void updateData(MessageEvent event){
        if (event.message.equals("addCollection")){
            if(isVisibleToUser){//当前显示的页面为之前点击添加收藏的对象
                Log.i("TAG", "添加成功：updateData："+qstMiddleListBean.getFavoritesId());
                qstMiddleListBean.setFavoritesId(1);
                favoritesId=1;
            }
        }else if (event.message.equals("cancelCollection")){
            if (isVisibleToUser){
                qstMiddleListBean.setFavoritesId(-1);
                favoritesId=-1;
                Log.e("TAG", "取消成功：updateData："+qstMiddleListBean.getFavoritesId());
            }

        }
    }

    @OnClick({R.id.iv_note_edit_parsing, R.id.iv_packup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_note_edit_parsing:
                //设置文本可编辑
                etNote.setFocusable(true);
                etNote.setFocusableInTouchMode(true);
                etNote.requestFocus();
                //调出软件盘
                inputMethodManager.showSoftInput(etNote, 0);
                break;
            case R.id.iv_packup:
                layout_parsing.setVisibility(View.GONE);
                isParsingShow = false;
                break;
        }
    }

    private void getAnalysis() {

    }

}
