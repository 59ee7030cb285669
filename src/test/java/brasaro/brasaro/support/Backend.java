package brasaro.brasaro.support;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import brasaro.brasaro.MyAppliction;
import brasaro.brasaro.data.greendao.GreenDaoManager;
import brasaro.brasaro.http.RetrofitManager;
import brasaro.brasaro.utils.Constants;
import brasaro.brasaro.utils.Utils;
import butterknife.internal.DebouncingOnClickListener;
import org.greenrobot.eventbus.EventBus;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stubs.server.Server;

/**
 * Joins the tests to the backend stand-in: starts it once in-process on a free port, sends every
 * HTTP request of the JVM (but loopback ones) to it as the proxy, resets its data, and runs
 * RxJava's schedulers immediately so that a call is done when the code that made it returns.
 * Call {@link #start()} before each test. It also puts the app's statics back as a fresh start
 * has them (Robolectric gives each test a new Application and prefs, but keeps static fields).
 */
public final class Backend {
    private static Server server;
    private static final Map<Field, Object> constants = new HashMap<>();

    private Backend() {
    }

    /** Starts the server if needed, resets its data and makes the schedulers immediate. */
    public static Server start() {
        if (server == null) {
            server = new Server();
            final int port;
            try {
                port = server.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            final List<Proxy> proxy = Collections.singletonList(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    String host = uri.getHost();
                    boolean local = host == null || host.equals("localhost") || host.startsWith("127.");
                    return local ? Collections.singletonList(Proxy.NO_PROXY) : proxy;
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            });
            // the app's client was built at Application start, before this proxy existed
            RetrofitManager.getInstace().setUrl(Constants.MAIN_URL);
        }
        server.reset();
        resetApp();
        RxJavaHooks.reset();
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnComputationScheduler(s -> Schedulers.immediate());
        RxJavaHooks.setOnNewThreadScheduler(s -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
        return server;
    }

    /**
     * Starts the backend as {@link #start()} does, but hands replies to the main looper, as the network
     * does on a device: screens that ask before they build their lists need that order.
     */
    public static Server startWithRepliesOnMainLooper() {
        Server server = start();
        RxJavaHooks.setOnIOScheduler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        return server;
    }

    /** The first row of the server's table whose key holds the value, or null. */
    public static JsonObject row(String table, String key, int value) {
        for (JsonElement e : server.data().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the server's favourites or purchases hold the user's row for this item. */
    public static boolean holds(String table, int userId, String kind, int otherId) {
        for (JsonElement e : server.data().getAsJsonArray(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == userId && kind.equals(o.get("kind").getAsString())
                    && o.get("otherId").getAsInt() == otherId) {
                return true;
            }
        }
        return false;
    }

    private static void resetApp() {
        try {
            for (Field f : Constants.class.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    if (constants.containsKey(f)) {
                        f.set(null, constants.get(f));
                    } else {
                        constants.put(f, f.get(null));
                    }
                }
            }
            staticField(GreenDaoManager.class, "instance").set(null, null);
            staticField(EventBus.class, "defaultInstance").set(null, null);
            ((List<?>) staticField(MyAppliction.class, "activities").get(null)).clear();
            MyAppliction.disconnectSocket();
            // click guards: Utils.isFastClick's last click and ButterKnife's one-click-per-frame flag
            staticField(Utils.class, "lastClickTime").set(null, 0L);
            staticField(DebouncingOnClickListener.class, "enabled").set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
