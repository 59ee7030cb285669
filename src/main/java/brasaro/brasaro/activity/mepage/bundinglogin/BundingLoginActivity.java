/*
 * Registers or binds an account for a third-party login. It reads a profile id, the platform name,
 * the avatar path and the display name from the launching Intent, shows them, and asks the
 * presenter for the registration switches, which parseData stores. Two tabs choose between binding
 * an existing account and creating a new one. isBoolean records the selected tab, and judge
 * combines it with the stored switches to show or hide the new-account rows. The submit button
 * sends either the existing credentials or the new account fields to the presenter, together with
 * the profile id.
 */
package brasaro.brasaro.activity.mepage.bundinglogin;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import brasaro.brasaro.R;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.TimeCountUtil;
import brasaro.brasaro.utils.Utils;
import brasaro.brasaro.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class BundingLoginActivity extends MVPBaseActivity<BundingLoginContract.View, BundingLoginPresenter>
        implements BundingLoginContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bunding)
    CircleImageView ivBunding;
    @BindView(R.id.tv_name_bunging)
    TextView tvNameBunging;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_old_account)
    TextView tvOldAccount;
    @BindView(R.id.tv_new_account)
    TextView tvNewAccount;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_mobile_email)
    RelativeLayout rlMobileEmail;
    @BindView(R.id.bt_bunding)
    Button btBunding;
    @BindView(R.id.ll_bunding)
    RelativeLayout llBunding;
    @BindView(R.id.et_bunding)
    EditText etBunding;
    @BindView(R.id.et_new_mobile)
    EditText etNewMobile;
    @BindView(R.id.et_new_email)
    EditText etNewEmail;
    @BindView(R.id.et_old_account)
    EditText etOldAccount;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_account)
    EditText etNewAccount;
    /**
     * True while the existing-account tab is selected, which is the starting state; judge and the
     * submit branch both read it.
     */
    private boolean isBoolean = true;
    private String userProfileId, name, userIcon, userName;
    private String nameRegister, emailRegister, phoneRegister, phoneProving, mobileRecovery, emailRecovery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bunding_login;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userProfileId = intent.getStringExtra("userProfileId");
        name = intent.getStringExtra("name");
        userIcon = intent.getStringExtra("userIcon");
        userName = intent.getStringExtra("userName");
        mPresenter.First();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("注册");
        displayThree();
        mPresenter.getNetInformation("registerController");

    }

    // Shows the third-party account's avatar, name and login platform
    private void displayThree() {

        Log.e("TAG", "userIcon=" + Constants.MAIN_URL + userIcon);
        if (!TextUtils.isEmpty(userIcon))
            Glide.with(this).load(Constants.MAIN_URL + userIcon).into(ivBunding);
        if (!TextUtils.isEmpty(userName))
            tvNameBunging.setText(userName);
        // A platform name other than these three, or an empty one, leaves the login label as the
        // layout sets it.
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("Wechat")) {
                tvLoginName.setText("微信登录");
            }
            if (name.equals("QQ")) {
                tvLoginName.setText("QQ登录");
            }
            if (name.equals("SinaWeibo")) {
                tvLoginName.setText("微博登录");
            }
        }
    }


    @Override
    public void parseData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getBoolean and getString throw JSONException when a key is missing, so a response
            // without one of these fields is dropped in the catch block, and any switch values
            // stored before then stay in place.
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            if (success) {
                JSONObject entity = jsonObject.getJSONObject("entity");
                // The switches are stored even while the existing-account tab is selected, where
                // judge hides every new-account row; they take effect once the user picks the
                // new-account tab.
                nameRegister = entity.getString("nameRegister");
                emailRegister = entity.getString("emailRegister");
                phoneRegister = entity.getString("phoneRegister");
                phoneProving = entity.getString("phoneProving");
                mobileRecovery = entity.getString("mobileRecovery");
                emailRecovery = entity.getString("emailRecovery");
                judge();

            } else {
                Utils.setToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void countDown(String successMessage) {
        Utils.setToast(successMessage);
        TimeCountUtil.getTimeCountUtil().observerTime(this, btBunding);
    }



    @OnClick({R.id.iv_back, R.id.tv_new_account, R.id.tv_old_account, R.id.bt_bunding, R.id.bt_bd_registered})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_new_account:
                // Selecting the new-account tab highlights this tab, dims the other one, hides
                // rlMobileEmail and lets judge reveal the rows that the stored switches allow.
                tvNewAccount.setBackgroundResource(R.drawable.button_bunding);
                tvNewAccount.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                tvOldAccount.setBackgroundResource(R.drawable.button_empty);
                tvOldAccount.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                rlMobileEmail.setVisibility(View.GONE);
                isBoolean = false;
                judge();
                break;
            case R.id.tv_old_account:
                tvOldAccount.setBackgroundResource(R.drawable.button_bunding);
                tvOldAccount.setTextColor(ContextCompat.getColor(this, R.color.color_c6));
                tvNewAccount.setBackgroundResource(R.drawable.button_empty);
                tvNewAccount.setTextColor(ContextCompat.getColor(this, R.color.color_66));
                // These rows are hidden first, and judge() below keeps the new-account rows hidden
                // while this tab is selected.
                rlEmail.setVisibility(View.GONE);
                rlMobile.setVisibility(View.GONE);
                rlMobileEmail.setVisibility(View.VISIBLE);
                llBunding.setVisibility(View.GONE);
                isBoolean = true;
                judge();
                break;
            case R.id.bt_bunding:
                // The code request takes the trimmed number from the new-account mobile field,
                // whichever tab is selected.
                String phone = etNewMobile.getText().toString().trim();
                mPresenter.sendValidation(this,String.valueOf(phone),btBunding);
                break;
            case R.id.bt_bd_registered:
                // The existing-account path sends the old credentials with the profile id, name
                // and avatar; the new-account path sends the new fields with the profile id only.
                if (isBoolean) {
                    String oldAccount = etOldAccount.getText().toString().trim();
                    String oldPwd = etOldPwd.getText().toString().trim();
                    mPresenter.sendOldAccount(this, oldAccount, oldPwd, userProfileId, userName, userIcon);
                } else {
                    String newAccount = etNewAccount.getText().toString().trim();
                    String newEmail = etNewEmail.getText().toString().trim();
                    String newMobile = etNewMobile.getText().toString().trim();
                    // The new-account password is read from the same etOldPwd field that the
                    // existing-account path uses.
                    String oldPwd = etOldPwd.getText().toString().trim();
                    String bunding = etBunding.getText().toString().trim();
                    mPresenter.senNewAccount(this, newAccount, newEmail, newMobile, oldPwd, bunding, userProfileId);
                }
                break;
        }
    }

    /**
     * nameRegister must be exactly "ON" to show the account row. Mobile and email show unless
     * their switch is exactly "OFF". The verification row is shown only when the mobile row is
     * shown and phoneProving is "ON". While the existing-account tab is selected, all new-account
     * rows stay hidden.
     */
    private void judge() {
        // Returning early keeps the switch checks below from showing rows again while the
        // existing-account tab is selected.
        if (isBoolean) {
            rlAccount.setVisibility(View.GONE);
            rlMobile.setVisibility(View.GONE);
            rlEmail.setVisibility(View.GONE);
            llBunding.setVisibility(View.GONE);
            return;
        }
        // A switch that is still null, before parseData has run, counts as neither ON nor OFF, so
        // the account row and the verification row stay hidden while the mobile and email rows
        // show.
        if ("ON".equals(nameRegister))
            rlAccount.setVisibility(View.VISIBLE);
        else rlAccount.setVisibility(View.GONE);
        if("OFF".equals(phoneRegister)){
            Log.e("TAG", "这里走没有");
            rlMobile.setVisibility(View.GONE);
        }else {
            rlMobile.setVisibility(View.VISIBLE);
            // Example: phoneRegister "ON" with phoneProving "OFF" shows the mobile row and hides
            // llBunding.
            if ("ON".equals(phoneProving)){
                Log.e("TAG", "phoneProving="+phoneProving);
                llBunding.setVisibility(View.VISIBLE);
            }
            else
                llBunding.setVisibility(View.GONE);
        }

        // emailRegister is checked independently of the mobile switches, so the email row can show
        // while the mobile row is hidden.
        if ("OFF".equals(emailRegister))
            rlEmail.setVisibility(View.GONE);
        else
            rlEmail.setVisibility(View.VISIBLE);
    }

}
