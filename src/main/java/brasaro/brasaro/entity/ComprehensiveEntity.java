package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/websiteImages for the guide (typeId=28) and splash (typeId=30) images: entity
 * is a list of images.
 */
public class ComprehensiveEntity {

    private String message;
    private boolean success;
    private List<EntityBean> entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String imagesUrl;

        public String getImagesUrl() {
            return imagesUrl;
        }
    }
}
