package brasaro.brasaro.clazz.entity;

import java.util.List;

/**
 * The user's sign-ins in a class for one month.
 */
public class ClassMySignlIstEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /** Days of the month the user signed in on. */
        private List<Double> clockList;
        /** How many times the user signed in. */
        private double clockNum;

        public List<Double> getClockList() {
            return clockList;
        }

        public double getClockNum() {
            return clockNum;
        }
    }
}
