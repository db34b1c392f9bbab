package app.model.data;

/**
 * Name and count holder; the constructor's title argument becomes the name.
 */
public class ChatBean {

    private String name;
    private int count;

    public ChatBean(String title, int count) {
        this.name = title;
        this.count = count;
    }


}
