/*
 * Runs a timed quiz round: questions from every category are shown one after another, and the
 * player answers as many as possible before a countdown runs out (three minutes by default).
 * Lifecycle callbacks choose between the start dialog, the countdown dialog and the next question,
 * and those dialogs call back into continuePlaying to move the game on. Each pick disables the
 * answer buttons and colours the result. After a short delay the game either raises the question
 * counter or draws a new question at the same number. When the clock ends, the count of right
 * answers becomes the score, is compared with the stored best and is shown in a game over dialog.
 */
package app.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.QuestionGroup;
import com.norrilor.culturequestions.model.QuestionManager;
import com.norrilor.culturequestions.model.QuestionManagerFactory;
import com.norrilor.culturequestions.model.domain.Question;
import com.norrilor.culturequestions.utils.AppGlobal;

import android.helpers.ResourceHelper;

import achievements.PlaybackListener;
import achievements.UpdateStatusProvider;

import app.dialog.CountDownDialog;
import app.dialog.NewRecordGameOverDialog;
import app.dialog.TimeTrialStartDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.AppPreferences;
import app.core.Logger;
import app.core.SoundManager;

/**
 * Acts as the click listener for the answer buttons and the back icon, reports its busy state
 * through isUpdating, and receives continuePlaying from the start and countdown dialogs.
 */
public class TimeTrialFragment extends Fragment implements
        View.OnClickListener,
        UpdateStatusProvider,
        PlaybackListener {

    private final String tag = "TimeTrialFragment";

    /**
     * Stored in currentDialog when the game over dialog opens, so that after recreation onResume
     * can tell the game has ended and does not restart the clock.
     */
    private final String gameOverDialogTag = "gameOverDialog";

    /**
     * Pause, in milliseconds, between an answer and the reset of the buttons plus the next
     * question.
     */
    private final long delayMillis = 500;
    /**
     * Upper bound on questions taken per difficulty level from each category; with N categories
     * each level pool holds at most 15 × N questions.
     */
    private final int questionsPerLevel = 15;

    /**
     * True only after state came from a bundle, until the first showQuestion, which then reuses
     * the saved question instead of drawing a new one.
     */
    private boolean restored;

    private int score;

    private QuestionGroup questionGroup;
    private Question currentQuestion;

    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left on the clock; 0 means the clock has not started yet, which startTimer
     * turns into the full game time.
     */
    private long timeRemaining;
    /**
     * False until the player has gone past the start dialog; after that the resume paths show the
     * countdown or the question directly.
     */
    private boolean alreadyStarted;

    private String currentDialog = "";

    /**
     * True during the delay after an answer; isUpdating exposes it.
     */
    private boolean busy = false;
    private boolean newHighScore = false;

    /**
     * Game length in milliseconds; 180000 is three minutes and also sets the progress bar maximum
     * to 180 seconds.
     */
    private int gameTimeMillis = 180000;

    /**
     * Starts at 1 and only grows on a right answer, so the final score is this value minus one.
     */
    private int questionNumber = 1;

    /**
     * Managers
     */

    private SoundManager soundPlayer;

    private FragmentManager fragmentManager;

    /**
     * UI references
     */

    private Button answerButton1, answerButton2, answerButton3, answerButton4;
    private TextView questionTextView;
    private TextView questionNumberTextView;
    private TextView timeTextView;
    private ProgressBar timeProgressBar;
    private LinearLayout livesLayout;

    /**
     * Puts the started flag into the arguments; initFromArguments reads it back when there is no
     * saved state.
     */
    public static TimeTrialFragment newInstance(boolean alreadyStarted) {
        TimeTrialFragment timeTrialFragment = new TimeTrialFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isAlreadyStarted", alreadyStarted);


        timeTrialFragment.setArguments(bundle);

        return timeTrialFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The sound manager must be set before applySoundVolume uses it.
        initManagers();
        applySoundVolume();

        restoreOrInit(savedInstanceState);

        prepareQuestions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_question, container, false);

        setUI(v);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onResume() {
        super.onResume();


        // onPause stored the time the fragment left the foreground. This is only subtracted once
        // the clock has started: while timeRemaining is 0 the countdown dialog starts it. After
        // the game is over its dialog stays, with no clock behind it.
        if (alreadyStarted && timeRemaining != 0)
            subtractBackgroundTime();

        // First visit: with the preference set, the start dialog is skipped and the countdown
        // dialog shown at once; otherwise the start dialog leads there through continuePlaying.
        if (!alreadyStarted) {
            if (AppPreferences.getInstance().getDoNotShowTimeTrialDialog()) {
                alreadyStarted = true;
                showContinueDialog();
            } else {
                showStartDialog();
            }
        } else if (timeRemaining != 0 && !gameOverDialogTag.equals(currentDialog)) {
            showQuestionView();
            startTimer();
        }


    }

    @Override
    public void onPause() {
        super.onPause();

        // Read back by subtractBackgroundTime on the next resume.
        AppPreferences.getInstance().setTimeEnterBackground(System.currentTimeMillis(), true);

        // The clock is stopped rather than left running; onResume builds a new timer from
        // timeRemaining.
        cancelTimer();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in restoreState.
        outState.putInt("questionNumber", questionNumber);
        outState.putLong("gameTimeRemaining", timeRemaining);
        outState.putParcelable("currentQuestion", currentQuestion);
        outState.putBoolean("isAlreadyStarted", alreadyStarted);
        outState.putString("currentDialog", currentDialog);
        outState.putInt("score", score);
        outState.putInt("gameTime", gameTimeMillis);

        super.onSaveInstanceState(outState);
    }

    /**
     * With the listeners removed, taps do nothing until showQuestion calls setAnswerListeners
     * again, so only one answer counts per question.
     */
    private void disableAnswerButtons(){
        answerButton1.setOnClickListener(null);
        answerButton2.setOnClickListener(null);
        answerButton3.setOnClickListener(null);
        answerButton4.setOnClickListener(null);
    }

    private void showQuestionView() {

        showQuestion();



    }

    private void showQuestion() {

        FragmentActivity activity = getActivity();

        if (activity == null)
            return;

        ResourceHelper.lockOrientation(activity);

        setAnswerListeners();

        // After a restore the saved question is shown once and the flag cleared, so later calls
        // draw fresh questions; without a saved question a new one is drawn anyway.
        if (restored && currentQuestion != null)
            restored = false;
        else
            pickRandomQuestion();

        updateQuestionViews();

        ResourceHelper.unlockOrientation(activity);

    }

    private void updateQuestionViews() {
        // Expects four answers; indices 0 to 3 match the ones used by onClick and
        // setAnswerBackground.
        questionNumberTextView.setText(getString(R.string.question) + " " + questionNumber);
        questionTextView.setText(currentQuestion.getQuestion());

        String[] answers = currentQuestion.getAnswers();

        answerButton1.setText(answers[0]);
        answerButton2.setText(answers[1]);
        answerButton3.setText(answers[2]);
        answerButton4.setText(answers[3]);
    }

    private void initFromArguments() {
        restored = false;

        // Relies on arguments being present, which holds for instances built by newInstance.
        alreadyStarted = getArguments().getBoolean("isAlreadyStarted");
    }

    private void startTimer() {
        if (timeRemaining == 0) {
            timeRemaining = gameTimeMillis;
        }

        // A new timer is built on every start because a cancelled one is not reused; it ticks once
        // a second.
        countDownTimer = new CountDownTimer(timeRemaining, 1000) {

            @Override
            public void onFinish() {
                finishGame();
            }

            @Override
            public void onTick(long millisUntilFinished) {

                // Kept current so onSaveInstanceState and the resume path see the remaining time.
                timeRemaining = millisUntilFinished;

                // Integer division floors, so 59999 ms shows 59.
                int seconds = (int) (millisUntilFinished / 1000);
                timeTextView.setText(String.valueOf(seconds));
                timeProgressBar.setProgress(seconds);

            }
        };

        countDownTimer.start();
    }

    private void finishGame() {
        soundPlayer.playGameFinishedSound();

        // Example: reaching question 13 means twelve right answers, so the score is 12.
        score = questionNumber - 1;

        // Must run before showGameOverDialog so that newHighScore is set when the dialog is built.
        onGameFinished(score);

        showGameOverDialog();
    }


    private void subtractBackgroundTime() {
        // A stored time of 0 means no background moment was recorded, so nothing is subtracted.
        if (AppPreferences.getInstance().getTimeEnterBackground() != 0) {
            Logger.i(tag, "timeEnterBackgroud:" + AppPreferences.getInstance().getTimeEnterBackground());

            long diffBackground = System.currentTimeMillis() - AppPreferences.getInstance().getTimeEnterBackground();

            // Example: 60000 ms left and 75000 ms away gives -15000, clamped below to 1, so the
            // restarted timer ends almost at once and finishes the game.
            timeRemaining -= diffBackground;

            timeRemaining = timeRemaining < 0 ? 1 : timeRemaining;
        }
    }

    private void restoreOrInit(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initFromArguments();
        }
    }

    private void bindViews(View contentView) {
        answerButton1 = (Button) contentView.findViewById(R.id.btAnswer1);
        answerButton2 = (Button) contentView.findViewById(R.id.btAnswer2);
        answerButton3 = (Button) contentView.findViewById(R.id.btAnswer3);
        answerButton4 = (Button) contentView.findViewById(R.id.btAnswer4);
        questionTextView = (TextView) contentView.findViewById(R.id.tvQuestion);

        questionNumberTextView = (TextView) contentView.findViewById(R.id.tvQuestionNumber);
        timeTextView = (TextView) contentView.findViewById(R.id.tvTime);
        timeProgressBar = (ProgressBar) contentView.findViewById(R.id.pbTime);

        livesLayout = (LinearLayout) contentView.findViewById(R.id.llLifes);

        // Progress is counted in whole seconds, matching the seconds set in onTick.
        timeProgressBar.setMax(gameTimeMillis / 1000);

        // The back icon may be absent from the layout, hence the null check.
        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.llIconLauncherBack);
        if (layout != null)
            layout.setOnClickListener(this);
    }

    private void prepareQuestions() {
        // Runs only while questionGroup is unset, so the pools are built once per instance.
        if (questionGroup != null)
            return;

        List<Question> easyQuestions = new ArrayList<>();
        List<Question> mediumQuestions = new ArrayList<>();
        List<Question> hardQuestions = new ArrayList<>();

        List<QuestionGroup> questionGroups = loadQuestionGroups();

        // Each category adds up to questionsPerLevel questions per level, and all of them are
        // merged into one group with three pools.
        for (QuestionGroup group : questionGroups) {
            easyQuestions.addAll(pickQuestionSubset(questionsPerLevel, group.getEasyQuestions()));
            mediumQuestions.addAll(pickQuestionSubset(questionsPerLevel, group.getMediumQuestions()));
            hardQuestions.addAll(pickQuestionSubset(questionsPerLevel, group.getDifficultQuestions()));
        }

        questionGroup = new QuestionGroup();

        questionGroup.setEasyQuestions(easyQuestions);
        questionGroup.setMediumQuestions(mediumQuestions);
        questionGroup.setDifficultQuestions(hardQuestions);
    }

    private List<QuestionGroup> loadQuestionGroups() {
        List<QuestionGroup> questionGroups = new ArrayList<>();

        QuestionManager questionManager = QuestionManagerFactory
                .getQuestionManager(getActivity());

        // One group per category tag, loaded in the language named by the language string
        // resource.
        String[] categories = AppGlobal.getCategoryTags();

        for (String category : categories) {
            QuestionGroup questionGroup = questionManager
                    .getQuestionGroupByCategory(category,
                            getString(R.string.language));

            questionGroups.add(questionGroup);
        }

        return questionGroups;
    }

    private List<Question> pickQuestionSubset(int amount, List<Question> questions) {
        // take a contiguous slice starting at a random position, or the whole list when shorter
        double randomNumber = Math.random() * Math.max(0, questions.size() - amount);

        // Example: with 40 questions and amount 15 the random number lies in [0, 25), so the slice
        // starts at index 0 to 24 and holds 15 items; with 10 questions the range is 0 and all 10
        // come back.
        int startIndex = (int) randomNumber;
        int endIndex = Math.min(startIndex + amount, questions.size());

        // subList returns a view of the source list; prepareQuestions copies its items with
        // addAll.
        return questions.subList(startIndex, endIndex);
    }

    private void pickRandomQuestion() {
        // Math.random is in [0, 1), so this lies in [1, 4) and the cast gives level 1, 2 or 3 with
        // roughly equal chance.
        int questionLevel = (int) (1.0 + Math.random() * 3);

        currentQuestion = questionGroup.getRandomQuestion(questionLevel);
    }

    private void initManagers() {
        // Needs the fragment to be attached to its activity, which holds during onCreate.
        fragmentManager = getActivity().getSupportFragmentManager();
        soundPlayer = SoundManager.getInstance();
    }


    private void checkAnswer(int pickedAnswer) {

        FragmentActivity activity = getActivity();

        if (activity == null)
            return;

        ResourceHelper.lockOrientation(activity);

        // Listeners go first so a second tap during the delay cannot score again.
        disableAnswerButtons();

        int correctAnswer = currentQuestion.getRightAnswer();

        // The right answer is shown green on every pick; a wrong pick is then marked red in
        // handleWrongAnswer.
        setAnswerBackground(correctAnswer, R.drawable.button_green_shape);

        if (pickedAnswer == correctAnswer)
            handleRightAnswer(correctAnswer);
        else
            handleWrongAnswer(pickedAnswer, correctAnswer);

        ResourceHelper.unlockOrientation(activity);
    }

    private void resetAnswerBackgrounds(int correctAnswer, int pickedAnswer) {
        int selector = R.drawable.selector_button_main_menu;
        setAnswerBackground(correctAnswer, selector);
        setAnswerBackground(pickedAnswer, selector);
    }

    private void handleWrongAnswer(final int pickedAnswer, final int correctAnswer) {


        // A wrong answer does not raise questionNumber: after the delay a new question is drawn
        // under the same number, so only right answers add to the score.
        setAnswerBackground(pickedAnswer, R.drawable.button_red_shape);

        soundPlayer.playWrongSound();

        // busy stays true until the delayed runnable has reset the buttons and shown the next
        // question.
        busy = true;
        // A Handler built without a looper uses the current thread's looper; here that is the main
        // thread, where the click arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                resetAnswerBackgrounds(correctAnswer, pickedAnswer);

                showQuestion();

                busy = false;
            }
        }, delayMillis);

    }

    private void handleRightAnswer(final int correctAnswer) {


        soundPlayer.playRightSound();

        busy = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Only the correct button was recoloured, so only it is reset.
                setAnswerBackground(correctAnswer, R.drawable.selector_button_main_menu);

                advanceToNextQuestion();

                busy = false;
            }
        }, delayMillis);
    }

    private void advanceToNextQuestion() {
        questionNumber++;

        showQuestion();
    }

    private boolean isNewHighScore(int score) {
        // Compares with the best score stored under the time_trial key; a tie is not a new record.
        return (score > AppPreferences.getInstance().getScore("time_trial", 0));
    }

    private void cancelTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    private void clearLives() {
        livesLayout.removeAllViews();
    }

    @Override
    public boolean isUpdating() {
        return busy;
    }

    public void showGameOverDialog() {
        // Recorded so that a recreated fragment keeps the game over state and onResume does not
        // restart the clock.
        currentDialog = gameOverDialogTag;

        AppGlobal.showDialog(NewRecordGameOverDialog.newInstance(score, newHighScore), fragmentManager);
    }

    @Override
    public void onClick(View v) {
        // Buttons map to answer indices 0 to 3, in the same order as getAnswers and
        // getRightAnswer.
        switch (v.getId()) {
            case R.id.btAnswer1:
                checkAnswer(0);
                break;
            case R.id.btAnswer2:
                checkAnswer(1);
                break;
            case R.id.btAnswer3:
                checkAnswer(2);
                break;
            case R.id.btAnswer4:
                checkAnswer(3);
                break;
            case R.id.llIconLauncherBack:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Shows the countdown dialog before play continues
     */
    private void showContinueDialog() {
        CountDownDialog countDownDialog = CountDownDialog.newInstance();
        countDownDialog.setContinuePlayingListener(this);

        AppGlobal.showDialog(countDownDialog, fragmentManager);
    }

    private void showStartDialog() {
        TimeTrialStartDialog startDialog = TimeTrialStartDialog.newInstance();
        startDialog.setContinuePlayingListener(this);

        AppGlobal.showDialog(startDialog, fragmentManager);
    }

    @Override
    public void continuePlaying() {
        // From the start dialog the game has not begun, so the countdown dialog follows; from the
        // countdown dialog the question appears and the clock starts.
        if (!alreadyStarted) {
            alreadyStarted = true;
            showContinueDialog();
        } else {
            showQuestionView();
            startTimer();
        }
    }

    private void applySoundVolume() {
        float soundVolume = AppPreferences.getInstance().getSoundVolume();

        soundPlayer.setSoundVolume(soundVolume);
    }

    private void setAnswerListeners() {
        answerButton1.setOnClickListener(this);
        answerButton2.setOnClickListener(this);
        answerButton3.setOnClickListener(this);
        answerButton4.setOnClickListener(this);
    }

    private void setAnswerBackground(int answer, int backgroundResource) {
        View button = null;

        switch (answer) {
            case 0:
                button = answerButton1;
                break;
            case 1:
                button = answerButton2;
                break;
            case 2:
                button = answerButton3;
                break;
            case 3:
                button = answerButton4;
                break;
        }

        // Any index outside 0 to 3 leaves button null, and nothing changes.
        if (button == null)
            return;

        button.setBackgroundResource(backgroundResource);
    }

    private void setUI(View view) {
        bindViews(view);

        setAnswerListeners();

        // The lives row is emptied; this mode shows no lives.
        clearLives();

        bindCategoryIcon(view);
    }

    private void bindCategoryIcon(View v) {
        ImageView categoryIcon = (ImageView) v.findViewById(R.id.ivCategoryIcon);

        categoryIcon.setImageResource(R.drawable.ic_time_trial);
    }

    /**
     * Restores the fragment's saved state
     */
    private void restoreState(Bundle savedInstanceState) {
        restored = true;

        questionNumber = savedInstanceState.getInt("questionNumber");
        timeRemaining = savedInstanceState.getLong("gameTimeRemaining");

        currentQuestion = savedInstanceState.getParcelable("currentQuestion");

        alreadyStarted = savedInstanceState.getBoolean("isAlreadyStarted");

        currentDialog = savedInstanceState.getString("currentDialog");

        score = savedInstanceState.getInt("score");
        // Restored so the game length survives recreation.
        gameTimeMillis = savedInstanceState.getInt("gameTime");
    }

    public void onGameFinished(int score) {
        // Only a score above the stored best is saved; the flag is then passed to the game over
        // dialog.
        if (isNewHighScore(score)) {
            saveHighScore(score);
            newHighScore = true;
        }
    }

    private void saveHighScore(int score) {
        // Stores the score under the same time_trial key that isNewHighScore reads.
        AppPreferences.getInstance().saveScore(score,
                "time_trial",
                0,
                true);
    }



}
