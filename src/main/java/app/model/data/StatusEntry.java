/*
 * Pairs a name, passed to the constructor as title, with an enabled flag; neither can change after
 * construction.
 */
package app.model.data;

public class StatusEntry {

    private String name;
    private boolean enabled;

    public StatusEntry(String title, boolean enabled) {
        this.name = title;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }


    public boolean isEnabled() {
        return enabled;
    }
}
