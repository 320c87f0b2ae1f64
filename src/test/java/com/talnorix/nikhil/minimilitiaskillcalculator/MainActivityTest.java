/*
 * Drives MainActivity under Robolectric through its calculator, toolbar menu, tip dialogs and ad
 * views, asserting on the views, toasts, started intents and logs it leaves behind. Each test
 * starts from a freshly created activity, and two helpers let tests act on the screen the way a
 * user would. The ad classes used here only write log lines, so the interstitial test counts those
 * lines instead of looking for a shown ad.
 */
package com.talnorix.nikhil.minimilitiaskillcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs any work the activity posted during creation, so tests see the settled screen.
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * Fills both fields and taps the button, then returns the skill text. Toasts and other side
     * effects stay recorded for later assertions.
     */
    private String calculate(String kills, String deaths) {
        activity.t1.setText(kills);
        activity.t2.setText(deaths);
        activity.b1.performClick();
        return activity.tv.getText().toString();
    }

    private void select(int itemId) {
        // Fires the menu item's handler as if it were tapped, with no flags, without opening the
        // overflow menu.
        activity.tb.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void startsWithToolbarFieldsHiddenSkillAndBanner() {
        assertEquals("Skill Calculator", activity.tb.getTitle());
        assertEquals(2, activity.tb.getMenu().size());
        assertEquals(View.INVISIBLE, activity.tv2.getVisibility());
        View banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getBackground() != null);
    }

    @Test
    public void calculatesSkillCappedAt99() {
        assertEquals("75.00", calculate("12", "4"));
        assertEquals(View.VISIBLE, activity.tv2.getVisibility());
        // Both a lopsided ratio and zero deaths must land on the cap rather than an error or a
        // larger value.
        assertEquals("99.00", calculate("500", "3"));
        assertEquals("99.00", calculate("9", "0"));
    }

    @Test
    public void emptyFieldsToastAndKeyboardHides() {
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        shadowOf(activity).setCurrentFocus(activity.t1);
        imm.showSoftInput(activity.t1, 0);
        calculate("", "");
        assertEquals("Enter Kill & Death Value", ShadowToast.getTextOfLatestToast());
        // Tapping calculate with empty fields must also dismiss the keyboard that was opened
        // above.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        calculate("", "4");
        assertEquals("Enter Kill Value", ShadowToast.getTextOfLatestToast());
        calculate("12", "");
        assertEquals("Enter Death Value", ShadowToast.getTextOfLatestToast());
        // Exactly one toast is expected for each of the three invalid inputs.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void rankingSystemOpensStoreThenFallsBackToWeb() {
        select(R.id.action_rankingsysytem);
        assertEquals("market://details?id=com.example.skillcalculator",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // From here, starting an activity that nothing resolves throws. With only an https browser
        // registered, the store link cannot open, and the web link is expected instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, https);
        select(R.id.action_rankingsysytem);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.skillcalculator",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void tipOpensTitledDialogOnItsClipAndFirstCloseShowsInterstitial() throws Exception {
        select(R.id.action_sub3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nade Strategy", ((TextView) dialog.findViewById(R.id.tiptitle)).getText());
        VideoView video = (VideoView) dialog.findViewById(R.id.videotips);
        // The video path is expected to be built from the raw resource id.
        assertTrue(shadowOf(video).getVideoPath().endsWith("/" + R.raw.nade_strategy));
        byte[] head = new byte[8];
        activity.getResources().openRawResource(R.raw.nade_strategy).read(head);
        // Bytes 4 to 7 of an MP4-family file hold the "ftyp" box type, which shows the clip really
        // is a video.
        assertEquals("ftyp", new String(head, 4, 4));

        // Each pass closes the latest tip dialog and then opens the next tip. The show count must
        // stay at one, so only the first close shows an interstitial.
        for (int tip : new int[] {R.id.action_sub1, R.id.action_sub2}) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(activity.getMainLooper()).idle();
            assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").stream()
                    .filter(log -> log.msg.startsWith("show")).count());
            select(tip);
        }
    }
}
