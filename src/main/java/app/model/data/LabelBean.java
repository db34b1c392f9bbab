/*
 * Wraps a single label string, fixed at construction with no setter.
 */
package app.model.data;

public class LabelBean {

    private String label;

    public LabelBean(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
