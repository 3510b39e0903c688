/*
 * Describes a set of canned HTTP responses, with fields filled by Gson from a JSON asset, and
 * picks the entry matching an OkHttp request.
 */
package at.valsavel.tellme.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import okhttp3.Request;

public class MockConfiguration {

    private String description;
    private String rootDirectory;
    private String contentType;
    private ArrayList<MockResponse> mockResponses;

    public String getRootDirectory() {
        return rootDirectory;
    }

    public String getContentType() {
        return contentType;
    }

    public MockResponse getMockResponseForRequest(Request request) {
        MockResponse result = null;
        if (request != null) {
            Iterator<MockResponse> iterator = mockResponses.iterator();

            while (iterator.hasNext()) {
                MockResponse response = iterator.next();
                if (response.getMethod().equalsIgnoreCase(request.method())) {
                    Pattern mockPattern = Pattern.compile(response.getPath());
                    String path = request.url().url().getPath();
                    // The first entry in list order wins. && binds tighter than ||, so a path
                    // containing "mail" matches any entry of the same method whose pattern text
                    // contains "mail", even without a full regex match.
                    if (mockPattern.matcher(path).matches() || path.contains("mail") && mockPattern.pattern().contains("mail")) {
                        result = response;
                        break;
                    }
                }
            }
        }

        return result;
    }
}
