/*
 * Wraps the process-wide default MMKV store in a lazily created singleton and adds JSON helpers
 * for maps and objects. init must run before the first getInstance, because the private
 * constructor opens the default instance and keeps it in a static field. saveInfo and getInfo
 * share one format: a one-element JSON array that holds an object. putObject and getObject store a
 * plain Gson JSON string.
 */
package com.rallabex.lib_base.utils;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : mmkv持久化存储
 */
public class MmkvHelper {

    private static MMKV mmkv;

    private MmkvHelper() {
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * The holder class is loaded, and the constructor run, only on the first getInstance call.
     */
    private static class MmkvHolder {
        private static final MmkvHelper INSTANCE = new MmkvHelper();
    }

    public static MmkvHelper getInstance() {
        return MmkvHolder.INSTANCE;
    }

    public static void init(Application context) {
        MMKV.initialize(context);
    }

    public MMKV getMmkv() {
        return mmkv;
    }


    /**
     * Converts the map to JSON with Gson, parses it into a JSONObject and wraps that in an array;
     * for example, a map with a=1 is stored as the string [{"a":1}].
     */
    public void saveInfo(String key, Map<String, Object> map) {
        Gson gson = new Gson();
        JSONArray infoArray = new JSONArray();
        JSONObject infoJson = null;
        try {
            infoJson = new JSONObject(gson.toJson(map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        infoArray.put(infoJson);
        mmkv.encode(key, infoArray.toString());
    }

    /**
     * Reads the saveInfo format back and turns every value into a string, so a stored 1 comes back
     * as "1". A missing key gives "", which fails to parse and yields an empty map. Any other
     * parse error returns the entries read so far.
     */
    @SuppressWarnings("unchecked")
    public Map<String, String> getInfo(String key) {
        Map<String, String> serverMap = new HashMap<>();
        String json = mmkv.decodeString(key, "");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JSONArray names = item.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String name = names.getString(j);
                        serverMap.put(name, item.getString(name));
                    }
                }
            }
        } catch (JSONException e) {
        }
        return serverMap;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        // A missing key or an empty stored string returns null without calling Gson.
        String strJson = mmkv.decodeString(key, null);
        if (!TextUtils.isEmpty(strJson)) {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(strJson, clazz);
        }
        return null;
    }

    public void putObject(String key, Object object) {
        Gson gson = new GsonBuilder().create();
        String strJson = gson.toJson(object);

        mmkv.encode(key, strJson);
    }

    /**
     * Key names for MMKV entries, each equal to its own constant name.
     */
    public interface DATA_MMKV_TAG {
        String millingList = "millingList";
        String lasMakingList = "lasMakingList";
        String bendingList = "bendingList";
    }
}
