package com.calretro.config;

import android.content.Context;

import com.calretro.log.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rsg.natives.MTPayData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AssetReader {

    /**
     * Reads the asset as UTF-8; null when it can't be read.
     */
    public static String getString(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at end of stream, so every chunk before it is copied.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The whole asset is decoded at once, so a multi-byte character split across buffers
            // stays whole.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            LogUtils.e("AssetReader " + name + ": " + e);
            return null;
        }
    }

    /**
     * The pay table: a JSON object whose keys are the values requestPay takes.
     */
    public static Map<Integer, MTPayData> jsonToMap(String json) {
        // Each JSON key must be a whole number to become an Integer, or Gson throws; null or empty
        // json gives null.
        return new Gson().fromJson(json, new TypeToken<Map<Integer, MTPayData>>() {}.getType());
    }
}
