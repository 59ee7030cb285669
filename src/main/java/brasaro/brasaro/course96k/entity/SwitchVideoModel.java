package brasaro.brasaro.course96k.entity;

/**
 * One definition the video player can switch to: its label, e.g. "高清", and its address.
 */
public class SwitchVideoModel {

    private String name;
    private String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
