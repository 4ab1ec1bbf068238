package com.zenmedor;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SharedPreferencesModule extends ReactContextBaseJavaModule {
    private SharedPreferences sharedPreferences;
    private static final String PREFERENCES_NAME = "XiaoZhiSharedPrefs";

    public SharedPreferencesModule(ReactApplicationContext reactContext) {
        super(reactContext);
        sharedPreferences = getReactApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public String getName() {
        return "SharedPreferencesModule";
    }

    @ReactMethod
    public void setItem(String key, Boolean value, Promise promise) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        if (editor.commit()) {
            promise.resolve(null);
        } else {
            promise.reject(null, "Failed to set item in SharedPreferences.");
        }
    }

    @ReactMethod
    public void getItem(String key, Promise promise) {
        Boolean value = sharedPreferences.getBoolean(key, false);
        if (value != null) {
            promise.resolve(value);
        } else {
            promise.reject(null, "No value found for key: " + key);
        }
    }
}
