// Stand-in for Play Games' LeaderboardScoreBuffer (the game server cannot be had here).
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

/**
 * The scores of one leaderboard from the top down. Once released its entries are gone, but it
 * still tells which leaderboard it came from and how many scores it held, so the next page can
 * be asked for.
 */
public class LeaderboardScoreBuffer {

    private final String leaderboardId;
    private final int loadedCount;
    private List<LeaderboardScore> scores;

    public LeaderboardScoreBuffer(String leaderboardId, List<LeaderboardScore> scores) {
        this.leaderboardId = leaderboardId;
        this.loadedCount = scores.size();
        this.scores = new ArrayList<>(scores);
    }

    public int getCount() {
        return scores.size();
    }

    public LeaderboardScore get(int position) {
        return scores.get(position);
    }

    public void release() {
        scores = new ArrayList<>();
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public int getLoadedCount() {
        return loadedCount;
    }
}
