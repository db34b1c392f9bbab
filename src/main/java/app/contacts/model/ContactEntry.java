/*
 * Mutable bean holding an id, a name and a list of number strings, each with a plain getter and
 * setter; the list reference is stored and returned as given, so callers share it.
 */
package app.contacts.model;

import java.util.List;

/**
 * A phone-book contact with its numbers as written there.
 */
public class ContactEntry {
    private int id;
    private String name;
    private List<String> numbers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }
}
