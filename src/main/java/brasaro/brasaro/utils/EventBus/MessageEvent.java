package brasaro.brasaro.utils.EventBus;

/**
 * EventBus message: subscribers switch on type (or on message).
 */
public class MessageEvent {
    public String message;
    public String type;

    public MessageEvent(String message, String type) {
        this.message = message;
        this.type = type;
    }
}
