// Stand-in for Google Play games leaderboards: the best score submitted to each leaderboard id,
// kept in memory for the local player; no screen of its own.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    private final Map<String, Long> best = new HashMap<>();

    /**
     * Keeps the highest score per id and ignores any lower-is-better leaderboard ordering.
     */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Long old = best.get(leaderboardId);
        if (old == null || old < score) {
            best.put(leaderboardId, score);
        }
    }

    /**
     * Ignores span and collection; getScore is null when nothing was submitted.
     */
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
            GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
        final Long score = best.get(leaderboardId);
        return new PendingResult<LoadPlayerScoreResult>(() -> score == null ? null : () -> score);
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    public interface LoadPlayerScoreResult {
        LeaderboardScore getScore();
    }
}
