package app.model.data;

/**
 * Fixed name, count and position; the title argument becomes the name, and count precedes
 * position.
 */
public class ContactEntry {

    private int position, count;
    private String name;

    public ContactEntry(String title, int count, int position) {
        this.name = title;
        this.count = count;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

}
