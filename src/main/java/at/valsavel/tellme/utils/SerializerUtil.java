/*
 * Lazily created singleton holding one Gson with default settings; getInstance is synchronized so
 * concurrent first calls still create a single instance, and every caller shares the same Gson.
 */
package at.valsavel.tellme.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SerializerUtil {
    private static SerializerUtil instance;
    private Gson gson;

    private SerializerUtil() {
        this.createGsonSerializer();
    }

    public static synchronized SerializerUtil getInstance() {
        if (instance == null) {
            instance = new SerializerUtil();
        }

        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    private void createGsonSerializer() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
    }
}
