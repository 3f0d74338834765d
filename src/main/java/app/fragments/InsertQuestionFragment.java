/*
 * Shows a form for composing a quiz question with four answers, a category and a right answer,
 * checks it locally, and sends it through a QuestionClient on a background thread. onCreateView
 * loads the localized strings, binds the views and spinner adapters, then restores any saved form
 * state. onResume shows a one-time info dialog and creates the web client if there is none yet. On
 * submit, validateForm marks every failing field; if all pass, showSending locks the form and a
 * SendQuestionRunnable builds the Question, sends it and posts the result back to the UI thread,
 * ending with hideSending. Error labels are hidden again by text watchers and by spinner
 * selection.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norrilor.culturequestions.R;
import com.norrilor.culturequestions.model.domain.Question;
import com.norrilor.culturequestions.utils.AppGlobal;

import android.helpers.ResourceHelper;

import app.core.AppPreferences;
import app.core.EmptyTextWatcher;
import app.core.Logger;

import app.dialog.DoNotShowAgainDialog;
import app.dialog.MessageDialog;

import webclient.QuestionClient;
import webclient.QuestionClientFactory;
import exceptions.ClientCredentialsException;

import rest.client.HttpException;
import rest.client.ValidationException;

import ui.CustomSpinnerAdapter;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class InsertQuestionFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    /**
     * The same key is read by AppPreferences.showDialog and handed to DoNotShowAgainDialog, so the
     * dialog and the check share one preference entry.
     */
    private final static String PREF_KEY_CREATE_QUESTION_DIALOG_SHOWED = "createQuestionDialog";

    private final static String TAG = "InsertQuestionFragment";

    /**
     * Bundle keys written by onSaveInstanceState and read back by restoreState; a key must not
     * change in only one of the two places.
     */
    private final static String FIELD_SELECTED_CATEGORY_POS = "selectedCategoryPos";

    private final static String FIELD_SELECTED_RIGHT_ANSWER = "selectedRightAnswer";

    private final static String FIELD_ET_QUESTION = "etQuestion";

    private final static String FIELD_ET_ANSWER1 = "etAnswer1";

    private final static String FIELD_ET_ANSWER2 = "etAnswer2";

    private final static String FIELD_ET_ANSWER3 = "etAnswer3";

    private final static String FIELD_ET_ANSWER4 = "etAnswer4";

    private final static String FIELD_SENDING_QUESTION = "sendingQuestion";

    private EditText questionEdit;

    private EditText answer1Edit;

    private EditText answer2Edit;

    private EditText answer3Edit;

    private EditText answer4Edit;

    private TextView questionErrorView;

    private TextView answer1ErrorView;

    private TextView answer2ErrorView;

    private TextView answer3ErrorView;

    private TextView answer4ErrorView;

    private TextView categoryErrorView;

    private TextView rightAnswerErrorView;

    private Button sendButton;

    private Spinner categorySpinner;

    private Spinner rightAnswerSpinner;

    private ProgressBar progressBar;

    /**
     * True from showSending until hideSending runs; it is saved in the bundle so the locked state
     * comes back after recreation.
     */
    private boolean sendingQuestion;

    /**
     * Created lazily in onResume; if credential setup fails it stays null and the next onResume
     * tries again.
     */
    private QuestionClient webClient;

    // These will contain strings from R.string
    private String errorSizeMessage;

    private String emptyMessage;

    private String alreadyExistsMessage;

    private String errorTitle;

    private String unexpectedErrorMessage;

    private String categoriesPrompt;

    private String rightAnswerPrompt;

    /**
     * Read from R.string.language and set as the language of every Question built here.
     */
    private String language;

    /**
     * Position 0 holds the prompt text and positions 1 onward hold category labels in the order of
     * AppGlobal.getCategoryTags().
     */
    private CustomSpinnerAdapter categoryAdapter;

    private CustomSpinnerAdapter rightAnswerAdapter;

    public static InsertQuestionFragment newInstance() {
        InsertQuestionFragment fragment = new InsertQuestionFragment();
        // Kept across recreation, so a send in flight reports to the form that is shown.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadStrings must run before setUI, because the spinner item builders put the prompt
        // strings at position 0; restoreState comes last because it writes into the bound views.
        View view = inflater.inflate(R.layout.fragment_insert_question, container, false);
        loadStrings();
        setUI(view);

        // The bundle is null on first creation, so the form starts empty.
        if(savedInstanceState != null)
            restoreState(savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        showCreateQuestionDialogIfNeeded();

        // Guarded so the client is built once and then kept in this retained instance across later
        // resumes.
        if (webClient == null) {
            try {

                webClient = QuestionClientFactory.createQuestionWebClient(getActivity().getApplicationContext());
            } catch (ClientCredentialsException e) {

                // Sending stays impossible without a client; the error dialog explains why.
                sendButton.setEnabled(false);

                String errorMessage = ResourceHelper.getStringResourceByName("problem_client_credentials",
                        getActivity());

                showMessage(errorTitle,
                        errorMessage);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves the four answer texts, the question text, both spinner positions and the sending
        // flag, which is everything restoreState needs to rebuild the form.
        outState.putString(FIELD_ET_QUESTION, questionEdit.getText().toString());
        outState.putString(FIELD_ET_ANSWER1, answer1Edit.getText().toString());
        outState.putString(FIELD_ET_ANSWER2, answer2Edit.getText().toString());
        outState.putString(FIELD_ET_ANSWER3, answer3Edit.getText().toString());
        outState.putString(FIELD_ET_ANSWER4, answer4Edit.getText().toString());
        outState.putInt(FIELD_SELECTED_CATEGORY_POS, categorySpinner.getSelectedItemPosition());
        outState.putInt(FIELD_SELECTED_RIGHT_ANSWER, rightAnswerSpinner.getSelectedItemPosition());
        outState.putBoolean(FIELD_SENDING_QUESTION, sendingQuestion);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btSend) {
            submitQuestion();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Any selection, including the prompt at position 0 and selections made by restoreState,
        // hides that spinner's error label.
        int spinnerId = parent.getId();

        TextView errorView;

        if (spinnerId == R.id.spCategories) {
            errorView = categoryErrorView;
        } else if (spinnerId == R.id.spRightAnswer) {
            errorView = rightAnswerErrorView;
        } else {
            return;
        }

        errorView.setText("");
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Setting the saved positions fires onItemSelected, which also clears the spinners' error
     * labels.
     */
    private void restoreState(Bundle state) {

        questionEdit.setText(state.getString(FIELD_ET_QUESTION));
        answer1Edit.setText(state.getString(FIELD_ET_ANSWER1));
        answer2Edit.setText(state.getString(FIELD_ET_ANSWER2));
        answer3Edit.setText(state.getString(FIELD_ET_ANSWER3));
        answer4Edit.setText(state.getString(FIELD_ET_ANSWER4));
        categorySpinner.setSelection(state.getInt(FIELD_SELECTED_CATEGORY_POS));
        rightAnswerSpinner.setSelection(state.getInt(FIELD_SELECTED_RIGHT_ANSWER));

        sendingQuestion = state.getBoolean(FIELD_SENDING_QUESTION);

        // Re-locks the send button and shows the progress bar when the state was saved during a
        // send.
        if (sendingQuestion)
            showSending();
    }

    private void loadStrings() {
        // Each message is looked up by resource name through ResourceHelper and cached so the
        // validators and the send thread can reuse it.
        emptyMessage = ResourceHelper.getStringResourceByName("error_not_empty",
                getActivity());

        errorSizeMessage = ResourceHelper.getStringResourceByName("error_question_size",
                getActivity());

        alreadyExistsMessage = ResourceHelper.getStringResourceByName("error_already_exists", getActivity());

        errorTitle = ResourceHelper.getStringResourceByName("error", getActivity());

        unexpectedErrorMessage = ResourceHelper.getStringResourceByName("unexpected_error", getActivity());

        categoriesPrompt = ResourceHelper.getStringResourceByName("categories", getActivity());

        rightAnswerPrompt = ResourceHelper.getStringResourceByName("right_answer", getActivity());

        language = getString(R.string.language);
    }

    private void setUI(View view) {
        // Initialize UI elements.
        questionEdit = (EditText) view.findViewById(R.id.etQuestion);
        answer1Edit = (EditText) view.findViewById(R.id.etAnswer1);
        answer2Edit = (EditText) view.findViewById(R.id.etAnswer2);
        answer3Edit = (EditText) view.findViewById(R.id.etAnswer3);
        answer4Edit = (EditText) view.findViewById(R.id.etAnswer4);

        questionErrorView = (TextView) view.findViewById(R.id.tvQuestionError);
        answer1ErrorView = (TextView) view.findViewById(R.id.tvAnswer1Error);
        answer2ErrorView = (TextView) view.findViewById(R.id.tvAnswer2Error);
        answer3ErrorView = (TextView) view.findViewById(R.id.tvAnswer3Error);
        answer4ErrorView = (TextView) view.findViewById(R.id.tvAnswer4Error);
        categoryErrorView = (TextView) view.findViewById(R.id.tvCategoryError);
        rightAnswerErrorView = (TextView) view.findViewById(R.id.tvRightAnswerError);

        sendButton = (Button) view.findViewById(R.id.btSend);

        categorySpinner = (Spinner) view.findViewById(R.id.spCategories);
        rightAnswerSpinner = (Spinner) view.findViewById(R.id.spRightAnswer);

        progressBar = (ProgressBar) view.findViewById(R.id.pbSendingQuestion);

        // Associate listeners.
        questionEdit.addTextChangedListener(new ErrorClearingWatcher(questionErrorView));
        answer1Edit.addTextChangedListener(new ErrorClearingWatcher(answer1ErrorView));
        answer2Edit.addTextChangedListener(new ErrorClearingWatcher(answer2ErrorView));
        answer3Edit.addTextChangedListener(new ErrorClearingWatcher(answer3ErrorView));
        answer4Edit.addTextChangedListener(new ErrorClearingWatcher(answer4ErrorView));

        categorySpinner.setOnItemSelectedListener(this);
        rightAnswerSpinner.setOnItemSelectedListener(this);

        sendButton.setOnClickListener(this);

        // Both spinners list the prompt as their first item; the validators detect "nothing
        // chosen" by comparing the selected text with that prompt.
        categoryAdapter = new CustomSpinnerAdapter(getActivity(),
                R.layout.spinner_item,
                buildCategoryItems(),
                "");

        rightAnswerAdapter = new CustomSpinnerAdapter(getActivity(),
                R.layout.spinner_item,
                buildRightAnswerItems(),
                "");

        categorySpinner.setAdapter(categoryAdapter);

        rightAnswerSpinner.setAdapter(rightAnswerAdapter);
    }


    /**
     * With three category tags the array has four entries: the prompt, then the labels for tags 0,
     * 1 and 2. Spinner position p therefore matches tag p - 1, which buildQuestion relies on.
     */
    private String[] buildCategoryItems() {
        String[] categories = new String[AppGlobal.getCategoryTags().length + 1];
        categories[0] = categoriesPrompt;
        for (int i = 1; i < categories.length; i++) {
            categories[i] = ResourceHelper.getStringResourceByName(AppGlobal.getCategoryTags()[i - 1],
                    getActivity());
        }

        return categories;
    }

    /**
     * Produces the prompt followed by "1" to "4"; getRightAnswerIndex parses the chosen label back
     * to a number.
     */
    private String[] buildRightAnswerItems() {
        String[] rightAnswers = new String[5];
        rightAnswers[0] = rightAnswerPrompt;
        for (int i = 1; i < 5; i++) {
            rightAnswers[i] = String.valueOf(i);
        }

        return rightAnswers;
    }

    /**
     * Sets the flag and locks the button so a second tap cannot start another send while one is
     * running.
     */
    private void showSending() {
        sendingQuestion = true;
        sendButton.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showSending; it is only called from the send thread's finally block, posted to the
     * UI thread.
     */
    private void hideSending() {
        sendingQuestion = false;
        sendButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    private void submitQuestion() {

        // The thread is started only after every local check passes; the activity passed in is the
        // one current at the time of the tap.
        if (validateForm()) {

            // Sending question in a separate Thread.
            showSending();
            new Thread(new SendQuestionRunnable(getActivity())).start();
        }
    }

    private boolean validateForm() {
        // The non-short-circuit & makes every validator run, so all invalid fields show their
        // errors at once; with && the first failure would stop the later checks from running and
        // hide their errors.
        return validateNotEmpty(questionEdit, questionErrorView) &
                validateLength(questionEdit, questionErrorView) &
                validateNotEmpty(answer1Edit, answer1ErrorView) &
                validateNotEmpty(answer2Edit, answer2ErrorView) &
                validateNotEmpty(answer3Edit, answer3ErrorView) &
                validateNotEmpty(answer4Edit, answer4ErrorView) &
                validateCategory() &
                validateRightAnswer();
    }

    /**
     * Rejects only text of length zero; a field that contains only spaces passes.
     */
    private boolean validateNotEmpty(EditText etField, TextView errorView) {
        String text = etField.getText().toString();
        if (text.isEmpty()) {
            errorView.setText(emptyMessage);
            errorView.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Allowed question length is 5 to 200 characters inclusive: "Why?" (4) fails and "Why so?" (7)
     * passes. Empty text is skipped, so the empty-field message set by validateNotEmpty is not
     * overwritten.
     */
    private boolean validateLength(EditText etField, TextView errorView) {
        final int MIN = 5;
        final int MAX = 200;
        String question = etField.getText().toString();
        if (!question.isEmpty() && (question.length() < MIN || question.length() > MAX)) {
            errorView.setText(errorSizeMessage);
            errorView.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    private boolean validateCategory() {

        // A category counts as chosen when the selected text differs from the prompt string.
        boolean selected = !categorySpinner.getSelectedItem().toString()
                .equals(categoriesPrompt);

        if (!selected) {
            // The message comes from the "please_select" resource, given the prompt text as an
            // extra argument.
            String selectPrompt = ResourceHelper.getStringResourceByName("please_select",
                    getActivity(),
                    categoriesPrompt);
            categoryErrorView.setText(selectPrompt);
            categoryErrorView.setVisibility(View.VISIBLE);
        }

        return selected;
    }

    private boolean validateRightAnswer() {

        // Same rule as validateCategory: the prompt item means no right answer was picked.
        if (rightAnswerSpinner.getSelectedItem().toString().equals(rightAnswerPrompt)) {

            String selectPrompt = ResourceHelper.getStringResourceByName("please_select",
                    getActivity(),
                    rightAnswerPrompt);

            rightAnswerErrorView.setText(selectPrompt);

            rightAnswerErrorView.setVisibility(View.VISIBLE);

            return false;
        }

        return true;
    }

    private void showCreateQuestionDialogIfNeeded() {

        // AppPreferences decides from the stored key whether the info dialog should still appear.
        boolean shouldShow = AppPreferences.getInstance()
                .showDialog(PREF_KEY_CREATE_QUESTION_DIALOG_SHOWED);

        if (shouldShow) {

            String infoText = ResourceHelper.getStringResourceByName("create_question_dialog",
                    getActivity());

            showInfoDialog(PREF_KEY_CREATE_QUESTION_DIALOG_SHOWED, "", infoText);
        }
    }

    private void showInfoDialog(String prefKey, String title, String text) {

        DoNotShowAgainDialog dialog = DoNotShowAgainDialog.newInstance(title,
                text,
                prefKey);

        AppGlobal.showDialog(dialog,
                getActivity().getSupportFragmentManager());
    }

    /**
     * Maps the server's field names "question", "category" and "rightAnswer" onto their error
     * labels; any other key, answer errors included, gets no label.
     */
    private void showValidationErrors(Map<String, String> errors) {

        if (errors.containsKey("question")) {
            questionErrorView.setText(errors.get("question"));
            questionErrorView.setVisibility(View.VISIBLE);
        }

        if (errors.containsKey("category")) {
            categoryErrorView.setText(errors.get("category"));
            categoryErrorView.setVisibility(View.VISIBLE);
        }

        if (errors.containsKey("rightAnswer")) {
            rightAnswerErrorView.setText(errors.get("rightAnswer"));
            rightAnswerErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(final String title,
                             final String message) {
        FragmentActivity activity = getActivity();
        // getActivity() is null when the fragment is not attached, for example when a send
        // finishes after the user has left; the dialog is then skipped.
        if (!Objects.isNull(activity)) {
            showMessageDialog(title, message, activity);
        }
    }

    private void showMessageDialog(String title, String message, FragmentActivity activity) {
        MessageDialog dialog = MessageDialog.newInstance(title, message);

        AppGlobal.showDialog(dialog, activity.getSupportFragmentManager());
    }

    /**
     * Reads every value straight from the views, so it relies on validateForm having passed first.
     */
    private Question buildQuestion() {

        Question question = new Question();

        question.setQuestion(questionEdit.getText().toString());

        String[] answers = new String[4];
        answers[0] = answer1Edit.getText().toString();
        answers[1] = answer2Edit.getText().toString();
        answers[2] = answer3Edit.getText().toString();
        answers[3] = answer4Edit.getText().toString();
        question.setAnswers(answers);

        int chosenCategory = categorySpinner.getSelectedItemPosition();
        // Spinner position 2 gives tag index 1, whose text is upper-cased to match the enum
        // constant name. Locale.ROOT keeps case mapping independent of the device locale (for
        // example, the Turkish dotless i). Position 0 would index -1, so the prompt must have been
        // rejected by validation. valueOf throws if no constant has that name.
        Question.Category category = Question.Category.valueOf(AppGlobal.getCategoryTags()[chosenCategory - 1].toUpperCase(Locale.ROOT));
        question.setCategory(category);

        question.setRightAnswer(getRightAnswerIndex());

        question.setLang(this.language);

        return question;
    }

    private int getRightAnswerIndex() {
        String rightAnswer = rightAnswerSpinner.getSelectedItem().toString();
        // Turns the 1-based label into a 0-based index into the answers array: "3" becomes 2,
        // which is answer3Edit's text.
        return Integer.valueOf(rightAnswer) - 1;
    }

    /**
     * Hides its error label as soon as the field has any text; clearing the field again does not
     * bring the label back.
     */
    private static class ErrorClearingWatcher extends EmptyTextWatcher {

        private TextView errorView;

        public ErrorClearingWatcher(TextView errorView) {
            this.errorView = errorView;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Checking visibility first avoids a redundant setVisibility call on every keystroke.
            if (s.length() > 0 && errorView.getVisibility() == View.VISIBLE)
                errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs off the UI thread, so the network call does not block the interface. Every view change
     * is posted back through runOnUiThread on the activity captured when the send was started.
     */
    public class SendQuestionRunnable implements Runnable {

        private final FragmentActivity activity;

        public SendQuestionRunnable(FragmentActivity activity) {

            this.activity = activity;
        }

        @Override
        public void run() {

            Question question = buildQuestion();

            try {

                Logger.i(TAG, "Sending question " + question.getQuestion());
                // A successful insert shows a success dialog. Failures arrive as
                // ValidationException or HttpException, and each is handled below.
                webClient.insert(question);
                final String sentMessage = ResourceHelper.
                        getStringResourceByName("question_sent", activity);
                final String successTitle = ResourceHelper.
                        getStringResourceByName("success", activity);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(successTitle, sentMessage);
                    }
                });

            } catch (ValidationException e) {

                // Field-level errors from the server are shown next to their fields. A null or
                // empty error map falls back to the generic error dialog.
                Logger.e(TAG, "ValidationException, message: " + e.getMessage());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (e.getValidationErrors() != null && !e.getValidationErrors()
                                .isEmpty()) {

                            showValidationErrors(e.getValidationErrors());

                        } else {

                            showMessage(errorTitle,
                                    unexpectedErrorMessage);
                        }
                    }
                });

            } catch (HttpException e) {

                // HTTP 409 is shown inline as "already exists" under the question field. Every
                // other code gets the generic error dialog.
                Logger.e(TAG, "HttpException, message: " + e.getMessage());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (e.getErrorCode() == 409) {
                            questionErrorView.setText(alreadyExistsMessage);
                            questionErrorView.setVisibility(View.VISIBLE);
                        } else {
                            showMessage(errorTitle,
                                    unexpectedErrorMessage);
                        }
                    }
                });
            } finally {
                // In finally, so the send button is unlocked and the flag cleared whichever branch
                // ran.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideSending();
                    }
                });
            }
        }
    }
}
