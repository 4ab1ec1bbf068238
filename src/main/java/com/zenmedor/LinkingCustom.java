package com.zenmedor;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class LinkingCustom extends ReactContextBaseJavaModule {

  public LinkingCustom(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @NonNull
  @Override
  public String getName() {
    return "LinkingCustom";
  }

  @ReactMethod
  public void resetURL(Promise promise) {
    try {
      Activity currentActivity = getCurrentActivity();
      if (currentActivity != null) {
        currentActivity.setIntent(new Intent(Intent.ACTION_MAIN));
      }
      promise.resolve(true);
    } catch (Exception e) {
      promise.reject(new JSApplicationIllegalArgumentException("Could not reset URL"));
    }
  }
}
