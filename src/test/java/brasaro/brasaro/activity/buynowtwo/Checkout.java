package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.mepage.MyOrderActivity;
import brasaro.brasaro.utils.Constants;
import stubs.server.Server;

import static brasaro.brasaro.support.Screens.await;
import static brasaro.brasaro.support.Screens.next;
import static brasaro.brasaro.support.Screens.open;

/** What the purchase tests share: the checkout, waiting for the Alipay answer, reading orders. */
public final class Checkout {

    private Checkout() {
    }

    /** The details screen of a course the user hasn't bought, and its buy button tapped. */
    public static CourseBuyActivity checkout(String courseId) {
        CourseDetailsActivity details = open(CourseDetailsActivity.class, new Intent().putExtra("key_free", courseId));
        details.findViewById(R.id.bt_course_buy).performClick();
        return next(details, CourseBuyActivity.class);
    }

    /** The order list's tab that shows orders in this state. */
    public static View orderTab(MyOrderActivity orders, String state) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (state.equals(f.getArguments().getString("state"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + state);
    }

    /** Runs the main looper until the pay thread's answer has been handled and the toast shows. */
    public static void awaitToast(String toast) throws Exception {
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The order the server made last. */
    public static JsonObject lastOrder(Server server) {
        JsonArray orders = server.data().getAsJsonArray("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** Alipay's notice to the server once the user has paid (its notify_url), which settles the order. */
    public static void alipayNotify(JsonObject order) throws IOException {
        new URL(Constants.MAIN_URL + "/webapp/order/alipayNotify?out_trade_no=" + order.get("orderNo").getAsString())
                .openStream().close();
    }
}
