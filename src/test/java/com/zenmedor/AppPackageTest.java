/*
 * Obtains the app's native modules from AppPackage.createNativeModules on a context of the
 * application, as React Native would. The tests then call the modules' Promise-based methods
 * synchronously through a recording Promise proxy. They cover storing and reading preferences,
 * reading the flag that TempActivity's consent stores, and resetting the opening link on the
 * current activity.
 */
package com.zenmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

/** Plays React Native's part: the modules come from the app's package, on a context of the app. */
@RunWith(RobolectricTestRunner.class)
public class AppPackageTest {

    private final ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    /**
     * Each call builds a fresh set of modules and returns the first one of the requested type. If
     * none matches, it throws an AssertionError.
     */
    private <T extends NativeModule> T module(Class<T> type) {
        for (NativeModule module : new AppPackage().createNativeModules(reactContext)) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        throw new AssertionError(type + " not in the app's package");
    }

    /** Calls the module method with a Promise and gives back what it resolved; a reject fails. */
    private static Object resolved(java.util.function.Consumer<Promise> call) {
        CompletableFuture<Object> result = new CompletableFuture<>();
        // The proxy completes the future with the value passed to resolve. Any other Promise
        // method, such as a reject, completes it exceptionally with an AssertionError naming the
        // method and its arguments.
        call.accept((Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("resolve")) {
                        result.complete(args[0]);
                    } else {
                        result.completeExceptionally(new AssertionError(method.getName() + Arrays.toString(args)));
                    }
                    return null;
                }));
        // getNow returns the AssertionError as a value if nothing settled synchronously, so the
        // following assertEquals fails. A reject instead makes getNow throw a CompletionException.
        return result.getNow(new AssertionError("not settled"));
    }

    @Test
    public void sharedPreferencesSetItemThenGetItem() {
        SharedPreferencesModule preferences = module(SharedPreferencesModule.class);
        // setItem resolves with null.
        assertNull(resolved(p -> preferences.setItem("guide", true, p)));
        assertEquals(true, resolved(p -> preferences.getItem("guide", p)));
        // A key that was never set reads as false.
        assertEquals(false, resolved(p -> preferences.getItem("unset", p)));
    }

    @Test
    public void sharedPreferencesReadsWhatTheConsentStored() {
        // Agreeing in TempActivity stores showHomeTip in the same preferences that this module
        // reads.
        TempActivityTest.startAndAgree();
        SharedPreferencesModule preferences = module(SharedPreferencesModule.class);
        assertEquals(true, resolved(p -> preferences.getItem("showHomeTip", p)));
    }

    @Test
    public void resetURLReplacesTheOpeningLink() {
        LinkingCustom linking = module(LinkingCustom.class);
        // Even with no current activity, resetURL resolves true.
        assertEquals(true, resolved(linking::resetURL));

        Activity activity = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zenmedor://house/1"))).setup().get();
        // Makes the link-opened activity the context's current activity, so resetURL acts on its
        // intent.
        reactContext.onHostResume(activity);
        assertEquals(true, resolved(linking::resetURL));
        assertEquals(Intent.ACTION_MAIN, activity.getIntent().getAction());
        assertNull(activity.getIntent().getData());
    }
}
