package brasaro.brasaro.utils.EventBus;

/**
 * EventBus request to play a lesson: type names the player ("LOCALVIDEO", "96koo",
 * "baijiayun"), vidAndurl the video id or path; token and PartnerId are for BaiJiaYun.
 */
public class PalyEvent {
    public String message;
    public String type;
    public String vidAndurl;
    public String token;
    public String PartnerId;

    public PalyEvent(String message, String type, String vidAndurl, String token, String PartnerId) {
        this.message = message;
        this.type = type;
        this.vidAndurl = vidAndurl;
        this.token = token;
        this.PartnerId = PartnerId;
    }
}
