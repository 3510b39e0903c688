/*
 * Wraps the receiver list answer; data holds the receiver groups the list request returns.
 */
package at.valsavel.tellme.models;

import java.util.ArrayList;

public class ReceiverResponse {
    private ArrayList<ReceiverGroup> data;

    public ArrayList<ReceiverGroup> getData() {
        return data;
    }
}
