/*
 * Holds the server's answer to a sent report: a success flag and, inside data, the message text it
 * returned.
 */
package at.valsavel.tellme.models;

public class MailResponse {
    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String msg;

        public String getMsg() {
            return msg;
        }
    }
}
