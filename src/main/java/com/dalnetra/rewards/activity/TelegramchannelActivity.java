/*
 * Lists the promoted Telegram channels page by page: getData sends a page number through
 * TelegramChannelListAsync, and the reply comes to setHomeData, which records the page and total
 * in the static fields and builds or extends the list. The add button opens Utility's dialog for
 * promoting a channel.
 */
package com.dalnetra.rewards.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetra.rewards.R;
import com.dalnetra.rewards.adapter.TelegramListAdapter;
import com.dalnetra.rewards.async.TelegramChannelListAsync;
import com.dalnetra.rewards.model.CategoryModel;
import com.dalnetra.rewards.model.RequestModel;
import com.dalnetra.rewards.model.ResponseModel;
import com.dalnetra.rewards.util.Utility;
import com.dalnetra.rewards.util.font.SemiBoldButton;

import java.util.ArrayList;

/**
 * The promoted Telegram channels, page by page as TelegramListAdapter asks, and a button that
 * opens the dialog to promote one.
 */
public class TelegramchannelActivity extends AppCompatActivity {
    /**
     * Static, as TelegramListAdapter reads them: the page of the latest reply and the total count.
     */
    public static int currentPage, totalIteam;
    private ProgressBar probrMain;
    private RecyclerView rcList;
    /**
     * The adapter is given this list, so later pages added to it show up without a new adapter.
     */
    private ArrayList<CategoryModel> data = new ArrayList<>();
    private TelegramListAdapter telegramListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telegramchannel);
        Utility.setBackHeader(this, "Telegram Channels");
        probrMain = findViewById(R.id.probrMain);
        rcList = findViewById(R.id.rcList);
        SemiBoldButton btnAddChannel = findViewById(R.id.btnAddChannel);
        btnAddChannel.setOnClickListener(v -> Utility.TelegramChannelAdd(this));
        // The first load asks for page 1, which also brings up the progress bar.
        getData(1);
    }

    public void getData(int page) {
        // Only page 1 hides the list; later pages load while the current rows stay on screen.
        if (page == 1) {
            probrMain.setVisibility(View.VISIBLE);
            rcList.setVisibility(View.GONE);
        }
        RequestModel requestModel = new RequestModel();
        // The page goes out as text, e.g. 2 becomes "2".
        requestModel.setPAGE_NO("" + page);
        new TelegramChannelListAsync(this, requestModel);
    }

    /**
     * Page 1 rebuilds the list; a later page is appended to it.
     */
    public void setHomeData(Activity activity, ResponseModel responseModel) {
        probrMain.setVisibility(View.GONE);
        rcList.setVisibility(View.VISIBLE);
        // Both values arrive as text and are parsed here; a non-numeric value throws
        // NumberFormatException.
        currentPage = Integer.parseInt(responseModel.getCurrentPage());
        totalIteam = Integer.parseInt(responseModel.getTotalIteam());
        if (currentPage == 1) {
            // A copy of the reply's list, so appending later pages leaves the reply's own list as
            // it was.
            data = new ArrayList<>(responseModel.getData());
            rcList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            telegramListAdapter = new TelegramListAdapter(activity, data);
            rcList.setAdapter(telegramListAdapter);
        } else {
            data.addAll(responseModel.getData());
            // This relies on telegramListAdapter having been made by an earlier page-1 reply.
            telegramListAdapter.notifyDataSetChanged();
        }
    }
}
