/*
 * Registration screen: it asks the presenter for the server's registration switches and shows or
 * hides the account, phone, email and verification-code inputs to match. It then checks what the
 * user typed and submits it. initData must run Frist before getPermission so the presenter has its
 * network interface; returnPermisson then stores the four switch strings and resetView applies
 * them. The same strings decide which inputs Registered requires, so until they arrive none of the
 * optional fields are checked. Success lands in registeredOnNext, which saves the user locally and
 * restarts the app at MainActivity.
 */
package brasaro.brasaro.activity.mepage.registered;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.R;
import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.course96k.ToastUtil;
import brasaro.brasaro.entity.LoginEntity;
import brasaro.brasaro.entity.RegisterEntity;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.EventBus.MessageEvent;
import brasaro.brasaro.utils.NetUtil;
import brasaro.brasaro.utils.SPCacheUtils;
import brasaro.brasaro.utils.TimeCountUtil;
import brasaro.brasaro.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述 注册页面
 */

public class RegisteredActivity extends MVPBaseActivity<RegisteredContract.View, RegisteredPresenter>
         implements RegisteredContract.View{

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pwd_input)
    EditText etPwdInput;
    @BindView(R.id.et_pwd_input_again)
    EditText etPwdInputAgain;
    @BindView(R.id.et_validation)
    EditText etValidation;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.rl_validation)
    RelativeLayout rl_validation;

    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.cv_name)
    TextView cv_name;
    @BindView(R.id.cv_yinsi)
    TextView cv_yinsi;

    private String url;

    /**
     * Switch values from the server; only the exact string "ON" enables a field, and null (before
     * returnPermisson runs) counts as off.
     */
    private String  nameRegister;
  private String    emailRegister;
    private String  phoneRegister;
  private String    phoneProving;



    @Override
    protected void initData() {


        cv_name.setText(Html.fromHtml("我已阅读并同意遵守" +
                "<font color=\"#ff8053\">《用户协议》</font>"));
        cv_yinsi.setText(Html.fromHtml("及<font color=\"#ff8053\">《隐私政策》</font>"));

        // Frist creates the Retrofit interface that getPermission uses; swapping these two calls
        // would call a method on a null field and throw a NullPointerException.
        mPresenter.Frist();
        mPresenter.getPermission();





    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }
    /**
     * Called by the presenter only when the switch response reports success.
     */
    @Override
    public void returnPermisson(RegisterEntity entity) {
        //保存权限信息
        nameRegister  = entity.getEntity().getNameRegister();
        emailRegister = entity.getEntity().getEmailRegister();
        phoneRegister = entity.getEntity().getPhoneRegister();
        phoneProving  = entity.getEntity().getPhoneProving();
        resetView();
    }

    @Override
    public void countDown(String message) {

        // Shows the server's message, then hands btnSend to TimeCountUtil to run the resend
        // countdown on that button.
        Log.i("dj","------"+message);
        Utils.setToast(message);
        //开始倒计时
        TimeCountUtil.getTimeCountUtil().observerTime(this, btnSend);
    }

    @Override
    public void registeredOnNext(LoginEntity.EntityBean.UserBean entity) {

         // Stores the new user's id, name, avatar and last system time in Constants and
         // SPCacheUtils before opening the socket and posting the login event, so later screens
         // can read them.
         Constants.ID = entity.getUserId();
        SPCacheUtils.putInt(this,"user_id",entity.getUserId());
        SPCacheUtils.putString(this,"user_name",entity.getDisplayName());
        SPCacheUtils.putString(this,"user_icon",entity.getPicImg());
        SPCacheUtils.putString(this,"user_last_system_time",entity.getLastSystemTime());
        MyAppliction.connectSocket(entity.getUserId());

        //发送注册成功 消息
        EventBus.getDefault().post(new MessageEvent(Constants.LOGIN, "Login"));
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task first, so this screen is
        // removed and Back from MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void resetView() {
        // Each switch toggles one input: VISIBLE for "ON", GONE for anything else; phoneProving
        // controls the whole verification-code row.
        if (TextUtils.equals(nameRegister,"ON")){
          etAccount.setVisibility(View.VISIBLE);
        }else{//  OFF
            etAccount.setVisibility(View.GONE);
        }

        if (TextUtils.equals(phoneRegister,"ON")){
            etPhone.setVisibility(View.VISIBLE);
        }else{//  OFF
            etPhone.setVisibility(View.GONE);
        }

        if (TextUtils.equals(emailRegister,"ON")){
            etEmail.setVisibility(View.VISIBLE);
        }else{//  OFF
            etEmail.setVisibility(View.GONE);
        }


        if (TextUtils.equals(phoneProving,"ON")){
            rl_validation.setVisibility(View.VISIBLE);
        }else{//  OFF
            rl_validation.setVisibility(View.GONE);
        }
    }


    /**
     *
     * 点击事件处理
     */
    @OnClick({R.id.tv_back, R.id.tv_register,R.id.btn_send,R.id.cv_name,R.id.cv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                //返回到登陆页面
                Utils.hideSoftInput(this);
                url =  SPCacheUtils.getString(this, "URL");
                Intent intent = new Intent();
                // Opens the login page as a fresh task, which also removes this activity; the
                // keyboard is hidden first.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(this, LoginPageActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_register:
                //注册
                if (Utils.isFastClick()) {

                    Registered();
                }

                break;

            case R.id.btn_send:
                // A network state of -1 is treated as offline; a number rejected by
                // Utils.isPhoneNumber stops here without any message.
                if (NetUtil.getNetWorkState(this)==-1){
                    ToastUtil.showShort("请连接网络");
                    return;
                }
                Log.e("TAG","手机号，=="+etPhone.getText().toString().trim());
                if (!Utils.isPhoneNumber(etPhone.getText().toString().trim())){

                    return;
                }
                mPresenter.sendValidation(String.valueOf(etPhone.getText().toString().trim()));
                break;


            case R.id.cv_name://用户协议

                // "person" and "privacy" are the two type values PrivacyProtocolActivity
                // recognises.
                startActivity(new Intent(RegisteredActivity.this, PrivacyProtocolActivity.class).putExtra("type","person"));
                break;

            case R.id.cv_yinsi://隐私协议

                startActivity(new Intent(RegisteredActivity.this, PrivacyProtocolActivity.class).putExtra("type","privacy"));
                break;


        }
    }
    /**
     * 注册
     */
    private void Registered() {
        if (NetUtil.getNetWorkState(this)==-1){
            ToastUtil.showShort("请连接网络");
            return;
        }


        /**
         * 判断条件
         */
        String account = etAccount.getText().toString().trim();
        // Checks run in screen order and stop at the first failure with a single toast; account,
        // phone and email are required only when their switch is "ON".
        if (TextUtils.equals(nameRegister,"ON")&& TextUtils.isEmpty(account)){
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;}
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.equals(phoneRegister,"ON")&&TextUtils.isEmpty(phone)){Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();return;  }

        String emial = String.valueOf(etEmail.getText()).trim();
        if (TextUtils.equals(emailRegister,"ON")&&TextUtils.isEmpty(emial)){Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();return; }

        String pwdInput = etPwdInput.getText().toString().trim();
        if (TextUtils.isEmpty(pwdInput)){
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is measured after trimming, so "abc12" or " abc12 " (5 characters) is rejected
        // while "abc123" passes.
        if (pwdInput.length() < 6) {
            Toast.makeText(this, "请输入不小于6位的密码", Toast.LENGTH_SHORT).show();
            return;
        }

        String pwdAgain = etPwdInputAgain.getText().toString().trim();

        // Both entries are trimmed, so they must match exactly after trimming.
        if (!TextUtils.equals(pwdInput,pwdAgain)){
            Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
            return;
        }

        String Validation = etValidation.getText().toString().trim();
        // The code is required only when phone registration and phone verification are both "ON";
        // with verification on but phone registration off, an empty code is accepted.
        if (TextUtils.equals(phoneRegister,"ON")&&TextUtils.equals(phoneProving,"ON")&&TextUtils.isEmpty(Validation)){
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!cbCheck.isChecked()){
            ToastUtil.showShort("请勾选同意用户协议和隐私政策");
          return;}



        // Arguments are positional: the presenter sends the first as userName and the second as
        // mobile, so this order must match Registered in RegisteredPresenter.
        mPresenter.Registered(account,phone,emial,pwdInput,pwdAgain,Validation);
    }

    /**
     * 监听手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops a fragment if any is on the back stack and consumes the key; otherwise
        // it opens the login page as a new task, finishes, and still passes the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是否有fragment的栈
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(this, LoginPageActivity.class);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
