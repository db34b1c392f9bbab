/*
 * Wraps a name given at construction; the field is package-private.
 */
package app.model.data;

public class NameHolder {


    String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
