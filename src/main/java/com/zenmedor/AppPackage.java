/*
 * Gives React Native the two native modules LinkingCustom and SharedPreferencesModule and the
 * single view manager RCTVideoViewManager; each call builds fresh instances.
 */
package com.zenmedor;

import androidx.annotation.NonNull;

import com.dallevan.video.RCTVideoViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's own native modules and views, handed to React Native by MainActivity.
 */
public class AppPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Both modules receive the application context that React passes in.
        return Arrays.<NativeModule>asList(
                new LinkingCustom(reactContext),
                new SharedPreferencesModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // singletonList returns an immutable list with one entry.
        return Collections.<ViewManager>singletonList(new RCTVideoViewManager());
    }
}
