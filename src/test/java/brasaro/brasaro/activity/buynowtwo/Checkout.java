package brasaro.brasaro.activity.buynowtwo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.R;
import brasaro.brasaro.activity.coursedetails.CourseDetailsActivity;
import brasaro.brasaro.activity.mepage.MyOrderActivity;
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

    /** What Alipay's notice to the server does once the user has paid: the order settled, the item the user's. */
    public static void settle(Server server, JsonObject order) {
        order.addProperty("states", "SUCCESS");
        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", order.get("userId").getAsInt());
        purchase.addProperty("kind", order.get("kind").getAsString());
        purchase.addProperty("otherId", order.get("otherId").getAsInt());
        server.data().getAsJsonArray("purchases").add(purchase);
    }
}
