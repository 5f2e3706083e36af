/*
 * Sends the matches request; a reply with status "1" goes to setTaskData, any other to
 * setTaskNoData.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.MatchListActivity;

public class MatchListAsync extends BaseAsync {
    public MatchListAsync(MatchListActivity activity) {
        super(activity, "matches", null, responseModel -> activity.setTaskData(activity, responseModel),
                responseModel -> activity.setTaskNoData(activity, responseModel));
    }
}
