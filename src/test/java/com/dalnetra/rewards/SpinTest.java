/*
 * Drives the spin-and-win screen with Robolectric. Each test signs in, builds the activity and
 * waits for its data, then spins. A spin is started by a tap on the button or by aiming the wheel
 * at a block. The test then advances the main looper past the wheel's turn and reads the result
 * dialog, the labels and the stored earning points. The cases are a normal spin followed by the
 * one-hour wait, the credit matching the block the wheel stops on, and a daily limit of zero.
 */
package com.dalnetra.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dalnetra.rewards.activity.SpinAndWinActivity;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.Wheel.LuckyWheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SpinTest extends BackendTest {
    /**
     * Signs in before the activity is built, then polls until loutDataMain turns visible, so
     * callers read the spin count and the button only after the screen has shown its data.
     */
    private SpinAndWinActivity openSpin() {
        signIn("Asha", "asha@example.com");
        SpinAndWinActivity spin = Robolectric.buildActivity(SpinAndWinActivity.class).setup().get();
        waitFor(() -> spin.findViewById(R.id.loutDataMain).getVisibility() == View.VISIBLE);
        return spin;
    }

    private static void turnWheel() {
        // Runs the main looper's queued work for the wheel's spin time plus 100 ms, so the end of
        // the turn and whatever it posts have run before a test looks for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LuckyWheelView.SPIN_DURATION_MS + 100));
    }

    @Test
    public void spinCreditsTheBlockAndStartsTheWait() {
        SpinAndWinActivity spin = openSpin();
        assertEquals("Remain Spin : 5", text(spin, R.id.txtRemainSpin));
        View spinNow = spin.findViewById(R.id.txtSpinNow);
        assertTrue(spinNow.isClickable());

        spinNow.performClick();
        turnWheel();
        waitFor(() -> latestDialog() != null);

        // The stored earning point is the reference for both the dialog text and the wallet label;
        // the wallet label can equal the credit only because this one spin is the whole balance.
        String credit = Utility.getEarningPoint(spin);
        assertEquals("+" + credit + " Point Credits", text(latestDialog().getWindow().getDecorView(), R.id.txtCoin));
        assertEquals("Remain Spin : 4", text(spin, R.id.txtRemainSpin));
        assertEquals(credit, text(spin, R.id.txtWalletPoint));
        // The next spin waits an hour: the button is off and counts down.
        assertFalse(spinNow.isClickable());
        assertTrue(text(spin, R.id.txtSpinNow).matches("\\d\\d:\\d\\d"));
        // Once the hour has passed on this screen, the button spins again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(62));
        // Advancing the looper 62 minutes runs the hour's countdown to its end with two minutes to
        // spare, after which the button must be clickable and labelled Spin again.
        assertTrue(spinNow.isClickable());
        assertEquals("Spin", text(spin, R.id.txtSpinNow));
    }

    @Test
    public void theWheelsStopIsTheBlockThatIsCredited() {
        SpinAndWinActivity spin = openSpin();
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel_spinner);
        // Index 2 makes the wheel stop on the third block, so the credited amount is known in
        // advance instead of being read from a random stop.
        wheel.startLuckyWheelWithTargetIndex(2);
        turnWheel();
        waitFor(() -> latestDialog() != null);
        // The third block of the data file is worth 15 points.
        assertEquals("15", Utility.getEarningPoint(spin));
    }

    @Test
    public void noSpinLeftSaysComeBackTomorrow() throws Exception {
        // With the limit set to "0" the first tap already has no spin left: the message dialog
        // appears and the balance stays at 0.
        useData(data -> data.addProperty("daily_spinner_limit", "0"));
        SpinAndWinActivity spin = openSpin();
        spin.findViewById(R.id.txtSpinNow).performClick();
        turnWheel();
        assertEquals("You got more spin next day.", text(latestDialog().getWindow().getDecorView(), R.id.txtMessage));
        assertEquals("0", Utility.getEarningPoint(spin));
    }
}
