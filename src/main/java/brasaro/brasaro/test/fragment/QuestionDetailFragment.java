/*
 * Displays one question in detail. initData reads the "QuestionBean" argument, renders its content
 * into a WebView prefixed with its sort number, builds the answer area by question type, and fills
 * in the correct answer, analysis and saved note. Pulling the PullView to its end requests the
 * analysis and reveals the parsing panel. Pressing Done or Enter in the note field submits it
 * through addNote. Both requests run on the io scheduler and deliver on the main thread. Their
 * Subscriptions are cancelled in onDestroyView together with the view bindings.
 */
package brasaro.brasaro.test.fragment;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import brasaro.brasaro.R;
import brasaro.brasaro.base.BaseFragment;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.test.MyWebViewClient;
import brasaro.brasaro.test.adapter.GapFillingAdapter;
import brasaro.brasaro.test.adapter.SingleOptionAdapter;
import brasaro.brasaro.test.entity.bean.QuestionBean;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.LogUtil;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.PullView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionDetailFragment extends BaseFragment {
    /**
     * Result of ButterKnife.bind in initView; it is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Copied from the bean's qstType; initOption and the option click listeners branch on it (7,
     * 6, 5 or 2, everything else).
     */
    private int questionType;

    @BindView(R.id.wv_question)
    WebView wvQuestion;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;
    @BindView(R.id.text_your_answer)
    TextView textYourAnswer;
    @BindView(R.id.iv_packup)
    ImageView ivPackup;
    @BindView(R.id.tv_parsing)
    TextView tvParsing;
    @BindView(R.id.tv_test_point)
    TextView tvTestPoint;
    @BindView(R.id.iv_note_edit_parsing)
    ImageView ivNoteEdit;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.pullView)
    PullView pullView;
    @BindView(R.id.layout_parsing1)
    LinearLayout ll_parsing;
    /**
     * Source of all displayed data; notes the user types are written back into it.
     */
    private QuestionBean questionEntity;
    private InputMethodManager inputMethodManager;
    /**
     * Both subscriptions are kept so onDestroyView can cancel requests still in flight.
     */
    private Subscription getAnalysisSubscription;
    private Subscription addNoteSubscription;
    /**
     * Retrofit proxy created by whichever of addNote or getAnalysis runs first, then shared by
     * both.
     */
    private QuestionDetailInterface questionDetailInterface;

    @Override
    public View initView() {
        View inflate = View.inflate(mContext, R.layout.fragment_qst_detail, null);
        unbinder = ButterKnife.bind(this, inflate);
        tvYourAnswer.setVisibility(View.GONE);
        textYourAnswer.setVisibility(View.GONE);
        return inflate;
    }

    @Override
    public void initData() {
        // Requires a Serializable "QuestionBean" argument; without it the next line throws
        // NullPointerException.
        questionEntity = (QuestionBean) getArguments().getSerializable("QuestionBean");
        questionType = questionEntity.getQstType();
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);


        wvQuestion.getSettings().setJavaScriptEnabled(true);
        wvQuestion.setWebViewClient(new MyWebViewClient(wvQuestion));
        wvQuestion.setBackgroundColor(0); //  背景色完全透明
        // Sets the background drawable's alpha to zero as well as the colour, so nothing is
        // painted behind the HTML.
        wvQuestion.getBackground().setAlpha(0);
        // For example, sort 3 with content "Which..." loads "<body>3.Which...</body>"; the
        // MAIN_URL base lets relative image paths resolve against the server.
        wvQuestion.loadDataWithBaseURL(Constants.MAIN_URL, "<body>" + questionEntity.getSort() + "." + questionEntity.getQstContent() + "</body>", "text/html", "utf-8", null);
        //根据不同题型加不同选项
        initOption();
        //正确答案
        tvCorrectAnswer.setText(questionEntity.getOptAnswer());
        LogUtil.e("questionEntity.getQstAnalyze()==" + questionEntity.getQstAnalyze());
        // Html.fromHtml turns the analysis markup into styled text for the TextView.
        tvParsing.setText(Html.fromHtml(questionEntity.getQstAnalyze()));
        etNote.setText(questionEntity.getNoteContent());

        etNote.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME Done action, or a hardware Enter key-down when an event is
                // supplied; the key-up is ignored, so one press submits once.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN))) {//回车键
                    // Dropping focusability ends editing; the edit icon in onViewClicked restores
                    // it.
                    etNote.setFocusable(false);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(etNote.getWindowToken(), 0);
                    }
                    // The note is saved into the bean before the request, so it is kept locally
                    // even if the upload fails.
                    questionEntity.setNoteContent(etNote.getText().toString());
                    addNote(etNote.getText().toString());
                    // Returning true consumes the action so the IME does not process Enter
                    // further.
                    return true;

                }
                return false;
            }
        });

        pullView.setOnPullListener(new PullView.OnPullListener() {
            @Override
            public void pullEnd() {
                // Requests the analysis on every completed pull; the panel appears at once, and
                // its fields are filled when the response arrives.
                getAnalysis();
                ll_parsing.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Holder and index of the currently highlighted single-choice option; -1 means none.
     * initOption seeds them from the user's earlier answer.
     */
    private SingleOptionAdapter.ViewHolder lastViewHolder;
    private int lastPosition = -1;
    /**
     * Prepended to an option's HTML to colour a selected option's paragraphs #70c605.
     */
    public String CSS_STYLE = "<style>p {color:#70c605;}</style>";

    /**
     * Adapter rows are built with getView(i, null, null) and added straight to llOptions, so a
     * child's index equals its option index. The click handler relies on this. Type 7 shows one
     * row per fill-list entry, type 6 shows a single free-text box, and all other types show
     * clickable option rows.
     */
    private void initOption() {
        if (questionType == 7) {
            GapFillingAdapter adapter = new GapFillingAdapter(mContext, questionEntity);
            for (int i = 0; i < questionEntity.getFillList().size(); i++) {
                View view = adapter.getView(i, null, null);
                llOptions.addView(view);
            }
        } else if (questionType == 6) {
            EditText editText = new EditText(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are given in dp and converted to pixels with Utils.dp2px.
            layoutParams.setMargins(Utils.dp2px(20), Utils.dp2px(10), Utils.dp2px(20), Utils.dp2px(10));
            editText.setLayoutParams(layoutParams);
            editText.setTextColor(mContext.getResources().getColor(R.color.color_66));
            editText.setTextSize(13);
            editText.setMinLines(4);
            editText.setGravity(Gravity.START);
            editText.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            editText.setBackgroundResource(R.drawable.shape_edit_gray);
            llOptions.addView(editText);
        } else {
            SingleOptionAdapter adapter = new SingleOptionAdapter(mContext, questionEntity);
            for (int i = 0; i < questionEntity.getOptions().size(); i++) {
                View view = adapter.getView(i, null, null);
                // Preselects the option whose order matches the earlier answer. For example,
                // userAnswer "B" matches the option with optOrder "B", so a later click on another
                // option restores B's plain look.
                if (!TextUtils.isEmpty(questionEntity.getUserAnswer()) && questionEntity.getUserAnswer().equals(questionEntity.getOptions().get(i).getOptOrder())) {
                    lastPosition = i;
                    lastViewHolder = (SingleOptionAdapter.ViewHolder) view.getTag();
                }
                llOptions.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position among llOptions children is the option index, because only
                        // option rows are added to llOptions.
                        int clickPosition = llOptions.indexOfChild(view);
                        final SingleOptionAdapter.ViewHolder Holder = (SingleOptionAdapter.ViewHolder) view.getTag();

                        // For types 5 and 2, each click flips only the clicked option's isSelected
                        // flag.
                        if (questionType == 5 || questionType == 2) {
                            //可多选，点击切换选中状态
                            if (Holder != null) {
                                if (Holder.isSelected) {
                                    Holder.isSelected = false;
                                    Holder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, "<p>" + questionEntity.getOptions().get(clickPosition).getOptContent() + "</p>", "text/html", "utf-8", null);
                                    // The drawable is found by name at runtime. For example, order
                                    // "C" becomes "multi_option_c", and "multi_option_selected_c"
                                    // when selected.
                                    Holder.ivOptionImage.setImageResource(mContext.getResources().getIdentifier("multi_option_" + questionEntity.getOptions().get(clickPosition).getOptOrder().toLowerCase(), "drawable", mContext.getPackageName()));
                                } else {
                                    Holder.isSelected = true;
                                    Holder.ivOptionImage.setImageResource(mContext.getResources().getIdentifier("multi_option_selected_" + questionEntity.getOptions().get(clickPosition).getOptOrder().toLowerCase(), "drawable", mContext.getPackageName()));
                                    Holder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, CSS_STYLE + "<p>" + questionEntity.getOptions().get(clickPosition).getOptContent() + "</p>", "text/html", "utf-8", null);
                                }
                            }
                        } else {
                            //单选
                            if (lastViewHolder != null && lastPosition != clickPosition) {
                                //上一次
                                lastViewHolder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, "<p>" + questionEntity.getOptions().get(lastPosition).getOptContent() + "</p>", "text/html", "utf-8", null);
                                lastViewHolder.ivOptionImage.setImageResource(mContext.getResources().getIdentifier("option_" + questionEntity.getOptions().get(lastPosition).getOptOrder().toLowerCase(), "drawable", mContext.getPackageName()));
                            }

                            //这次
                            Holder.ivOptionImage.setImageResource(mContext.getResources().getIdentifier("option_selected_" + questionEntity.getOptions().get(clickPosition).getOptOrder().toLowerCase(), "drawable", mContext.getPackageName()));
                            Holder.wvOptionContent.loadDataWithBaseURL(Constants.MAIN_URL, CSS_STYLE + "<p>" + questionEntity.getOptions().get(clickPosition).getOptContent() + "</p>", "text/html", "utf-8", null);
                            // Records the new selection so the next click knows which option to
                            // reset.
                            lastViewHolder = Holder;
                            lastPosition = clickPosition;

                        }

                    }
                });
            }
        }


    }

    @Override
    public void addOnClick() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared here, and the pending requests are cancelled below so their
        // callbacks, which write to these views, no longer run.
        unbinder.unbind();

        if (addNoteSubscription != null && !addNoteSubscription.isUnsubscribed()) {
            addNoteSubscription.unsubscribe();
        }
        if (getAnalysisSubscription != null && !getAnalysisSubscription.isUnsubscribed()) {
            getAnalysisSubscription.unsubscribe();
        }
    }

    //---------------------互动方法---------------------
    private void addNote(String noteContent) {
        if (questionDetailInterface == null) {
            questionDetailInterface = RetrofitManager.getInstace().create(QuestionDetailInterface.class);
        }
        // Sends the question id, Constants.ID as the user, the note text, and the token and time
        // from Constants.
        addNoteSubscription = questionDetailInterface.addNote(questionEntity.getId(), Constants.ID, noteContent,
                Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("onError == " + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Decodes the body bytes with the platform's default charset before
                            // parsing the JSON.
                            String result = new String(responseBody.bytes());
                            JSONObject object = new JSONObject(result);
                            // The server's message is toasted whatever "success" holds; a missing
                            // key throws JSONException, which is caught and logged below.
                            object.getBoolean("success");
                            String message = object.getString("message");
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Log.e("TAG", "提交笔记错误==onResponse: " + e.getLocalizedMessage());
                            e.printStackTrace();

                        }
                    }
                });
    }

    private void getAnalysis() {
        LogUtil.e("qstId==" + questionEntity.getQstId() + "  qstUserAnswer==" + " " + " userId==" + Constants.ID);
        if (questionDetailInterface == null) {
            questionDetailInterface = RetrofitManager.getInstace().create(QuestionDetailInterface.class);
        }
        // qstUserAnswer is sent as an empty string; only the question and user identify the
        // request.
        getAnalysisSubscription = questionDetailInterface.getAnalysis(questionEntity.getQstId(), Constants.ID,
                "", Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("获取解析数据onError");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            JSONObject object = new JSONObject(result);
                            boolean success = object.getBoolean("success");
                            // On success the test point and note come from entity and
                            // entity.examNote. If examNote is missing, pointName has already been
                            // set, the note stays unchanged, and the exception is printed.
                            if (success) {
                                JSONObject jsonObject1 = object.getJSONObject("entity");
                                String pointName = jsonObject1.getString("pointName");

                                tvTestPoint.setText(pointName);
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("examNote");
                                String noteContent = jsonObject2.getString("noteContent");
                                etNote.setText(noteContent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Retrofit endpoints; every parameter travels as a query string on a POST request.
     */
    private interface QuestionDetailInterface {
        @POST("/webapp/exam/queryQuestionAnalysis")
        Observable<ResponseBody> getAnalysis(@Query("qstId") int qstId, @Query("userId") int userId, @Query("qstUserAnswer") String qstUserAnswer,
                                             @Query("token") String token, @Query("tokenTime") String tokenTime);

        @POST("/webapp/exam/addOrUpdNote")
        Observable<ResponseBody> addNote(@Query("qstId") int qstId, @Query("userId") int userId, @Query("noteContent") String noteContent,
                                         @Query("token") String token, @Query("tokenTime") String tokenTime);
    }

    @OnClick({R.id.iv_packup, R.id.iv_note_edit_parsing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_packup:
                // Hides the parsing panel; the next completed pull shows it again.
                ll_parsing.setVisibility(View.GONE);
                break;

            case R.id.iv_note_edit_parsing:
                // Restores the focusability removed when a note was submitted, then opens the
                // keyboard on the note field.
                etNote.setFocusable(true);
                etNote.setFocusableInTouchMode(true);
                etNote.requestFocus();
                inputMethodManager.showSoftInput(etNote, 0);
                break;
        }
    }
}
