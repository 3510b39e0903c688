package at.valsavel.tellme.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A receiver group as the API lists it. A group with children is opened as the next level of the
 * receiver list; a group without children can be chosen as receiver.
 */
public class ReceiverGroup implements Serializable {
    private int id;
    private String title;
    /**
     * Null when the JSON has no children key, so callers must check for both null and an empty
     * list.
     */
    private ArrayList<ReceiverGroup> children;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ReceiverGroup> getChildren() {
        return children;
    }
}
