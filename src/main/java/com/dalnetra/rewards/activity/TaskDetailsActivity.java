/*
 * Shows one task: onCreate hides the content behind a progress bar and sends the "taskId" extra as
 * the request id through TaskDetailsAsync. Its successful reply comes to setHomeData, which fills
 * the icon, title, description and points and wires the submit button to open the task's URL in a
 * separate document.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetra.rewards.R;
import com.dalnetra.rewards.async.TaskDetailsAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.BoldTextView;
import com.dalnetra.rewards.util.font.MediumTextView;
import com.dalnetra.rewards.util.font.RegularTextView;
import com.dalnetra.rewards.util.font.SemiBoldButton;
import com.squareup.picasso.Picasso;

/**
 * Shows one task offer, loaded from the backend by the "taskId" extra, with a button that opens
 * the task's link.
 */
public class TaskDetailsActivity extends AppCompatActivity {
    private ProgressBar probrMain;
    private LinearLayout loutMain;
    private ImageView imgIcon;
    private MediumTextView txtTitle;
    private RegularTextView txtDescription;
    private BoldTextView txtPoint;
    private SemiBoldButton btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        Utility.setBackHeader(this, "Task Details");
        probrMain = findViewById(R.id.probrMain);
        loutMain = findViewById(R.id.loutMain);
        imgIcon = findViewById(R.id.imgIcon);
        txtTitle = findViewById(R.id.txtTitle);
        txtDescription = findViewById(R.id.txtDescription);
        txtPoint = findViewById(R.id.txtPoint);
        btnSubmit = findViewById(R.id.btnSubmit);
        loutMain.setVisibility(View.GONE);
        probrMain.setVisibility(View.VISIBLE);
        RequestModel requestModel = new RequestModel();
        // Without the extra the id is null, and Gson leaves null fields out of the JSON by
        // default.
        requestModel.setId(getIntent().getStringExtra("taskId"));
        new TaskDetailsAsync(this, requestModel);
    }

    public void setHomeData(Activity activity, ResponseModel responseModel) {
        CategoryModel task = responseModel.getTaskDetails();
        probrMain.setVisibility(View.GONE);
        loutMain.setVisibility(View.VISIBLE);
        // Picasso loads only when there is an icon URL; otherwise the layout's own image stays.
        if (!Utility.isStringNullOrEmpty(task.getIcon())) {
            Picasso.get().load(task.getIcon()).into(imgIcon);
        }
        txtTitle.setText(task.getTitle());
        txtDescription.setText(task.getDescription());
        // Points arrive as text and are joined as they are, e.g. "50" becomes "50 Point".
        txtPoint.setText(task.getPoints() + " Point");
        // The listener captures this task, so each click opens the URL of the task shown last.
        btnSubmit.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(task.getUrl()));
            // NO_HISTORY drops the opened page from the back stack once it is left, and
            // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own entry in recents, a new one on
            // each click.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }
}
