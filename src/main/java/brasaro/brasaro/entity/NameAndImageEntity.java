package brasaro.brasaro.entity;

/**
 * One entry of the main screen's menu: its label and the drawable resource id of its icon.
 */
public class NameAndImageEntity {

    private String name;
    private int drawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
