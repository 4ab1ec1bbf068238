/*
 * Tests the consent dialog that TempActivity shows at launch. When the showHomeTip flag is absent,
 * the dialog appears. Agreeing stores the flag, starts MainActivity and finishes. Declining
 * finishes and stores nothing. A stored flag skips the dialog and goes straight to MainActivity.
 * Robolectric gives each test fresh preferences, so a test that wants the flag sets it itself
 * through preferences().
 */
package com.zenmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TempActivityTest {

    /**
     * The file name and mode must match those TempActivity uses, or the tests would read a
     * different store.
     */
    static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("XiaoZhiSharedPrefs", Context.MODE_PRIVATE);
    }

    private static void assertStartedMainActivity(TempActivity activity) {
        // getNextStartedActivity takes the intent out of the queue and gives null if no activity
        // was started, which would fail here with a NullPointerException.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Starts the app as its launcher does and agrees to the consent dialog. */
    static TempActivity startAndAgree() {
        TempActivity activity = Robolectric.setupActivity(TempActivity.class);
        // Clicking the yes button is what stores the flag and starts MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        return activity;
    }

    @Test
    public void firstStartShowsConsentDialog() {
        TempActivity activity = Robolectric.setupActivity(TempActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is compared as a literal, so any change to the layout or string resources has
        // to be made here too.
        assertEquals("欢迎使用小智找房APP", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndOpensMainActivity() {
        TempActivity activity = startAndAgree();
        // The default is false, so this passes only if the agree click wrote true.
        assertTrue(preferences().getBoolean("showHomeTip", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertStartedMainActivity(activity);
    }

    @Test
    public void declineClosesAndStoresNothing() {
        TempActivity activity = Robolectric.setupActivity(TempActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // contains is false, so declining writes no value at all, not even false.
        assertFalse(preferences().contains("showHomeTip"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterStartGoesStraightToMainActivity() {
        // commit writes synchronously, so the flag is stored before the activity reads it in
        // setup.
        preferences().edit().putBoolean("showHomeTip", true).commit();
        TempActivity activity = Robolectric.setupActivity(TempActivity.class);
        // getLatestDialog is null because no dialog was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertStartedMainActivity(activity);
    }

    @Test
    public void userAgreementLinkIsDrawnAndOpensBrowser() {
        TempActivity activity = Robolectric.setupActivity(TempActivity.class);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // Offsets 26 to 27 fall inside the agreement link, and [0] takes the first clickable span
        // found there. These offsets must move if the message text changes.
        ClickableSpan link = text.getSpans(26, 27, ClickableSpan.class)[0];
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Calls the span's drawing hook directly, the way text rendering would, so it runs without
        // a real draw.
        link.updateDrawState(new TextPaint());
        link.onClick(message);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://api.company.example/api/content/customer/useAgreement", started.getDataString());
    }
}
