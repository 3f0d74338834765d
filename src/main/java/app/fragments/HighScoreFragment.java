/*
 * Shows the Play Games leaderboard for the time trial beside the locally saved time trial score
 * and keeps the two in step. onCreate reads the leaderboard id that newInstance put in the
 * arguments; onCreateView shows the local score and, with a network, attaches the list adapter.
 * Each onResume with a signed-in account requests the player's own entry, reconciles it with the
 * local score, then loads the first page of top scores, and scrolling to the end loads further
 * pages. A raised local score sets mainMenuRefreshNeeded, which survives recreation and is
 * returned as newRecord on back press.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.OnSuccessListener;
import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.SignInManager.SignInListener;

import app.core.AppPreferences;
import app.core.BackPressedListener;
import app.core.Logger;

import android.helpers.NetworkUtils;

import ui.LeaderBoardAdapter;

public class HighScoreFragment extends Fragment implements SignInListener, AbsListView.OnScrollListener, BackPressedListener {
    /**
     * Scores fetched per request, for both the first page and each further page.
     */
    private final int pageSize = 25;
    /**
     * No further page is requested once the adapter holds this many rows.
     */
    private final int maxLoadedScores = 500;
    private String leaderBoardId;
    private LeaderBoardAdapter scoresAdapter;
    private ImageManager imageManager;
    private ProgressBar progressBar;
    private TextView currentPlayerNameText;
    private TextView currentPlayerPositionText;
    private TextView currentPlayerScoreText;
    private TextView yourHighScoreText;
    private ImageView currentPlayerImage;
    /**
     * Value of lastItem when the last page request was made, so repeated scroll events at the same
     * end do not request again.
     */
    private int lastLoadedPosition;
    /**
     * Set when the online score raised the local one; kept across recreation through
     * onSaveInstanceState and restoreState.
     */
    private boolean mainMenuRefreshNeeded;
    /**
     * Best time trial score known locally, raised when the online entry is higher.
     */
    private int highScore;
    private String title;
    private String iconName;

    private void bindViews(View view) {
        yourHighScoreText = (TextView) view.findViewById(R.id.tvYourHighScore);
        currentPlayerNameText = (TextView) view.findViewById(R.id.tvCurrentPlayerName);
        currentPlayerPositionText = (TextView) view.findViewById(R.id.tvCurrentPlayerPosition);
        currentPlayerScoreText = (TextView) view.findViewById(R.id.tvCurrentPlayerScore);
        currentPlayerImage = (ImageView) view.findViewById(R.id.ivCurrentPlayerImage);
        progressBar = (ProgressBar) view.findViewById(R.id.pbHighScores);
    }

    private void loadTopScores() {
        progressBar.setVisibility(View.VISIBLE);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());

        Games.getLeaderboardsClient(getActivity(), account)
            .loadTopScores(leaderBoardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, pageSize)
            .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                @Override
                public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> result) {
                    // Grab the top scores data
                    LeaderboardsClient.LeaderboardScores data = result.get();

                    if (data != null) {
                        // The adapter is given the first page's buffer; loadMoreScores later asks
                        // the adapter for that buffer to fetch the next page.
                        scoresAdapter.setLeaderBoardScoreListFromBuffer(data.getScores());
                    }
                    progressBar.setVisibility(View.GONE);
                }
        });

    }

    /**
     * Does nothing without a signed-in account; otherwise the next page is fetched from the buffer
     * the adapter holds, handed back to the adapter, and the list is told to redraw.
     */
    private void loadMoreScores() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());

        if (account != null) {
            progressBar.setVisibility(View.VISIBLE);
            Games.getLeaderboardsClient(getActivity(), account)
                .loadMoreScores(scoresAdapter.getLeaderBoardScoreBuffer(), pageSize, 0)
                .addOnSuccessListener(new OnSuccessListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
                    @Override
                    public void onSuccess(AnnotatedData<LeaderboardsClient.LeaderboardScores> result) {
                        LeaderboardsClient.LeaderboardScores data = result.get();

                        LeaderboardScoreBuffer scores = data.getScores();
                        if (scores != null) {
                            scoresAdapter.setLeaderBoardScoreListFromBuffer(scores);
                            scoresAdapter.notifyDataSetChanged();
                            scores.release();
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                })

            ;

        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Key matches the one written in onSaveInstanceState; without a saved state the flag
            // keeps its default false.
            mainMenuRefreshNeeded = savedInstanceState.getBoolean("refreshMainMenuList");
        }
    }

    /**
     * Shows the locally reconciled highScore rather than the online display score, with the rank
     * text from the leaderboard, and swaps the local score panel for the player panel.
     */
    private void bindCurrentPlayer(LeaderboardScore score) {
        currentPlayerNameText.setText(score.getScoreHolder().getDisplayName());
        currentPlayerPositionText.setText(score.getDisplayRank());
        imageManager.loadImage(currentPlayerImage, score.getScoreHolder().getIconImageUri(), R.drawable.ic_default_user);
        currentPlayerScoreText.setText(String.valueOf(highScore));
        getView().findViewById(R.id.rlCurrentPlayer).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.rlYourHighScore).setVisibility(View.GONE);
    }

    private void loadCurrentPlayerScore(GoogleSignInAccount account) {
        LeaderboardsClient leaderboardsClient = Games.getLeaderboardsClient(getActivity(), account);

        // Create a listener to take the leaderboard score into account
        OnSuccessListener<AnnotatedData<LeaderboardScore>> scoreCallback =
            new OnSuccessListener<AnnotatedData<LeaderboardScore>>() {
                @Override
                public void onSuccess(AnnotatedData<LeaderboardScore> scoreResult) {
                    // The screen may have been left while the request was pending.
                    if (!isAdded()) {
                        return;
                    }
                    LeaderboardScore score = scoreResult.get();

                    // With an online entry, it is reconciled and shown. Without one, a non-zero
                    // local score is submitted, and a zero score is left alone. Top scores load
                    // whenever the list was set up, that is when the screen opened with a network.
                    if (score != null && score.getDisplayScore() != null) {

                        // Runs before bindCurrentPlayer so the panel shows the score after
                        // reconciliation.
                        updateLocalHighScore(score);

                        bindCurrentPlayer(score);

                    } else if (highScore != 0) {
                        submitScore(highScore);
                    }
                    if (scoresAdapter != null) {
                        loadTopScores();
                    }
                }
            };

        // Start loading the player's leaderboard score
        leaderboardsClient.loadCurrentPlayerLeaderboardScore(
            leaderBoardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
            .addOnSuccessListener(scoreCallback);
    }

    /**
     * Worked example: online 120 with local 100 saves 120 locally under time_trial and marks the
     * main menu for refresh; online 80 with local 100 resubmits 100; equal scores change nothing.
     */
    private void updateLocalHighScore(LeaderboardScore score) {
        // Save the raw score if it is higher than what we already have saved locally
        long rawScore = score.getRawScore();
        if (rawScore > highScore) {
            // The raw long score is narrowed to int to match the stored value.
            highScore = (int) rawScore;
            AppPreferences.getInstance(getActivity().getApplicationContext()).saveScore(highScore, "time_trial", 0, true);
            mainMenuRefreshNeeded = true;
        } else if (highScore > rawScore) {
            // Resubmit highScore to correct online score
            submitScore(highScore);
        }
    }

    private void setupList(View parentView) {
        ListView listView = (ListView) parentView.findViewById(R.id.lvHighScoresList);
        scoresAdapter = new LeaderBoardAdapter(getActivity());
        listView.setAdapter(scoresAdapter);
        // The fragment itself receives scroll events, which drive page loading in onScroll.
        listView.setOnScrollListener(this);
    }

    private void loadLocalHighScore() {
        // fill the local best score
        highScore = AppPreferences.getInstance().getScore("time_trial", 0);
        yourHighScoreText.setText(String.valueOf(highScore));
    }

    /**
     * Argument keys must match those read in onCreate.
     */
    public static HighScoreFragment newInstance(String title, String iconName, String leaderBoardId) {
        HighScoreFragment fragment = new HighScoreFragment();
        Bundle arguments = new Bundle();
        arguments.putString("leaderBoardID", leaderBoardId);
        arguments.putString("title", title);
        arguments.putString("icon", iconName);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Submits without a listener, so the outcome of the submission is not observed here.
     */
    private void submitScore(long score) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());
        Games.getLeaderboardsClient(getActivity(), account)
        .submitScore(leaderBoardId, score);
    }

    private void setUI(View rootView) {
        bindViews(rootView);
        loadLocalHighScore();

        // Without a network the no-internet text shows and scoresAdapter stays null, so neither
        // top scores nor further pages are loaded.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            rootView.findViewById(R.id.tvNoInternet).setVisibility(View.GONE);
            setupList(rootView);
        } else {
            rootView.findViewById(R.id.tvNoInternet).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void backPressed() {
        Logger.d("HighScoreFragment", "onBackPressed");
        // The caller receives RESULT_OK with newRecord only when the local score was raised here;
        // the activity finishes either way.
        if (mainMenuRefreshNeeded) {
            Intent result = new Intent();
            result.putExtra("newRecord", true);
            getActivity().setResult(Activity.RESULT_OK, result);
        }
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        leaderBoardId = getArguments().getString("leaderBoardID");
        title = getArguments().getString("title");
        iconName = getArguments().getString("icon");
        // Created from the application context and used by bindCurrentPlayer to load the player's
        // icon, falling back to a default image.
        imageManager = ImageManager.create(getActivity().getApplicationContext());
        restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_high_socres, null);
        setUI(rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen re-reads the player's entry and the top
        // scores.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity().getApplicationContext());
        if (account != null) {
            onUserSignedIn(account);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("refreshMainMenuList", mainMenuRefreshNeeded);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view.getId() == R.id.lvHighScoresList) {
            int lastItem = firstVisibleItem + visibleItemCount;
            // lastItem equals totalItemCount when the last row is visible; e.g. first visible 20,
            // 5 visible, total 25 gives 25, and a page is requested once for that end until the
            // total grows.
            if (lastItem == totalItemCount) {

                if (lastLoadedPosition != lastItem) {
                    lastLoadedPosition = lastItem;
                    if (scoresAdapter.getCount() < maxLoadedScores) {
                        loadMoreScores();
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Do nothing
    }

    @Override
    public void onUserSignedIn(GoogleSignInAccount account) {
        // The screen may have been left while signing in.
        if (isAdded()) {
            // Also reached from the sign-in flow through SignInListener, not only from onResume.
            loadCurrentPlayerScore(account);
        }
    }

}
