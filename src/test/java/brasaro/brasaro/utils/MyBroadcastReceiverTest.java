/*
 * Sets the shadow ConnectivityManager's wifi and mobile network infos, sends the connectivity
 * broadcast from the application and idles the main looper, then reads the latest toast. The test
 * registers no receiver, so the one answering must already be registered when the application
 * starts.
 */
package brasaro.brasaro.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The application listens for network changes and tells the user when no network is left. */
@RunWith(RobolectricTestRunner.class)
public class MyBroadcastReceiverTest {

    @Test
    public void aLostNetworkIsToldAndAConnectedOneIsNot() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        network(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        network(cm, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric delivers the broadcast through the main looper; without idling, the receiver
        // would not have run when the toast is read.
        shadowOf(getMainLooper()).idle();
        // A null text means no toast was shown at all: one connected network, wifi here, is
        // enough.
        assertNull(ShadowToast.getTextOfLatestToast());

        network(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("网络不可以用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWifiOnlyDeviceIsToldToo() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile info models a device without mobile data; the receiver must then judge by
        // wifi alone and still warn.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network(cm, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("网络不可以用", ShadowToast.getTextOfLatestToast());
    }

    private static void network(ConnectivityManager cm, int type, NetworkInfo.State state) {
        // Only CONNECTED maps to a connected detailed state; any other state is built as
        // disconnected, and isAvailable is true only when connected.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detailed, type, 0,
                state == NetworkInfo.State.CONNECTED, state));
    }
}
