/*
 * Replaces network calls with canned responses: the constructor loads a MockConfiguration from an
 * asset through FileUtil and Gson, and intercept answers each request from it without calling
 * chain.proceed, so no request reaches the network. A request with no matching entry fails with a
 * RuntimeException naming its method and URL.
 */
package at.valsavel.tellme.utils;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MockInterceptor implements Interceptor {

    private MockConfiguration mockConfiguration;
    private Context context;

    public MockInterceptor(Context context) {
        this.context = context;
        loadMockConfiguration();
    }

    private void loadMockConfiguration() {
        String configText = FileUtil.readAssetsFileString(context, "");
        // Gson returns null for null input text, and intercept would then fail with a
        // NullPointerException on its first request.
        mockConfiguration = SerializerUtil.getInstance().getGson().fromJson(configText, MockConfiguration.class);
    }

    @Override
    public Response intercept(Chain chain) {
        MockResponse mockResponse = mockConfiguration.getMockResponseForRequest(chain.request());
        if (mockResponse != null) {
            // Load Mock String
            String responseString;
            if (mockResponse.getResponseFile() != null) {
                responseString = mockResponse.readResponseString(context, mockConfiguration.getRootDirectory());
            } else {
                // An entry without responseFile gets an empty body; a file that cannot be read
                // yields null from FileUtil and leaves the response with no body.
                responseString = "";
            }

            // Response body
            ResponseBody responseBody = null;
            if (responseString != null) {
                MediaType mediaType = MediaType.parse(mockConfiguration.getContentType());
                responseBody = ResponseBody.create(mediaType, responseString.getBytes());
            }

            // Get response
            Response.Builder responseBuilder = new Response.Builder();
            // Status code comes from the mock entry; protocol and message are fixed.
            responseBuilder.code(mockResponse.getStatusCode()).request(chain.request()).protocol(Protocol.HTTP_1_1).body(responseBody).message("HTTP status message")
                           .addHeader("Content-type", mockConfiguration.getContentType());
            return responseBuilder.build();
        } else {
            String message = "No mock response for request: " + chain.request().method() + " " + chain.request().url().url().toString();
            throw new RuntimeException(message);
        }
    }
}
