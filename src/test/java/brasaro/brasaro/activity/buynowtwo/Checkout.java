package brasaro.brasaro.activity.buynowtwo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import brasaro.brasaro.utils.Utils;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the purchase tests share: following the screens, waiting for the Alipay answer, reading orders. */
public final class Checkout {

    private Checkout() {
    }

    /** Builds the activity that `from` started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a button that the app guards against fast repeated taps, as a user does a while after the last tap. */
    public static void tap(View view) {
        try {
            java.lang.reflect.Field last = Utils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the pay thread's answer has been handled and the toast shows. */
    public static void awaitToast(String toast) throws InterruptedException {
        for (int i = 0; i < 250 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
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

    public static JsonObject row(Server server, String table, String key, int value) {
        for (JsonElement e : server.data().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the user owns the item, as the server records a purchase. */
    public static boolean owns(Server server, int userId, int otherId) {
        for (JsonElement e : server.data().getAsJsonArray("purchases")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsInt() == userId && p.get("otherId").getAsInt() == otherId) {
                return true;
            }
        }
        return false;
    }
}
