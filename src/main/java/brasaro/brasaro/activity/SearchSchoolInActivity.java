/*
 * Typing a name calls getSchoolData, and the list fills in onResponse. The search key, a QR scan
 * and a favourite tap call getDominData, whose answer arrives in ShowData. A tapped list row or a
 * domain match goes through chooseSchool. That method requires the agreement box and then runs
 * getServiceSwitch, ShowSwitchOFF, getSwitchType and limitLogin in order; limitLogin opens the
 * next screen. The favourite field carries a tapped favourite's name across its domain lookup, so
 * a miss can fall back to a name search. Favourites live in ipContens, which is saved after every
 * change.
 */
package brasaro.brasaro.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.mepage.loginpage.LoginPageActivity;
import brasaro.brasaro.activity.mepage.mycollection.SchoolContract;
import brasaro.brasaro.activity.mepage.mycollection.SchoolPresenter;
import brasaro.brasaro.activity.mepage.registered.PrivacyProtocolActivity;
import brasaro.brasaro.course96k.ToastUtil;
import brasaro.brasaro.activity.loginadvertising.SplashActivity;
import brasaro.brasaro.entity.SwitchEntity;
import brasaro.brasaro.entity.bean.IPContens;
import brasaro.brasaro.entity.bean.IpBean;
import brasaro.brasaro.entity.bean.School2;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.mvp.MVPBaseActivity;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.SPCacheUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择学校: finds a school by name (typing) or by domain (search key, QR code, favourite), and on a
 * pick stores its URL as pref "URL", points Constants.MAIN_URL and Retrofit at it, loads its
 * switches and goes on to login (or home for a logged-in user). Favourites are kept as IPContens
 * JSON under pref "Ipcollection".
 */
public class SearchSchoolInActivity extends MVPBaseActivity<SchoolContract.View, SchoolPresenter> implements SchoolContract.View {
    @BindView(R.id.school_back)
    RelativeLayout schoolBack;
    @BindView(R.id.et_school_domain)
    EditText etSchoolDomain;
    @BindView(R.id.btn_school_favorites)
    Button btnSchoolFavorites;
    @BindView(R.id.school_collection)
    ImageView schoolCollection;
    @BindView(R.id.layerImage_menu)
    ImageView layerImageMenu;
    @BindView(R.id.zonglayout)
    RelativeLayout zonglayout;
    @BindView(R.id.rl_School_list)
    RecyclerView rlSchoolList;
    @BindView(R.id.rv_school_collection)
    RecyclerView rvSchoolCollection;
    @BindView(R.id.rl_pupo)
    RelativeLayout rlPupo;
    @BindView(R.id.school_scan)
    ImageView schoolScan;
    @BindView(R.id.tv_school_sao)
    TextView tvSchoolSao;
    @BindView(R.id.school_sao)
    RelativeLayout schoolSao;
    @BindView(R.id.close_school)
    ImageView closeSchool;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.cv_name)
    TextView cv_name;
    @BindView(R.id.cv_yinsi)
    TextView cv_yinsi;

    /**
     * Backing list shared with schoolAdpter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<School2.EntityBean.MerchantListBean> schoolList = new ArrayList<>();
    private SchoolAdpter schoolAdpter;
    private IPContens ipContens;
    private SchoolcollectionAdpter collectionAdpter;
    private String favourite;   // the favourite looked up by domain, then by name

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_school_in;
    }

    @Override
    protected void initData() {
        cv_name.setText(Html.fromHtml("我已阅读并同意遵守" +
                "<font color=\"#ff8053\">《用户协议》</font>"));
        cv_yinsi.setText(Html.fromHtml("及<font color=\"#ff8053\">《隐私政策》</font>"));

        schoolAdpter = new SchoolAdpter(R.layout.item_school, schoolList);
        rlSchoolList.setLayoutManager(new LinearLayoutManager(this));
        rlSchoolList.setAdapter(schoolAdpter);
        schoolAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click in a row chooses the school by that row's domain.
                chooseSchool(schoolList.get(position).getMerchantDomin());
            }
        });

        String json = SPCacheUtils.getString(this, "Ipcollection");
        // An empty preference starts a fresh container.
        ipContens = TextUtils.isEmpty(json) ? new IPContens() : new Gson().fromJson(json, IPContens.class);
        // Gson can leave the list null. The adapter and every edit depend on one list instance, so
        // an empty list is set here before the adapter is built.
        if (ipContens.getList() == null) {
            ipContens.setList(new ArrayList<IpBean>());
        }
        // The adapter holds ipContens' own list, so saveCollection only needs to notify after adds
        // and removes.
        collectionAdpter = new SchoolcollectionAdpter(R.layout.item_school_collection, ipContens.getList(), this);
        rvSchoolCollection.setLayoutManager(new LinearLayoutManager(this));
        rvSchoolCollection.setAdapter(collectionAdpter);
        collectionAdpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the name text looks up that favourite. Any other child view removes the
                // entry at that position and saves at once.
                if (view.getId() == R.id.item_collection_tv) {
                    showCollection(false);
                    // Set before the request so that ShowData can fall back to a name search if
                    // the domain lookup finds nothing.
                    favourite = ipContens.getList().get(position).getName();
                    mPresenter.getDominData(favourite);
                } else {
                    ipContens.getList().remove(position);
                    saveCollection();
                }
            }
        });

        etSchoolDomain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString().trim();
                // Every edit sends a name search. Text that is empty after trimming clears the
                // list without a request.
                if (name.length() > 0) {
                    mPresenter.getSchoolData(name);
                } else {
                    schoolList.clear();
                    schoolAdpter.notifyDataSetChanged();
                }
            }
        });
        etSchoolDomain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled and consumed. Empty text consumes the key but
                // sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String domain = etSchoolDomain.getText().toString().trim();
                    if (domain.length() > 0) {
                        mPresenter.getDominData(domain);
                    }
                    return true;
                }
                return false;
            }
        });

        schoolSao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans with QRcode_View as the capture screen. The result comes back in
                // onActivityResult.
                new IntentIntegrator(SearchSchoolInActivity.this)
                        .setCaptureActivity(QRcode_View.class)
                        .setPrompt(tvSchoolSao.getText().toString())
                        .initiateScan();
            }
        });
        // One listener closes the favourites panel from both the close icon and the dim layer.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCollection(false);
            }
        };
        closeSchool.setOnClickListener(close);
        layerImageMenu.setOnClickListener(close);
    }

    @OnClick({R.id.school_back, R.id.btn_school_favorites, R.id.school_collection, R.id.cv_name, R.id.cv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.school_back:
                finish();
                break;
            case R.id.btn_school_favorites://收藏输入的学校
                // Saves the typed text, whether a name or a domain, as a favourite's name. An
                // exact duplicate is rejected.
                String name = etSchoolDomain.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请输入学校名称或域名");
                    return;
                }
                for (IpBean bean : ipContens.getList()) {
                    if (name.equals(bean.getName())) {
                        ToastUtil.showShort("已收藏");
                        return;
                    }
                }
                IpBean bean = new IpBean();
                bean.setName(name);
                ipContens.getList().add(bean);
                saveCollection();
                ToastUtil.showShort("收藏成功");
                break;
            case R.id.school_collection://收藏列表
                // Toggles the panel: it opens when hidden and closes when visible.
                showCollection(rlPupo.getVisibility() != View.VISIBLE);
                break;
            case R.id.cv_name://用户协议
                startActivity(new Intent(this, PrivacyProtocolActivity.class).putExtra("type", "person"));
                break;
            case R.id.cv_yinsi://隐私协议
                startActivity(new Intent(this, PrivacyProtocolActivity.class).putExtra("type", "privacy"));
                break;
        }
    }

    private void showCollection(boolean show) {
        rlPupo.setVisibility(show ? View.VISIBLE : View.GONE);
        layerImageMenu.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void saveCollection() {
        SPCacheUtils.putString(this, "Ipcollection", new Gson().toJson(ipContens));
        collectionAdpter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for requests that are not scans, and those go to super.
        // A cancelled scan has empty contents and is ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (!TextUtils.isEmpty(result.getContents())) {
                mPresenter.getDominData(result.getContents().trim());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The school becomes the app's server: pref "URL" is what SplashActivity and MyAppliction read
     * back on the next start.
     */
    private void chooseSchool(String domain) {
        // Without the agreement box checked, nothing is saved and no request is sent.
        if (!cbCheck.isChecked()) {
            ToastUtil.showShort("请勾选同意用户协议和隐私政策");
            return;
        }
        String url = domain.startsWith("http") ? domain : "http://" + domain;
        SPCacheUtils.putString(this, "URL", url);
        Constants.MAIN_URL = url;
        RetrofitManager.getInstace().setUrl(url);
        // Starts the switch chain that ends in limitLogin.
        mPresenter.getServiceSwitch();
    }

    @Override
    public void onResponse(School2 school) {
        // Cleared first, so the list only ever shows the latest search.
        schoolList.clear();
        if (school.getEntity() != null && school.getEntity().getMerchantList() != null) {
            schoolList.addAll(school.getEntity().getMerchantList());
        }
        // An empty result shows one placeholder row instead of an empty list.
        if (schoolList.isEmpty()) {
            // SchoolAdpter shows a row without a domain as "没有您搜索的内容".
            schoolList.add(new School2.EntityBean.MerchantListBean());
        }
        schoolAdpter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void ShowData(School2 school) {
        // Read and cleared together, so each favourite tap falls back at most once.
        String name = favourite;
        favourite = null;
        if (school.getEntity() != null && school.getEntity().getMerchantList() != null) {
            // The first entry with a non-null domain is chosen, and the rest are ignored.
            for (School2.EntityBean.MerchantListBean bean : school.getEntity().getMerchantList()) {
                if (bean.getMerchantDomin() != null) {
                    chooseSchool(bean.getMerchantDomin());
                    return;
                }
            }
        }
        // Only a favourite tap reaches this fallback. The name search fills the list through
        // onResponse, and the user then picks a row.
        if (name != null) {
            // a favourite saved by its name: the name lookup lists its school to pick
            mPresenter.getSchoolData(name);
            return;
        }
        ToastUtil.showShort("没有您搜索的内容");
    }

    /**
     * The chosen school's switches replace the ones Splash loaded from the common host; the
     * single-login switch is asked for last.
     */
    @Override
    public void ShowSwitchOFF(SwitchEntity switchEntity) {
        // On failure the switches Splash loaded stay in force. getSwitchType is still called, so
        // the chain always continues.
        if (switchEntity.isSuccess()) {
            SplashActivity.setSwitches(switchEntity.getEntity());
        }
        mPresenter.getSwitchType();
    }

    /**
     * 单点登录开关 ({"success":true,"entity":{"limitLogin":"ON"}}); then a guest goes on to log in,
     * a logged-in user to the home page.
     */
    @Override
    public void limitLogin(ResponseBody responseBody) {
        try {
            JSONObject object = new JSONObject(responseBody.string());
            // If success is false or the body cannot be parsed, LIMIT_LOGIN_SWITCH keeps its
            // previous value and the next screen still opens.
            if (object.getBoolean("success")) {
                Constants.LIMIT_LOGIN_SWITCH = object.getJSONObject("entity").getString("limitLogin");
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        // Constants.ID above 0 means a stored login, which MyAppliction restored at start.
        startActivity(new Intent(this, Constants.ID > 0 ? MainActivity.class : LoginPageActivity.class));
        // Finishing here keeps Back from returning to the school picker.
        finish();
    }
}
