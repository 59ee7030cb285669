package brasaro.brasaro.entity;

/**
 * Reply shown by the exam information list: only success and message are known.
 */
public class TestInformationEntity {

    private String message;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
