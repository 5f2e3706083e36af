/*
 * Robolectric tests for the refer-and-earn screen. openRefer waits until the screen's layout
 * becomes visible, and shared waits for a chooser to start and returns the share intent inside it.
 * The first test checks the code, copying it to the clipboard, and sharing an image after the
 * storage permission is granted. The second checks that a missing share image leads to plain-text
 * sharing.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dalnetra.rewards.activity.ReferAndEarnActivity;
import com.dalnetra.rewards.util.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReferTest extends BackendTest {
    private static ReferAndEarnActivity openRefer() {
        ReferAndEarnActivity screen = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.loutMain).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The intent that the last started chooser shares. */
    private static Intent shared(ReferAndEarnActivity screen) {
        // peekNextStartedActivity does not remove the intent, so polling with it leaves the
        // chooser in place for the get call below.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The started intent is a chooser that carries the real share intent in EXTRA_INTENT.
        return shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void referShowsTheCodeCopiesItAndSharesTheImage() {
        signIn("Ravi", "ravi@example.com");
        ReferAndEarnActivity screen = openRefer();
        String code = Utility.getLoginSession(screen).getReferralCode();
        assertEquals(code, text(screen, R.id.txtRefferCode));
        // A newly signed-in user has 0 referrals.
        assertEquals("0", text(screen, R.id.txtRefrelCount));
        assertEquals("Refer & Earn", text(screen, R.id.txtTitle));

        screen.findViewById(R.id.loutCouponeCode).performClick();
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code Copied", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.btnInviteNow).performClick();
        // The invite asks for storage permission first, so no share has started at this point.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // The user grants it on the system's prompt.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen.getApplication()).grantPermissions(asked);
        // The result is delivered directly because Robolectric shows no system prompt, and the
        // grant on the application makes later permission checks pass too.
        screen.onRequestPermissionsResult(74, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent intent = shared(screen);
        assertEquals("image/*", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        Uri image = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through a URI under the app's own authority.
        assertEquals("com.dalnetra.rewards", image.getAuthority());
    }

    @Test
    public void inviteWithoutAShareImageSharesTheText() throws Exception {
        // An empty share image makes the invite share only text, without the permission step.
        useData(data -> data.getAsJsonObject("referData").addProperty("shareImage", ""));
        signIn("Ravi", "ravi@example.com");
        ReferAndEarnActivity screen = openRefer();
        screen.findViewById(R.id.btnInviteNow).performClick();
        Intent intent = shared(screen);
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains(Utility.getLoginSession(screen).getReferralCode()));
    }
}
