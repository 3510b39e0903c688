/*
 * Builds Retrofit clients for the reporting API from a service interface. They parse JSON with the
 * app's shared Gson instance and deliver every callback on the main thread.
 */
package at.valsavel.tellme.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiInterfaceFactory {

    public static <S> S createService(Context context, Class<S> serviceClass) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A set system property tellme.api.url takes the place of Constants.API_BASE_URL, so the
        // client can be pointed at another server without a rebuild.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("tellme.api.url", Constants.API_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(SerializerUtil.getInstance().getGson()))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Each callback is posted to the main looper's handler, so enqueue
                        // callbacks may update views directly.
                        mainHandler.post(command);
                    }
                })
                .build();
        return retrofit.create(serviceClass);
    }
}
