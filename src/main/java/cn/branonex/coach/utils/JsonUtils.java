/*
 * Wraps two lazily created, shared Gson instances: a default one, and one that only reads and
 * writes fields marked with @Expose. The toJson and toExposeJson methods serialize with them. Each
 * fromJson and fromExposeJson variant catches JsonSyntaxException and returns null instead. The
 * JSONObject overloads pass the object's string form to the String overloads, and return null when
 * ObjectUtils.isNotNull rejects the input.
 */
package cn.branonex.coach.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class JsonUtils {

    private static final String TAG = JsonUtils.class.getSimpleName();

    /**
     * Created on the first getGson call and reused after that.
     */
    private static Gson gson = null;

    private static Gson exposeGson = null;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static Gson getExposeGson() {
        if (exposeGson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Fields without @Expose are skipped in both directions, so both serialization and
            // parsing through this instance ignore them.
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            exposeGson = gsonBuilder.create();
        }
        return exposeGson;
    }


    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        return getGson().toJson(src, typeOfSrc);
    }
    

    public static String toExposeJson(Object src) {
        return getExposeGson().toJson(src);
    }

    public static String toExposeJson(Object src, Type typeOfSrc) {
        return getExposeGson().toJson(src, typeOfSrc);
    }
    

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        // Only JsonSyntaxException is caught here; any other runtime exception from Gson reaches
        // the caller.
        try {
            t = getGson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return t;
    }

    public static <T> T fromJson(JSONObject jsonObject, Class<T> classOfT) {
        T t = null;
        if (ObjectUtils.isNotNull(jsonObject)) {
            t = fromJson(jsonObject.toString(), classOfT);
        }
        return t;
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        T t = null;
        try {
            t = getGson().fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T fromJson(JSONObject jsonObject, Type typeOfT) {
        T t = null;
        if (ObjectUtils.isNotNull(jsonObject)) {
            t = fromJson(jsonObject.toString(), typeOfT);
        }
        return t;
    }
    

    public static <T> T fromExposeJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = getExposeGson().fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }
    
    public static <T> T fromExposeJson(JSONObject jsonObject, Class<T> classOfT) {
        T t = null;
        if (ObjectUtils.isNotNull(jsonObject)) {
            t = fromExposeJson(jsonObject.toString(), classOfT);
        }
        return t;
    }
    
    public static <T> T fromExposeJson(String json, Type typeOfT) {
        T t = null;
        try {
            t = getExposeGson().fromJson(json, typeOfT);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    public static <T> T fromExposeJson(JSONObject jsonObject, Type typeOfT) {
        T t = null;
        if (ObjectUtils.isNotNull(jsonObject)) {
            t = fromExposeJson(jsonObject.toString(), typeOfT);
        }
        return t;
    }
}
