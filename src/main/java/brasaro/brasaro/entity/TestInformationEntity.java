package brasaro.brasaro.entity;

/**
 * Reply of /webapp/exam/informationList: a page of exam articles, in the article list's shape.
 */
public class TestInformationEntity {

    private String message;
    private boolean success;
    private InfomationEntity.EntityBean entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public InfomationEntity.EntityBean getEntity() {
        return entity;
    }
}
