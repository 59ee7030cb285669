// Plain stand-in for ShareSDK's PlatformDb: the profile a platform hands over after a sign-in, made from the
// platform's name: an id in the form of an open id, a name and the path of an icon on the school's site.
package cn.sharesdk.framework;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class PlatformDb {

    private final String platform;

    PlatformDb(String platform) {
        this.platform = platform;
    }

    public String getUserId() {
        return UUID.nameUUIDFromBytes(platform.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getUserName() {
        return platform + "用户";
    }

    public String getUserIcon() {
        return "/images/user/" + platform.toLowerCase(Locale.ROOT) + ".png";
    }
}
