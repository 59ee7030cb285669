/*
 * Makes one OrderFragment for each entry in states, passes the state as the fragment's argument
 * and registers the fragment on the default EventBus. The fragments appear in a ViewPager, with
 * tab titles taken in the same order from a fixed list. onDestroy unregisters each fragment.
 */
package brasaro.brasaro.activity.mepage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brasaro.brasaro.R;
import brasaro.brasaro.adapter.FragmentViewPageAdapder;
import brasaro.brasaro.fragment.order.OrderFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单: one OrderFragment per tab, each listing the orders in its "state" ("" lists all).
 * The fragments are registered here for the "payzf" refresh, since their base registers nothing.
 */
public class MyOrderActivity extends AppCompatActivity {
    /**
     * Matches the tab titles by position: "" goes with 全部, INIT with 待支付, SUCCESS with 已完成 and
     * CANCEL with 已取消. Both lists must keep the same order and length.
     */
    private final String[] states = {"", "INIT", "SUCCESS", "CANCEL"};
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (String state : states) {
            OrderFragment fragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("state", state);
            fragment.setArguments(bundle);
            // Registered before the fragment is attached, so even a page not yet shown can receive
            // events until onDestroy unregisters it.
            EventBus.getDefault().register(fragment);
            fragments.add(fragment);
        }
        ViewPager vpOrder = (ViewPager) findViewById(R.id.vp_order);
        // The limit covers every page, so switching tabs never destroys a fragment's view.
        vpOrder.setOffscreenPageLimit(states.length);
        vpOrder.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), fragments,
                Arrays.asList("全部", "待支付", "已完成", "已取消")));
        TabLayout tlOrder = (TabLayout) findViewById(R.id.tl_order);
        tlOrder.setupWithViewPager(vpOrder);
        // Fixed mode gives the four tabs equal widths with no scrolling.
        tlOrder.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (Fragment fragment : fragments) {
            EventBus.getDefault().unregister(fragment);
        }
    }
}
