/*
 * Sends the games request with only the user id; success fills GameListActivity.
 */
package com.dalnetra.rewards.async;

import com.dalnetra.rewards.activity.GameListActivity;

public class GameListAsync extends BaseAsync {
    public GameListAsync(GameListActivity activity) {
        super(activity, "games", null, responseModel -> activity.setHomeData(activity, responseModel));
    }
}
