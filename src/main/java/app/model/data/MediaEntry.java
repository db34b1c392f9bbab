package app.model.data;

/**
 * Fixed title, count and position; the constructor takes count before position.
 */
public class MediaEntry {

    private int position, count;
    private String title;

    public MediaEntry(String title, int count, int position) {
        this.title = title;
        this.count = count;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

}
