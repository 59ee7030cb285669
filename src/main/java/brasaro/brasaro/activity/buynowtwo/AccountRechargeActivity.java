/*
 * Runs a recharge payment screen: the user enters an amount, which is mirrored into tvActual, and
 * the buy button passes that amount to a BuyPublicFragment placed in fl_pay_type through its
 * buyButton call. The intent extra "anew" picks the mode. When it equals "anew", the amount is
 * fixed from the passed order and cannot be edited. Otherwise the amount is typed freely and
 * watched by MyEditTextChangeListener. The activity hands itself to the fragment through both
 * callback interfaces: Balance stores a string and FinlishActivity closes the screen.
 */
package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import brasaro.brasaro.R;
import brasaro.brasaro.entity.AnewPayEntity;
import brasaro.brasaro.utils.Utils;

public class AccountRechargeActivity extends AppCompatActivity implements BuyPublicInterfac.CourseBuy, BuyPublicInterfac {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_account_pay)
    EditText etAccountPay;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.bt_buy)
    Button btBuy;
    @BindView(R.id.fl_pay_type)
    FrameLayout flPayType;
    /**
     * Mode flag; onCreate replaces this default with the intent extra, possibly null, and only the
     * exact value "anew" selects fixed-order mode.
     */
    private String anew = "1";
    private BuyPublicFragment buyPublicFragment;
    private int TestCourseType = 0;
    /**
     * Order from the "aneworder" extra; read only in fixed-order mode, where it supplies the sum
     * and the order id.
     */
    private AnewPayEntity.EntityBean entity;
    private String payment;
    private String balance = "";
    private int couponSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_pay_activity111);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        anew = intent.getStringExtra("anew");
        entity = (AnewPayEntity.EntityBean) intent.getSerializableExtra("aneworder");

        buyPublicFragment = new BuyPublicFragment();
        // The fragment gets this activity for both callback interfaces before its transaction is
        // committed.
        buyPublicFragment.setCourseBuy(this);
        buyPublicFragment.setFinish(this);


        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_pay_type, buyPublicFragment);
        fragmentTransaction.commit();
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        // A missing extra gives null, which TextUtils.equals treats as unequal, so the editable
        // branch runs. Fixed-order mode needs the aneworder extra, since entity.getTrxorder() is
        // called without a null check.
        if (TextUtils.equals(anew, "anew")) {
            etAccountPay.setFocusable(false);
            tvCenter.setText("充值订单支付");
            payment = "ACCOUNT";
            TestCourseType = 1;
            etAccountPay.setText(String.valueOf(entity.getTrxorder().getSumMoney()));
            tvActual.setText(String.valueOf(entity.getTrxorder().getSumMoney()));

        } else {
            tvCenter.setText("充值支付");
            etAccountPay.setFocusable(true);
            etAccountPay.addTextChangedListener(new MyEditTextChangeListener());
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_buy:
                // The purchase proceeds only when Utils.isFastClick() returns true; the trimmed
                // text is what gets checked and sent.
                if (Utils.isFastClick()) {
                    String string = etAccountPay.getText().toString().trim();
                    if (TextUtils.isEmpty(string)) {
                        if (TextUtils.equals(string, "0")) {
                            Utils.setToast(this, "请输入金额");
                        } else {
                            Utils.setToast(this, "请输入金额");
                        }
                        return;
                    } else if (string.length() == 1 && (string.equals("1") || string.equals("2") || string.equals("3") || string.equals("4"))) {
                        Utils.setToast(this, "充值最少金额在5元以上");
                        return;
                    } else {
                        // Fixed-order mode sends the order's sum and id, and editable mode sends
                        // the typed text. Both set pay type ACCOUNT and course type 1 on the
                        // fragment before buyButton.
                        if (TextUtils.equals(anew, "anew")) {
                            buyPublicFragment.setAnew(anew).setTypeIDAndaccount(String.valueOf(entity.getTrxorder().getSumMoney())).
                                    setOrderId(String.valueOf(entity.getTrxorder().getOrderId())).setType_pay("ACCOUNT").setTestCourseType(1).
                                    buyButton();
                        } else {
                            buyPublicFragment.setAnew(anew).setTestCourseType(1).setType_pay("ACCOUNT").setTypeIDAndaccount(string).buyButton();
                        }

                    }
                }

                break;
        }
    }

    @Override
    public void Balance(String s) {
        balance = s;
    }

    /**
     * Installed only in editable mode; keeps tvActual equal to the typed text.
     */
    public class MyEditTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvActual.setText(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

            String s1 = s.toString();
            // Clearing a lone "0" fires onTextChanged again with empty text, which also blanks
            // tvActual, so typed input cannot start with 0.
            if (s.toString().length() == 1 && s1.equals("0")) {
                s.clear();
            }
        }
    }

    @Override
    public void FinlishActivity() {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }

}
