// Plain stand-in for ShareSDK's ShareSDK (the QQ, WeChat and Weibo sign-in services, not rebuilt): hands out a
// platform by its name ("QQ", "Wechat", "SinaWeibo").
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
