/*
 * Collects a star rating and a text review for one class and posts them to the comment endpoint.
 * onCreate binds the views, builds the Retrofit service and reads the class id and name from the
 * intent. The rating listener keeps commentScore current, and the text watcher updates a character
 * counter. A submit click builds the query map and sends it on an IO thread, and the reply is
 * handled on the main thread. Success closes the screen; otherwise the server's message or a retry
 * toast is shown.
 */
package brasaro.brasaro.clazz.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.HashMap;

import brasaro.brasaro.R;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateActivity extends AppCompatActivity {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.rb_evaluate)
    RatingBar rbEvalute;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.bt_submit_evaluate)
    Button btSubmit;
    /**
     * Read from the "otherId" extra; it is 0 when the extra is missing.
     */
    private int classId;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    private EvaluateInterface evaluateInterface;

    /**
     * Holds whole stars and stays 1 until the rating bar reports its first change.
     */
    private int commentScore = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        unbinder = ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        evaluateInterface = RetrofitManager.getInstace().create(EvaluateInterface.class);
        Intent intent = getIntent();
        classId = intent.getIntExtra("otherId", 0);
        String className = intent.getStringExtra("className");
        tvClassName.setText("-----" + className + "-----");

        rbEvalute.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The cast drops fractional stars, so 3.5 becomes 3.
                commentScore = (int) v;
            }
        });
    }

    @OnTextChanged(value = R.id.et_evaluate, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Runs after every edit and shows a counter such as "42/100". At 100 characters or more,
        // each further change shows the long warning toast again.
        int length = editable.length();
        tvEvaluateNum.setText(length + "/100");
        if (length >= 100) {
            Toast.makeText(EvaluateActivity.this,
                    "亲，已达输入上限（100字）！", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.rl_title, R.id.bt_submit_evaluate})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                finish();
                break;
            case R.id.bt_submit_evaluate:
                submitEvaluate();
                break;
        }
    }

    private void submitEvaluate() {
        // The dialog opens before the request, and both onNext and onError close it.
        Utils.showProgressDialog(progressDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("otherId", String.valueOf(classId));
        map.put("userId", String.valueOf(Constants.ID));
        map.put("content", etEvaluate.getText().toString());
        map.put("type", String.valueOf(11));
        map.put("pCommentId", String.valueOf(0));
        // The whole-star count is doubled before sending, so 4 stars is sent as "8".
        map.put("commentScore", String.valueOf(commentScore * 2));

        // Work runs on the IO scheduler and results come back on the main thread, so the toasts
        // and finish() touch the UI from the right thread.
        evaluateInterface.evaluateData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.exitProgressDialog(progressDialog);
                        Log.e("TAG", "onError: ====" + e.toString());
                        Toast.makeText(EvaluateActivity.this, "评价失败，请重试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        Utils.exitProgressDialog(progressDialog);
                        // The untyped reply is turned back into JSON text so that JSONObject can
                        // read its success and message fields.
                        String json = new Gson().toJson(o);
                        Log.e("TAG", "onNext: ======" + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                Toast.makeText(EvaluateActivity.this, "评价成功！", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(EvaluateActivity.this, message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A reply without these fields lands here. The dialog is already
                            // closed, so the screen simply stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and detaches their listeners. A second unbind would throw.
        unbinder.unbind();
    }

    /**
     * The map entries travel as URL query parameters on a POST.
     */
    private interface EvaluateInterface {
        @POST("/webapp/addComment")
        Observable<Object> evaluateData(@QueryMap HashMap<String, String> map);
    }
}
