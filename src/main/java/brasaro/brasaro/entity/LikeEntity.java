package brasaro.brasaro.entity;

/**
 * Reply of adding or removing a favourite. The same class is posted on the EventBus when a
 * practice is restarted.
 */
public class LikeEntity {

    private String message;
    private boolean success;
    /** Set only when posted on the EventBus to say a practice is done again. */
    private boolean again;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isAgain() {
        return again;
    }

    public void setAgain(boolean again) {
        this.again = again;
    }
}
