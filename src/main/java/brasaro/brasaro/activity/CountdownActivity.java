/*
 * Shows a timed exam's details and counts down to its start, enabling the entry button when the
 * countdown runs out. initData reads the exam details from the launching Intent, computes the
 * remaining milliseconds and posts the first tick; the Handler then takes a second off totalTime
 * on each tick and reposts itself. Clicking the enabled button opens the answer screen for the
 * paper and closes this one.
 */
package brasaro.brasaro.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.Date;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.test.activity.answer.AnswerActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.DialogUtil;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.CircleImageView;

public class CountdownActivity extends MVPBaseActivity<CountDownContract.View, CountDownPresenter> implements CountDownContract.View, CountDownInterface {
    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.countdown_time)
    TextView countdownTimeTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user_image)
    CircleImageView ivUserImage;
    @BindView(R.id.userName)
    TextView userNameTv;
    @BindView(R.id.time)
    TextView timeTv;
    @BindView(R.id.number)
    TextView numberTV;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bt_login)
    Button btLogin;
    private long currentTime;

    public static final int COUNTDOWN = 1;
    private long totalTime;
    /**
     * Each COUNTDOWN message is one tick; the handler reposts itself while more than a second
     * remains, so the countdown runs as a chain of single delayed messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN:
                    // Example: with 3500 ms left, the next three ticks show 2500, 1500 and 500;
                    // the fourth tick finds 500 not above 1000 and enables the button. A start
                    // time already in the past takes the else branch on the very first tick.
                    if (totalTime > 1000) {
                        totalTime -= 1000;
                        currentTime = totalTime;
                        // 每隔一秒更新
                        sendEmptyMessageDelayed(COUNTDOWN, 1000);
                        // 将剩余毫秒数格式化后显示到文本框上
                        countdownTimeTv.setText(Utils.getTimeShort(totalTime));
                        // Both branches dismiss the loading dialog, so the one shown in initData
                        // goes away on the first tick whichever way it goes.
                        DialogUtil.cancelLoadingDialog();
                    } else {
                        // Clears any queued tick so the countdown stops here.
                        handler.removeCallbacksAndMessages(null);
                        DialogUtil.cancelLoadingDialog();
                        btLogin.setBackground(ContextCompat.getDrawable(CountdownActivity.this, R.drawable.bg_btn_ffffff));
                        btLogin.setEnabled(true);
                    }
                    break;
            }
        }
    };
    private int memberPaperId;

    @Override
    protected void initData() {
        DialogUtil.showLoadingDialog(this);
        // The button stays grey and disabled until the handler's final tick enables it.
        btLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui_round));
        btLogin.setEnabled(false);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("定时考试");
        Intent intent = getIntent();
        // Missing extras give 0 for the ints and null for the strings; a null string is joined
        // into the labels below as the text "null".
        int number = intent.getIntExtra("number", 0);
        String name = intent.getStringExtra("name");
        String userName = intent.getStringExtra("userName");
        String useImg = intent.getStringExtra("userImg");
        String address = intent.getStringExtra("address");
        String time = intent.getStringExtra("time");
        memberPaperId = intent.getIntExtra("id", 0);

        // The image path is appended to the server base URL, so it is only loaded when the extra
        // is present.
        if (useImg != null) {
            Glide.with(this).load(Constants.MAIN_URL + useImg).into(ivUserImage);
        }
        this.name.setText(name);
        userNameTv.setText("参考人：" + userName);
        addressTv.setText("考试地点：" + address);
        timeTv.setText("考试时间：" + time);
        numberTV.setText("考试次数：" + number);

        // The exam time is turned into milliseconds and compared with the current clock; for
        // example, a start 90000 ms ahead gives totalTime 90000, shown at once before the first
        // tick, while a negative result means the start has passed.
        long begTime = Utils.dateTimeMsLong(time);
        long end = new Date().getTime();
        totalTime = begTime - end;
        countdownTimeTv.setText(Utils.getTimeShort(totalTime));
        // The first tick fires one second later; from then on the handler drives the countdown.
        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
        if (end == 0) {
            btLogin.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_ffffff));
            btLogin.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so that no queued tick runs against the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_countdown;
    }

    @OnClick({R.id.iv_back, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_login:
                // Passes the paper id and the "timed" type to the answer screen, then finishes so
                // that going back skips the countdown.
                Intent intent = new Intent();
                intent.setClass(CountdownActivity.this, AnswerActivity.class);
                intent.putExtra("paperId", memberPaperId);
                intent.putExtra("type", "timed");
                startActivity(intent);
                finish();
                break;
        }
    }
}
