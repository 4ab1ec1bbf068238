/*
 * onCreate initializes native loading, builds a ReactInstanceManager that reads the JS bundle from
 * assets with developer support off, and mounts the root view. The lifecycle overrides forward
 * pause, resume, destroy and back presses to the manager. invokeDefaultOnBackPressed lets React
 * fall back to the activity's normal back handling.
 */
package com.zenmedor;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;

/**
 * Hosts the React Native app, whose JavaScript bundle (assets/index.android.bundle) registers the
 * component "zenmedor".
 */
public class MainActivity extends Activity implements DefaultHardwareBackBtnHandler {

    private ReactRootView reactRootView;
    private ReactInstanceManager reactInstanceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SoLoader must be initialized before any of React's native libraries load.
        SoLoader.init(this, false);

        reactRootView = new ReactRootView(this);
        // With developer support off, the bundle always comes from assets; the initial state
        // RESUMED matches an activity that is in front.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index")
                .addPackage(new MainReactPackage())
                .addPackage(new AppPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        reactRootView.startReactApplication(reactInstanceManager, "zenmedor", null);
        setContentView(reactRootView);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super, not this.onBackPressed, which would send the press back to React in a loop.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        reactInstanceManager.onHostPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reactInstanceManager.onHostResume(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reactInstanceManager.onHostDestroy(this);
        // Unmounted after the manager has been told the host is gone.
        reactRootView.unmountReactApplication();
    }

    @Override
    public void onBackPressed() {
        reactInstanceManager.onBackPressed();
    }
}
