/*
 * Runs a timed quiz round for one category, showing one question at a time with four answer
 * buttons, a per-question countdown and a row of life icons. onCreate loads preferences, restores
 * state from the saved bundle or the arguments, and loads the question group. onResume then shows
 * the countdown dialog, whose continuePlaying callback shows the first question, or it resumes the
 * current question. Each click or timeout goes through handleAnswer, which stops the timer, marks
 * the right button and schedules the next step on the shared handler after a short delay;
 * answerPending is true until that step runs. finishGame stores a new high score, notifies the
 * host activity and shows the game-over dialog, whose tag in currentDialog keeps onResume from
 * starting play again.
 */
package app.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import achievements.PlaybackListener;
import achievements.UpdateStatusProvider;
import android.helpers.ResourceHelper;
import app.core.AppPreferences;
import app.core.Logger;
import app.core.SoundManager;
import app.dialog.AnimationEndListener;
import app.dialog.CountDownDialog;
import app.dialog.GameOverDialog;
import app.dialog.GameOverDialog.GameOverListener;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.QuestionGroup;
import com.norrilor.culturequestions.model.QuestionManagerFactory;
import com.norrilor.culturequestions.model.domain.Question;
import com.norrilor.culturequestions.utils.AppGlobal;

public class QuestionFragment extends Fragment implements
		View.OnClickListener, UpdateStatusProvider, PlaybackListener {


    // region Constants
    private final String logTag = "QuestionFragment";
    /**
     * Stored in currentDialog when the game-over dialog is shown, and compared in onResume so a
     * finished game is not resumed.
     */
    private final  String gameOverTag = "gameOverDialog";
    /**
     * Pause between the green/red feedback and the next question, the retry or the game-over step.
     */
    private final long continueDelayMs = 1200L;
    /**
     * Level 1 time per question; bindViews turns it into a progress bar maximum of 60 seconds.
     */
    private final int fullTimeMs = 60_000;
    // endregion

    // region Variables
    private boolean alreadyStarted;
    /**
     * Selects the question group, the saved-score key and the "ic_" icon drawable.
     */
    private String categoryName;
    private CountDownTimer countDownTimer;
    private int score;
    /**
     * Zero means no question has started yet: startTimer then uses the full time, and onResume
     * neither subtracts background time nor shows a question.
     */
    private long timeRemainingMs;
    private int lifeSizePx;
    /**
     * Number of the last question; it also sets the thresholds for the level changes in
     * adjustLevel.
     */
    private int questionsPerQuiz;
    /**
     * True from an answer until its delayed step has run; isUpdating reports it.
     */
    private boolean answerPending = false;
    private boolean newHighScore = false;
    private String currentDialog = "";
    /**
     * Set by restoreSavedState so that the first showQuestion reuses the saved question instead of
     * drawing a new one.
     */
    private boolean restoring;
    private int timePerQuestionMs = fullTimeMs;
    private int questionNumber = 1;
    private int currentLevel = 1;
    private int lifeCount = 3;
    /**
     * Index in lifeContainer of the next heart to fade out. It stays in step with lifeCount
     * because createLifeIcons draws only the remaining lives.
     */
    private int nextLifeIndex = 0;
    private final Handler handler = new Handler();
    // endregion

    // region FragmentManager
    private FragmentManager fragmentManager;
    // endregion

    // region QuestionManager
    private QuestionGroup questionGroup;
    // endregion

    // region Animations
    private Animation fadeOutAnimation;
    // endregion

    // region model
    private Question currentQuestion;
    // endregion

    // region helpers
    private SoundManager soundManager;
    // endregion

    // region UIDato
    private Button answerButton1, answerButton2, answerButton3, answerButton4;
    private TextView questionText, questionNumberText, timeText;
    private ProgressBar timeProgressBar;
    private LinearLayout lifeContainer;
    // endregion


    // region Listeners
    private GameOverListener gameOverListener;
    // endregion

    // region Factory methods.

    public static QuestionFragment newInstance(String category, boolean isAlreadyStarted) {
        // The argument keys must match the ones readArguments reads.
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putString("categoryName", category);
        args.putBoolean("isAlreadyStarted", isAlreadyStarted);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A bundle that contains the key "test" is read by readArguments as if it were saved state.
     */
    public static QuestionFragment newInstanceTest(Bundle bundle) {
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // endregion

    // region Listener methods.

    @Override
    public void continuePlaying() {
        // Registered on the CountDownDialog in showContinueDialog, so play starts only when that
        // countdown ends.
        showQuestion();
    }

    @Override
    public boolean isUpdating() {
        // Stays true during the delay after an answer, before the next question or the game-over
        // dialog appears.
        return answerPending;
    }

    // endregion

    private boolean isHighScore(int score, String category) {
        // Strictly greater, so a tie leaves the stored score for this category and quiz length
        // unchanged.
        return score > AppPreferences.getInstance().getScore(category, questionsPerQuiz);
    }

    /**
     * Saved state takes priority over the creation arguments, so a recreated fragment resumes
     * where it was.
     */
    private void initState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreSavedState(savedInstanceState);
        } else {
            readArguments();
        }
    }

    private void bindViews(View view) {

        answerButton1 = (Button) view.findViewById(R.id.btAnswer1);
        answerButton2 = (Button) view.findViewById(R.id.btAnswer2);
        answerButton3 = (Button) view.findViewById(R.id.btAnswer3);
        answerButton4 = (Button) view.findViewById(R.id.btAnswer4);

        questionText = (TextView) view.findViewById(R.id.tvQuestion);
        questionNumberText = (TextView) view.findViewById(R.id.tvQuestionNumber);
        timeText = (TextView) view.findViewById(R.id.tvTime);
        timeProgressBar = (ProgressBar) view.findViewById(R.id.pbTime);
        lifeContainer = (LinearLayout) view.findViewById(R.id.llLifes);

        // The progress bar counts seconds. Because initState runs in onCreate before this, a
        // restored timePerQuestionMs is used, for example 15 at the hard level.
        timeProgressBar.setMax(timePerQuestionMs / 1000);
        LinearLayout back = (LinearLayout) view.findViewById(R.id.llIconLauncherBack);
		// The back layout may be missing from the layout, so its listener is set only when it is
		// found.
		if (back != null) {
            back.setOnClickListener(this);
        }
    }

    private void loadRandomQuestion() {
        // Questions are drawn for the current difficulty level, which adjustLevel raises as the
        // quiz goes on.
        currentQuestion = questionGroup.getRandomQuestion(currentLevel);
    }

    private void initDependencies() {

        // Needs the fragment to be attached, which holds in onCreate.
        fragmentManager = getActivity().getSupportFragmentManager();
        lifeSizePx = (int) getResources().getDimension(R.dimen.life_size);
        soundManager = SoundManager.getInstance();
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
    }

    private void setUI(View view) {
        bindViews(view);
        bindAnswerListeners();
        createLifeIcons();
        setCategoryIcon(view);
    }

    /**
     * The green background was set by handleAnswer; it is reset only on the non-final branch, so
     * the next question starts with plain buttons.
     */
    private void handleCorrectAnswer(final int answer) {
        soundManager.playRightSound();
        answerPending = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reaching the last question with a correct answer sets the score to the question
                // count, for example 10 out of 10.
                if (questionNumber == questionsPerQuiz) {
                    score = questionNumber;
                    finishGame();
                } else {
                    setAnswerBackground(answer, R.drawable.selector_button_main_menu);
                    advanceQuestion();
                }
                answerPending = false;
            }
        }, continueDelayMs);
    }

    /**
     * A timeout passes -1 as wrongAnswer, and setAnswerBackground ignores it, so only the right
     * button is marked.
     */
    private void handleWrongAnswer(final int wrongAnswer, final int rightAnswer) {
        setAnswerBackground(wrongAnswer, R.drawable.button_red_shape);
        soundManager.playWrongSound();
        answerPending = true;
        // The life is taken and the heart fades at once, while the retry or game-over decision
        // waits for the delay.
        lifeCount--;
        animateLifeLost();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With lives left, the same question number is kept and showQuestion draws a fresh
                // random question for it.
                if (lifeCount > 0) {
                    resetAnswerPair(wrongAnswer, rightAnswer);
                    reloadQuestion();
                } else {
                    // Only the questions before this one count. Losing the last life on question 7
                    // gives a score of 6.
                    score = questionNumber - 1;
                    finishGame();
                }
                answerPending = false;
            }
        }, continueDelayMs);
    }

    private void reloadQuestion() {
        showQuestion();
    }

    private void resetAnswerPair(int wrongAnswer, int rightAnswer) {
        setAnswerBackground(wrongAnswer, R.drawable.selector_button_main_menu);
        setAnswerBackground(rightAnswer, R.drawable.selector_button_main_menu);
    }

    /**
     * The keys match those written in onSaveInstanceState.
     */
    private void restoreSavedState(Bundle savedInstanceState) {
        restoring = true;
        questionNumber = savedInstanceState.getInt("questionNumber");
        timeRemainingMs = savedInstanceState.getLong("gameTimeRemaining");
        currentQuestion = savedInstanceState.getParcelable("currentQuestion");
        categoryName = savedInstanceState.getString("categoryName");
        lifeCount = savedInstanceState.getInt("lifeNumber");
        alreadyStarted = savedInstanceState.getBoolean("isAlreadyStarted");
        currentDialog = savedInstanceState.getString("currentDialog");
        score = savedInstanceState.getInt("score");
        currentLevel = savedInstanceState.getInt("currentLevel");
        timePerQuestionMs = savedInstanceState.getInt("gameTime");
    }

    private void saveScore(int score, String category) {
        // The score is stored per category and per quiz length.
        AppPreferences.getInstance(getActivity().getApplicationContext())
                .saveScore(score, category, questionsPerQuiz, true);
    }

    private void bindAnswerListeners() {
        answerButton1.setOnClickListener(this);
        answerButton2.setOnClickListener(this);
        answerButton3.setOnClickListener(this);
        answerButton4.setOnClickListener(this);
    }

    // region Public Callbacks
    @Override
    public void onAttach(Context context) {
        // The host activity must implement GameOverListener, because finishGame calls
        // setAchievements on it.
        super.onAttach(context);
        Logger.d(logTag, "onAttach");

        try {
            gameOverListener = (GameOverListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement GameOverDialogListener");
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons map to indices 0 to 3. These indices are compared with getRightAnswer and used
        // to pick the button in setAnswerBackground.
        switch (view.getId()) {
            case R.id.btAnswer1:
                handleAnswer(0);
                break;
            case R.id.btAnswer2:
                handleAnswer(1);
                break;
            case R.id.btAnswer3:
                handleAnswer(2);
                break;
            case R.id.btAnswer4:
                handleAnswer(3);
                break;
            case R.id.llIconLauncherBack:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: soundManager is created before its volume is set, and initState
        // fills categoryName before loadQuestionGroup uses it.
        super.onCreate(savedInstanceState);
        Logger.d(logTag, "onCreate");
        initDependencies();
        loadQuestionsPerQuiz();
        loadSoundVolume();
        initState(savedInstanceState);
        loadQuestionGroup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(logTag, "onCreateView");
        // Returns the inflated view; setUI binds it and draws the life icons from the current
        // lifeCount.
        View rootView = inflater.inflate(R.layout.fragment_question, container, false);
        setUI(rootView);
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(logTag, "onDestroy");
        // Resets timeRemainingMs to the full time when a timer exists.
        cancelTimer();
        // A step still waiting after an answer would otherwise run on the destroyed fragment.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(logTag, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(logTag, "onDetach");
    }

    public void onGameFinished(int score, String category) {
        if (isHighScore(score, category)) {
            saveScore(score, category);
            newHighScore = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(logTag, "onPause");
        // This timestamp is what subtractElapsedTime later takes off the remaining time.
        AppPreferences.getInstance().setTimeEnterBackground(System.currentTimeMillis(), true);
        // This only cancels the timer, so timeRemainingMs keeps the value from the last tick for
        // onResume.
        stopGame();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(logTag, "onResume");
        // Time spent in the background is taken off before showQuestion starts the timer from
        // timeRemainingMs. While it is 0 no question has started yet: the countdown dialog starts
        // the first one. After the game is over its dialog stays, with no question behind it.
        if (alreadyStarted && timeRemainingMs != 0) {
            subtractElapsedTime();
        }

        // On the first resume, play waits for the countdown dialog instead of starting a question.
        if (!alreadyStarted) {
            alreadyStarted = true;
            showContinueDialog();
        } else if (timeRemainingMs != 0 && !gameOverTag.equals(currentDialog)) {
            showQuestion();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.d(logTag, "onSaveInstanceState");
        // Every key written here except "timeEnterBackground" is read back in restoreSavedState.
        outState.putInt("questionNumber", questionNumber);
        outState.putLong("gameTimeRemaining", timeRemainingMs);
        outState.putParcelable("currentQuestion", currentQuestion);
        outState.putString("categoryName", categoryName);
        outState.putInt("lifeNumber", lifeCount);
        outState.putBoolean("isAlreadyStarted", alreadyStarted);
        outState.putString("currentDialog", currentDialog);
        outState.putInt("score", score);
        outState.putInt("currentLevel", currentLevel);
        outState.putInt("gameTime", timePerQuestionMs);
        outState.putLong("timeEnterBackground", System.currentTimeMillis());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(logTag, "onStart");
    }

    public void showGameOverDialog(String title) {
        // Set before the dialog is shown, so a rotation or resume while it is open does not
        // restart play.
        currentDialog = gameOverTag;
        // The title comes from AppGlobal.getLevel for this score and quiz length, and newHighScore
        // must already be set by onGameFinished.
        GameOverDialog dialog = GameOverDialog.newInstance(title, score, newHighScore);
        AppGlobal.showDialog(dialog, fragmentManager);
    }

    public void stopGame() {
        // Unlike cancelTimer, this keeps timeRemainingMs, so a paused question resumes with the
        // time it had left.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // endregion

    // region Orchestration Methods
    private void loadQuestionsPerQuiz() {
        questionsPerQuiz = AppPreferences.getInstance().getQuestionsPerQuiz();
    }

    private void loadSoundVolume() {
        float volume = AppPreferences.getInstance().getSoundVolume();
        soundManager.setSoundVolume(volume);
    }

    private void showContinueDialog() {
        CountDownDialog dialog = CountDownDialog.newInstance();
        dialog.setContinuePlayingListener(this);
        AppGlobal.showDialog(dialog, fragmentManager);
    }

    private void readArguments() {
        restoring = false;
        Bundle arguments = getArguments();
        // Test bundles carry full game state and go through the restore path, which also sets
        // restoring to true.
        if (arguments.containsKey("test")) {
            restoreSavedState(arguments);
        } else {
            categoryName = arguments.getString("categoryName");
            alreadyStarted = arguments.getBoolean("isAlreadyStarted");
        }
    }

    private void startTimer() {
        // Zero stands for "not started", so the timer gets the full time for the current level.
        if (timeRemainingMs == 0) {
            timeRemainingMs = timePerQuestionMs;
        }
        // A timer still running, e.g. one that a delayed step started while paused, is replaced.
        stopGame();

        // Ticks every second. The time text and the progress bar show whole seconds, truncated:
        // 29,400 ms shows as 29.
        countDownTimer = new CountDownTimer(timeRemainingMs, 1000) {
            public void onTick(long millisUntilFinished) {
                timeRemainingMs = millisUntilFinished;
                int secondsLeft = (int) (millisUntilFinished / 1000);
                timeText.setText(String.valueOf(secondsLeft));
                timeProgressBar.setProgress(secondsLeft);
            }
            public void onFinish() {
                // -1 selects no button, so a timeout goes through the same feedback and life loss
                // as a wrong answer.
                handleAnswer(-1);
            }
        };
        countDownTimer.start();
    }

    private void subtractElapsedTime() {
        // Zero means no background time was recorded, and then the remaining time is left as it
        // is.
        if (AppPreferences.getInstance().getTimeEnterBackground() != 0) {
            Logger.i(logTag, "timeEnterBackgroud:" + AppPreferences.getInstance()
                    .getTimeEnterBackground());
            long elapsedMillis = System.currentTimeMillis()
                    - AppPreferences.getInstance().getTimeEnterBackground();
            timeRemainingMs = timeRemainingMs - elapsedMillis;
            // Clamped to 1 ms, not 0, because 0 would make startTimer grant the full time. For
            // example, 20,000 ms left and 25,000 ms away gives 1 ms, so the question times out
            // almost at once.
            timeRemainingMs = (timeRemainingMs < 0) ? 1 : timeRemainingMs;
        }
    }

    private void disableAnswerButtons() {
        // Removing the listeners blocks a second answer during the delay; showQuestion binds them
        // again.
        answerButton1.setOnClickListener(null);
        answerButton2.setOnClickListener(null);
        answerButton3.setOnClickListener(null);
        answerButton4.setOnClickListener(null);
    }

    private void bindQuestion() {
        questionNumberText.setText(getString(R.string.question) + " " + questionNumber);
        questionText.setText(currentQuestion.getQuestion());
        // The array needs at least four entries, one for each button in index order.
        String[] answers = currentQuestion.getAnswers();
        answerButton1.setText(answers[0]);
        answerButton2.setText(answers[1]);
        answerButton3.setText(answers[2]);
        answerButton4.setText(answers[3]);
    }

    private void cancelTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            // The next question then starts with the full time of the current level.
            timeRemainingMs = timePerQuestionMs;
        }
    }

    private void handleAnswer(int answer) {
        FragmentActivity activity = getActivity();
        // A late timer callback after detach finds no activity and does nothing.
        if (activity != null) {
            // Orientation is locked during the update so a rotation cannot recreate the fragment
            // halfway through.
            ResourceHelper.lockOrientation(activity);
            disableAnswerButtons();
            // The timer is cancelled before any feedback, so onFinish cannot report a second
            // answer for the same question.
            cancelTimer();
            int rightAnswer = currentQuestion.getRightAnswer();

            // set the right answer's background to green.
            setAnswerBackground(rightAnswer, R.drawable.button_green_shape);

            if (answer == rightAnswer) {
                handleCorrectAnswer(rightAnswer);
            } else {
                handleWrongAnswer(answer, rightAnswer);
            }
            ResourceHelper.unlockOrientation(activity);
        }
    }

    private void finishGame() {
        soundManager.playGameFinishedSound();
        // Runs before showGameOverDialog because it sets newHighScore, which the dialog displays.
        this.onGameFinished(score, categoryName);
        gameOverListener.setAchievements();
        showGameOverDialog(AppGlobal.getLevel(score, questionsPerQuiz));
    }

    private void setLevelHard() {
        // The progress bar maximum in seconds matches the 15-second time per question.
        timeProgressBar.setMax(15);
        currentLevel = 3;
        timePerQuestionMs = 15_000;
    }

    private void setLevelMedium() {
        // The progress bar maximum in seconds matches the 30-second time per question.
        timeProgressBar.setMax(30);
        currentLevel = 2;
        timePerQuestionMs = 30_000;
    }

    private void setAnswerBackground(int answer, int resource) {
        View button;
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
            default:
                // Any index outside 0 to 3, such as the timeout value -1, changes no button.
                return;
        }
        button.setBackgroundResource(resource);
    }

    /**
     * Applies fade out animation to a life icon.
     */
    private void animateLifeLost() {
        // getChildAt returns null when no heart is left at that index, so nothing is animated.
        View lifeIcon = lifeContainer.getChildAt(nextLifeIndex);
        if (lifeIcon != null) {
            // The single shared animation gets its listener replaced, so each run hides the heart
            // it was started on.
            fadeOutAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    lifeIcon.setVisibility(View.GONE);
                }
            });
            lifeIcon.startAnimation(fadeOutAnimation);
            nextLifeIndex++;
        }
    }

    private void createLifeIcons() {
        // Clears the old icons first, so a recreated view does not add hearts twice.
        lifeContainer.removeAllViews();

        for (int i = 0; i < lifeCount; i++) {
            ImageView lifeIcon = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lifeSizePx,
                    lifeSizePx);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // The layout params take pixels, so this margin is 2 px, not 2 dp.
            layoutParams.rightMargin = 2;
            lifeIcon.setLayoutParams(layoutParams);
            lifeIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            lifeIcon.setImageResource(R.drawable.heart);
            lifeContainer.addView(lifeIcon);
            lifeContainer.invalidate();
        }
    }

    private void advanceQuestion() {
        questionNumber++;
        // The level is changed before the time is reset, so the new question gets the new level's
        // time.
        adjustLevel();
        timeRemainingMs = timePerQuestionMs;
        showQuestion();
    }

    private void adjustLevel() {
        // Integer division: with 10 questions, 10/3 = 3 and 20/3 = 6. Question 4 moves to medium
        // and question 7 to hard. The level checks allow at most one step per question.
        if ((questionNumber > questionsPerQuiz / 3) && currentLevel == 1) {
            setLevelMedium();
        } else if ((questionNumber > (questionsPerQuiz * 2) / 3) && currentLevel == 2) {
            setLevelHard();
        }
    }

    private void showQuestion() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ResourceHelper.lockOrientation(activity);
            bindAnswerListeners();
            // A restored question is shown only once; every later call draws a new random
            // question.
            if (!restoring || null == currentQuestion) {
                loadRandomQuestion();
            } else {
                restoring = false;
            }
            bindQuestion();
            startTimer();
            ResourceHelper.unlockOrientation(activity);
        }
    }

    private void setCategoryIcon(View rootView) {
        ImageView imageView = (ImageView) rootView
                .findViewById(R.id.ivCategoryIcon);
        // The icon's drawable name is "ic_" followed by the category name.
        Drawable drawable = ResourceHelper.getDrawableResourceByName("ic_" + categoryName,
                getActivity());
        imageView.setImageDrawable(drawable);
    }

    private void loadQuestionGroup() {
        // The group is loaded once per fragment instance, in the language set by the string
        // resource.
        if (null == questionGroup) {
            questionGroup = QuestionManagerFactory.getQuestionManager(getActivity())
                    .getQuestionGroupByCategory(categoryName, this.getString(R.string.language));
            Logger.i(logTag,"version:" + questionGroup.getVersion());
        }
    }

    // endregion
}
