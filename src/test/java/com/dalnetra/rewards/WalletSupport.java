package com.dalnetra.rewards;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.activity.WithhdrawPointActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

/**
 * What the wallet tests share: the withdraw screen and its taps, on data that makes the points
 * that a spin earns fit the options.
 */
abstract class WalletSupport extends BackendTest {
    /** Sets the minimum points of the withdraw option in this row. */
    static void minPoint(JsonObject data, int row, String points) {
        data.getAsJsonArray("withdrawOptions").get(row).getAsJsonObject().addProperty("minPoint", points);
    }

    static WithhdrawPointActivity openWithdraw() {
        WithhdrawPointActivity screen = Robolectric.buildActivity(WithhdrawPointActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.rcList).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The list laid out tall enough to bind every row, and the view of one row. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps Redeem in the option's row; returns the dialog that it opens. */
    static Dialog tapRedeem(WithhdrawPointActivity screen, int row) {
        row(screen.findViewById(R.id.rcList), row).findViewById(R.id.btnRedeem).performClick();
        return latestDialog();
    }

    static void submit(Dialog dialog, String entry) {
        ((EditText) dialog.findViewById(R.id.edtWhatsappGroup)).setText(entry);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** Waits for the message dialog, closes it and returns its message. */
    static String reply() {
        waitFor(() -> latestDialog() != null);
        Dialog dialog = latestDialog();
        dialog.dismiss();
        return text(dialog.getWindow().getDecorView(), R.id.txtMessage);
    }

    /** Waits for the message dialog, taps its OK and returns its message. */
    static String tapOk() {
        waitFor(() -> latestDialog() != null);
        Dialog dialog = latestDialog();
        dialog.findViewById(R.id.btnSubmit).performClick();
        return text(dialog.getWindow().getDecorView(), R.id.txtMessage);
    }

    /** On the changed data, signs in, earns points with one spin and opens the withdraw screen. */
    WithhdrawPointActivity earnAndOpenWithdraw(Consumer<JsonObject> change) throws Exception {
        useData(change);
        signIn("Asha", "asha@example.com");
        spin();
        return openWithdraw();
    }

    /** Earns the points and redeems them all on the first option, a mobile recharge. */
    void redeemAll(String points) throws Exception {
        submit(tapRedeem(earnAndOpenWithdraw(data -> spinBlock(data, points)), 0), "9876543210");
        reply();
    }
}
