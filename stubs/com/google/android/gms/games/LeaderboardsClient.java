// Stand-in for Play Games' LeaderboardsClient (the game server cannot be had here).
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.helpers.NetworkUtils;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each leaderboard on the device as the best score of every player who submitted to it,
 * ranked from the highest score down (equal scores share a rank). Only the all-time public
 * variant is kept, the one the app asks for. Loads fail with a network error while the device
 * has no network, as they would with the game server out of reach.
 */
public class LeaderboardsClient {

    private static final String PREFS = "games_leaderboards";

    private final Context context;
    private final GoogleSignInAccount account;

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    /**
     * timeSpan and collection are ignored in this stub, so every call reads the one stored list,
     * while the real client loads the time span and collection asked for.
     */
    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan, int collection, int maxResults) {
        return answer(new LeaderboardScores(top(leaderboardId, maxResults)));
    }

    /**
     * Pages down from the given buffer (page direction 0, the next page): the answer holds every
     * score loaded so far and up to maxResults more.
     */
    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        String leaderboardId = buffer.getLeaderboardId();
        // pageDirection is ignored here, so asking for the previous page also extends the list
        // downward, unlike the real client, which then loads the scores above the buffer.
        return answer(new LeaderboardScores(top(leaderboardId, buffer.getLoadedCount() + maxResults)));
    }

    /**
     * Answers with the signed-in player's ranked score, or with no score when the player has not
     * submitted one.
     */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        // timeSpan and collection are ignored here as well.
        LeaderboardScore current = null;
        for (LeaderboardScore score : ranked(leaderboardId)) {
            if (score.getScoreHolder().getPlayerId().equals(playerId())) {
                current = score;
            }
        }
        return answer(current);
    }

    /**
     * Keeps the score only when it beats the player's best.
     */
    public void submitScore(String leaderboardId, long score) {
        synchronized (LeaderboardsClient.class) {
            JSONArray entries = read(leaderboardId);
            try {
                JSONObject entry = null;
                for (int i = 0; i < entries.length(); i++) {
                    if (entries.getJSONObject(i).getString("playerId").equals(playerId())) {
                        entry = entries.getJSONObject(i);
                    }
                }
                if (entry == null) {
                    entry = new JSONObject().put("playerId", playerId());
                    entries.put(entry);
                } else if (entry.getLong("score") >= score) {
                    return;
                }
                entry.put("name", account.getDisplayName() != null ? account.getDisplayName() : account.getEmail());
                entry.put("icon", account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : null);
                entry.put("score", score);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            prefs().edit().putString(leaderboardId, entries.toString()).commit();
        }
    }

    private <T> Task<AnnotatedData<T>> answer(T data) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR)));
        }
        return Tasks.forResult(new AnnotatedData<>(data));
    }

    private String playerId() {
        return account.getId() != null ? account.getId() : account.getEmail();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private JSONArray read(String leaderboardId) {
        try {
            return new JSONArray(prefs().getString(leaderboardId, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<LeaderboardScore> ranked(String leaderboardId) {
        List<JSONObject> entries = new ArrayList<>();
        JSONArray stored;
        synchronized (LeaderboardsClient.class) {
            stored = read(leaderboardId);
        }
        for (int i = 0; i < stored.length(); i++) {
            entries.add(stored.optJSONObject(i));
        }
        entries.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));

        List<LeaderboardScore> scores = new ArrayList<>();
        long rank = 0;
        for (int i = 0; i < entries.size(); i++) {
            JSONObject entry = entries.get(i);
            if (i == 0 || entry.optLong("score") < entries.get(i - 1).optLong("score")) {
                rank = i + 1;
            }
            String icon = entry.optString("icon", null);
            Player player = new Player(entry.optString("playerId"), entry.optString("name"),
                    icon == null ? null : Uri.parse(icon));
            scores.add(new LeaderboardScore(rank, entry.optLong("score"), player));
        }
        return scores;
    }

    private LeaderboardScoreBuffer top(String leaderboardId, int count) {
        List<LeaderboardScore> scores = ranked(leaderboardId);
        return new LeaderboardScoreBuffer(leaderboardId, scores.subList(0, Math.min(count, scores.size())));
    }
}
