/*
 * Restores the saved user id and server URL into Constants when the process starts, and points
 * Retrofit at that URL. It records each created activity until it is destroyed, so that exit() can
 * finish them all, and it keeps at most one socket.io connection for the logged-in user.
 * connectSocket runs two chained requests off the main thread: the first gets a room prefix and
 * the second gets the socket address. openSocket then listens for a per-user login event. When
 * that event carries another device's serial, the socket is dropped and MainActivity restarts with
 * a notice flag. openSocket ignores any address whose user no longer matches socketUserId, so a
 * later connectSocket or disconnectSocket always overrides a reply that arrives late.
 */
package brasaro.brasaro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import brasaro.brasaro.activity.MainActivity;
import brasaro.brasaro.api.ConfigurationApi;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.MyBroadcastReceiver;
import brasaro.brasaro.utils.SPCacheUtils;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The application: restores the login and the school's URL at start, keeps the list of open
 * activities for exit(), and holds the single-login socket of the logged-in user.
 */
public class MyAppliction extends Application {
    /**
     * Application context, used by the socket listener to start MainActivity from outside any
     * activity. That is why the intent there needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static Context mContext;
    private static MyAppliction instance;
    /**
     * Activities that have been created and not yet destroyed, in creation order. Only the
     * lifecycle callbacks below change it, and exit() finishes its contents.
     */
    private static final List<Activity> activities = new ArrayList<>();
    /**
     * The single live socket, or null. It is replaced or closed only inside the synchronized
     * openSocket and disconnectSocket.
     */
    private static Socket socket;
    /**
     * User whose socket is wanted; 0 after disconnectSocket, so a late address is dropped.
     */
    private static int socketUserId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Login saves the user id as "user_id" and logout zeroes it.
        Constants.ID = SPCacheUtils.getInt(this, "user_id", 0);
        // Written by SearchSchoolInActivity.chooseSchool. An empty or missing value keeps the
        // default Constants.MAIN_URL.
        String url = SPCacheUtils.getString(this, "URL");
        if (!TextUtils.isEmpty(url)) {
            Constants.MAIN_URL = url;
        }
        // Runs even when no URL was saved, so Retrofit always begins at whatever MAIN_URL now
        // holds.
        RetrofitManager.getInstace().setUrl(Constants.MAIN_URL);
        // tells the user when the network goes away
        registerReceiver(new MyBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only the created and destroyed callbacks do anything: they keep the activities list in
        // step with live screens.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // A stored id above 0 means a user is still logged in, so the login listener is restored
        // at every process start.
        if (Constants.ID > 0) {
            connectSocket(Constants.ID);
        }
    }

    public static Application getApplication() {
        return instance;
    }

    /**
     * Closes every open screen.
     */
    public static void exit() {
        // The socket closes first, so a login event cannot restart MainActivity while the screens
        // are finishing.
        disconnectSocket();
        // Iterates over a copy, so the list can change while screens finish without breaking the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Listens for logins of this user elsewhere (the server applies its single-login switch):
     * getMemfix gives the room prefix, getSocketAddrs the socket.io address, and the server emits
     * "login_" + userId + prefix with the appUuid header of the device that has just logged in.
     * A login from another device opens MainActivity with isSidBack, which shows the notice.
     */
    public static void connectSocket(final int userId) {
        // Clears any earlier socket and resets socketUserId to 0 before the new id is set. An
        // address still in flight for an earlier call is then discarded by openSocket.
        disconnectSocket();
        socketUserId = userId;
        final ConfigurationApi api = RetrofitManager.getInstace().create(ConfigurationApi.class);
        // The prefix from getMemfix is passed to getSocketAddrs, and both results come out as
        // {address, prefix}. For example, user 42 with prefix p listens for the event "login_42p".
        api.getMemfix()
                .flatMap(new Func1<ResponseBody, Observable<String[]>>() {
                    @Override
                    public Observable<String[]> call(ResponseBody body) {
                        final String prefix = entity(body);
                        return api.getSocketAddrs(prefix).map(new Func1<ResponseBody, String[]>() {
                            @Override
                            public String[] call(ResponseBody body) {
                                return new String[]{entity(body), prefix};
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<String[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request or a bad response only logs. No socket is opened and
                        // nothing retries.
                        Log.e("TAG", "connectSocket: " + e);
                    }

                    @Override
                    public void onNext(String[] addressAndPrefix) {
                        openSocket(userId, addressAndPrefix[0], addressAndPrefix[1]);
                    }
                });
    }

    /**
     * Reads the body once and returns its "entity" string. JSON or IO errors are rethrown
     * unchecked by Exceptions.propagate, which Rx then routes to the subscriber's onError.
     */
    private static String entity(ResponseBody body) {
        try {
            return new JSONObject(body.string()).getString("entity");
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    private static synchronized void openSocket(int userId, String address, String prefix) {
        // A reply for a user who is no longer wanted, after a logout or a newer connectSocket, is
        // dropped here.
        if (userId != socketUserId) {
            return;
        }
        // Closes a socket that is still open, so two listeners never exist at once.
        if (socket != null) {
            socket.off();
            socket.close();
            socket = null;
        }
        IO.Options opts = new IO.Options();
        // forceNew makes socket.io build a separate connection instead of reusing a cached manager
        // for the same address.
        opts.forceNew = true;
        try {
            socket = IO.socket(address, opts);
        } catch (URISyntaxException e) {
            Log.e("TAG", "connectSocket: " + e.getMessage());
            return;
        }
        socket.on("login_" + userId + prefix, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // An event with no arguments, or carrying this device's own Build.SERIAL, is
                // ignored. Only a login from another device goes further.
                if (args.length > 0 && !TextUtils.equals(String.valueOf(args[0]), Build.SERIAL)) {
                    // Closing the socket first keeps further events from starting MainActivity
                    // again.
                    disconnectSocket();
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("isSidBack", true);
                    // NEW_TASK is required when starting from the application context. CLEAR_TASK
                    // empties the back stack, so MainActivity is the only screen left.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        socket.connect();
    }

    public static synchronized void disconnectSocket() {
        // Resetting to 0 makes any openSocket still pending return without connecting.
        socketUserId = 0;
        if (socket != null) {
            // off() removes the listeners before close(), so no login event is handled during
            // shutdown.
            socket.off();
            socket.close();
            socket = null;
        }
    }
}
