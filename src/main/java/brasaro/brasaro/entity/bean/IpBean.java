package brasaro.brasaro.entity.bean;

/**
 * A school kept in the user's list of favourite schools.
 */
public class IpBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
