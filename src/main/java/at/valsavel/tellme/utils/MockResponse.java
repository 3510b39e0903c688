/*
 * One mock entry filled by Gson: a method and path regex used for matching, a status code, and an
 * asset file holding the body.
 */
package at.valsavel.tellme.utils;

import android.content.Context;

public class MockResponse {

    private String path;
    private String method;
    private String query;
    private int statusCode;
    private String responseFile;

    public String getPath() {
        return path;
    }

    public String getQuery() {
        return query;
    }

    public String getMethod() {
        return method;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseFile() {
        return responseFile;
    }

    public String readResponseString(Context context, String rootDirectory) {
        // No separator is added, so rootDirectory must end with one: "mocks/" plus "a.json" gives
        // "mocks/a.json".
        return FileUtil.readAssetsFileString(context, rootDirectory + responseFile);
    }

}
