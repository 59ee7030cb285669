package brasaro.brasaro.entity;

import java.util.List;

/**
 * Reply of /webapp/exam/searchRecommendWords: the papers recommended on the exam search screen.
 * Not the stored search history, which is data.greendaoentity.SearchEntity.
 */
public class SearchEntity {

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

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
