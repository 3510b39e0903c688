package at.valsavel.tellme.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Util class for reading/handling files
 */
public class FileUtil {

    /**
     * Reads content from provided file in assets folder and returns it as string.
     *
     * @param context  context
     * @param fileName file name
     * @return file content as string
     */
    public static String readAssetsFileString(Context context, String fileName) {
        // Returns null if the asset cannot be opened or read, because the IOException is
        // swallowed.
        AssetManager assets = context.getAssets();
        String text = null;

        try {
            InputStream inputStream = assets.open(fileName);
            text = inputStreamToString(inputStream);
            inputStream.close();
        } catch (IOException e) {
            // do nothing
        }

        return text;

    }

    /**
     * Read content from file as byte stream and returns it as string
     *
     * @param inputStream file input stream
     * @return file content as string
     */
    public static String inputStreamToString(InputStream inputStream) {
        String text = null;
        try {
            // Reads in a single call only as many bytes as available() reports. The bytes are
            // decoded with the platform default charset, and null is returned on an IOException.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            text = new String(buffer);
        } catch (IOException e) {
            // do nothing
        }
        return text;
    }

}
