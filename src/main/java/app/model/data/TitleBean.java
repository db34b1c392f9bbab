package app.model.data;

/**
 * Holds one title string, fixed at construction; null is accepted.
 */
public class TitleBean {
    private String title;

    public TitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
