package brasaro.brasaro.test.entity;

/**
 * Reply of /webapp/exam/passThrough: only success and message are read.
 */
public class PassThroughEntity {

    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
