/*
 * Screen where the user enters a course card code and its password to activate the card. It checks
 * both fields locally and hands them to MyCourseCardPresenter, which handles the server answer and
 * the navigation that follows.
 */
package brasaro.brasaro.activity.mepage.mycoursecard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Utils;

public class MyCourseCardActivity extends MVPBaseActivity<MyCourseCardContract.View, MyCourseCardPresenter> implements MyCourseCardContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_course_card)
    EditText etCourseCard;
    @BindView(R.id.et_pwd_course)
    EditText etPwdCourse;
    @BindView(R.id.bt_course_card)
    Button btCourseCard;
    private final String TAG = "URL";
    Unbinder unbinder;

    @Override
    protected void initData() {
        // Must run before any click can reach courseCard, because it creates the service that
        // courseCard uses.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("学习卡");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course_card;
    }

    @OnClick({R.id.iv_back, R.id.bt_course_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Utils.hideSoftInput(this);
                this.finish();
                break;
            case R.id.bt_course_card:
                // Both values are trimmed, so input made only of spaces counts as empty; for
                // example "  " becomes "", and the toast is shown instead of a request being sent.
                String courseCard = etCourseCard.getText().toString().trim();
                String cardPassword = etPwdCourse.getText().toString().trim();
                if (courseCard.length() > 0 && cardPassword.length() > 0) {
                    // The activity is passed in so the presenter can start MainActivity and finish
                    // this screen on success.
                    mPresenter.courseCard(MyCourseCardActivity.this, courseCard, cardPassword);
                } else {
                    Utils.setToast(MyCourseCardActivity.this, "课程卡或密码不能为空");
                }
                break;
        }
    }
}
