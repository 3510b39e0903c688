/*
 * Declares the reporting API's calls as Retrofit methods: load a receiver list, post a multipart
 * report to one receiver, and check an access code by form post. ApiInterfaceFactory turns this
 * interface into a client whose callbacks run on the main thread.
 */
package at.valsavel.tellme.utils;

import java.util.Map;

import at.valsavel.tellme.models.MailResponse;
import at.valsavel.tellme.models.ReceiverResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReceiverServiceInterface {

    /**
     * The endpoint is inserted without percent-encoding, so a value containing slashes stays a
     * path; lang is sent as a query parameter.
     */
    @GET("{endpoint}")
    Call<ReceiverResponse> receiverList(@Path(value = "endpoint", encoded = true) String endpoint, @Query("lang") String lang);

    /** Null image parts are left out of the request. */
    @Multipart
    @POST("mail/{receiverId}")
    Call<MailResponse> sendMessage(@Path("receiverId") int receiverId, @PartMap Map<String, RequestBody> fields,
                                   @Part MultipartBody.Part image1, @Part MultipartBody.Part image2, @Part MultipartBody.Part image3);

    /** Answers 200 for an accepted access code, an error status otherwise. */
    @FormUrlEncoded
    @POST("auth")
    Call<ResponseBody> checkAuth(@Field("code") String code);
}
