/*
 * Handles a connectivity broadcast by asking ConnectivityManager for the mobile and Wi-Fi states.
 * It shows a toast when neither of them is CONNECTED, and does nothing otherwise.
 */
package brasaro.brasaro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyBroadcastReceiver extends BroadcastReceiver{

    /**
     * 每当网络状态有变化时，广播接收器中的onReceive()方法便会得到执行
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取网络状态管理器
        ConnectivityManager connectionManager = (ConnectivityManager)context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // 移动网络状态
        NetworkInfo mobileInfo = connectionManager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE);
        // A device without a mobile network returns no mobile info, so the state stays null and
        // only Wi-Fi can count as connected.
        NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
        // WIFI网络状态
        NetworkInfo.State wifi = connectionManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getState();
        //当前有网络
        if (mobile == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTED) {

        }else {
            // Reached for any other pair of states, including CONNECTING.
            Utils.setToast(context, "网络不可以用");//当前没网络
        }
    }
}
