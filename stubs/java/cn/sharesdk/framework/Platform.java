// Plain stand-in for ShareSDK's Platform (a sign-in service of QQ, WeChat or Weibo, not rebuilt). With no platform
// behind it, showUser tells the listener at once that the sign-in is done; the profile it then hands over (getDb)
// is made from the platform's name. It reaches no network.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return new PlatformDb(name);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }
}
