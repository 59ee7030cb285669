package brasaro.brasaro.test.entity;

import java.util.List;

/**
 * Reply of POST /webapp/practiceQuestion/orderProblem: the answer card of an order practice.
 */
public class PractiseAnsewerCardEntity {

    private String message;
    private boolean success;
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /** Ids of the questions the user has answered, comma separated, e.g. "12,15". */
        private String userQUestions;
        private List<TitleNumberBean> titleNumber;

        public String getUserQUestions() {
            return userQUestions;
        }

        public List<TitleNumberBean> getTitleNumber() {
            return titleNumber;
        }

        public static class TitleNumberBean {

            private List<Integer> number;

            public List<Integer> getNumber() {
                return number;
            }
        }
    }
}
