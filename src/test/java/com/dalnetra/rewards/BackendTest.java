package com.dalnetra.rewards;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnetra.rewards.activity.LoginActivity;
import com.dalnetra.rewards.activity.SpinAndWinActivity;
import com.dalnetra.rewards.stub.StubBackend;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.Wheel.LuckyWheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * What the tests share: a fresh stub backend on a free port for each test with the app pointed at
 * it, Picasso's provider set up as a device would, and a wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    private static final Path DATA = Paths.get("stubs/backend/data.json");
    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StubBackend.start(0, DATA);
        Global_App.BASE_URL = backend.baseUrl();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dalnetra.rewards.com.squareup.picasso");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Restarts the backend on a changed copy of its data file, beside a link to its images.
     */
    protected void useData(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(DATA)).getAsJsonObject();
        change.accept(data);
        Path copy = Files.createTempDirectory("stub").resolve("data.json");
        Files.writeString(copy, data.toString());
        Files.createSymbolicLink(copy.resolveSibling("img"), DATA.toAbsolutePath().resolveSibling("img"));
        backend.stop();
        backend = StubBackend.start(0, copy);
        Global_App.BASE_URL = backend.baseUrl();
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds: the replies come from
     * background threads, and Picasso hands its images over after a delay.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Signs in through the login screen as a user would, and waits until it closes.
     */
    protected static void signIn(String name, String email) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.edtFullName)).setText(name);
        ((EditText) login.findViewById(R.id.edtEmailId)).setText(email);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        controller.pause().stop().destroy();
    }

    /** Gives the wheel one block, so that a spin earns these points. */
    static void spinBlock(JsonObject data, String points) {
        data.add("spinBlocks", JsonParser.parseString("[{\"block_points\":\"" + points + "\",\"block_bg\":\"43A047\"}]"));
    }

    /** Spins the wheel once on the spin screen and waits until the credit is stored. */
    static void spin() {
        ActivityController<SpinAndWinActivity> controller = Robolectric.buildActivity(SpinAndWinActivity.class).setup();
        SpinAndWinActivity screen = controller.get();
        waitFor(() -> screen.findViewById(R.id.loutDataMain).getVisibility() == View.VISIBLE);
        String before = Utility.getEarningPoint(screen);
        screen.findViewById(R.id.txtSpinNow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LuckyWheelView.SPIN_DURATION_MS + 100));
        waitFor(() -> !Utility.getEarningPoint(screen).equals(before));
        latestDialog().dismiss();
        controller.pause().stop().destroy();
    }

    /**
     * The dialog shown last, or null when none is showing.
     */
    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
