/*
 * Wraps a single int count, fixed at construction since no setter exists.
 */
package app.model.data;

public class CountBean {

    private int count;

    public CountBean(int count) {
        this.count = count;
    }


    public int getCount() {
        return count;
    }

}
