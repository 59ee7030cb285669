package brasaro.brasaro.entity.bean;

import java.io.Serializable;

/**
 * A bargain activity on a course, class or paper: the price it starts from and the lowest price
 * bargaining can reach. Shared by the course, class and paper details.
 */
public class BargainActivityDtoBean implements Serializable {

    private int id;
    private double originalPrice;
    private double lowPrice;

    public int getId() {
        return id;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }
}
