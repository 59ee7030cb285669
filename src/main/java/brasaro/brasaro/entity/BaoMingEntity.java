package brasaro.brasaro.entity;

/**
 * Reply of signing up for an exam paper: only success and message.
 */
public class BaoMingEntity {

    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
