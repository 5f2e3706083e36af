/*
 * Copies the image at imagePath into file on a background thread, then, on the main thread, hands
 * the share to ReferAndEarnActivity.shareImageData1 or shows an error dialog. The caller must be a
 * ReferAndEarnActivity and must call execute, as the constructor only stores its arguments.
 */
package com.dalnetra.rewards.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.dalnetra.rewards.activity.ReferAndEarnActivity;
import com.dalnetra.rewards.util.Global_App;
import com.dalnetra.rewards.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the share image into the given file, then shares it through the refer screen's
 * shareImageData1, which finds the file there now.
 */
public class DownloadImageShareAsync extends AsyncTask<Void, Void, Boolean> {
    private final Activity activity;
    private final File file;
    private final String imagePath, msg, description;

    public DownloadImageShareAsync(Activity activity, File file, String imagePath, String msg, String description) {
        this.activity = activity;
        this.file = file;
        this.imagePath = imagePath;
        this.msg = msg;
        this.description = description;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Spaces around the URL are trimmed first; both streams close when the block ends, whether
        // the copy succeeds or fails.
        try (InputStream in = new URL(imagePath.trim()).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partly written file is removed so no broken image is left behind.
            file.delete();
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // A screen already closing gets neither the share nor the dialog.
        if (activity.isFinishing()) {
            return;
        }
        if (saved) {
            ((ReferAndEarnActivity) activity).shareImageData1(activity, imagePath, msg, description);
        } else {
            Utility.Notify(activity, Global_App.APPNAME, "Could not download the image. Please try again.");
        }
    }
}
