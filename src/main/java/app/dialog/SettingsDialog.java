/*
 * Lets the user set the sound volume and the number of questions per quiz, writing each change
 * straight to app preferences. The current quiz size is loaded in onCreateView before the view is
 * built, because the spinner adapter and its initial selection depend on it. Volume changes are
 * also pushed to SoundManager. Quiz-size changes notify the optional listener set through
 * setSettingsDialogListener.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.norrilor.culturequestions.R;

import app.core.AppPreferences;
import app.core.SoundManager;
import ui.CustomSpinnerAdapter;

public class SettingsDialog extends AppDialogFragment implements AdapterView.OnItemSelectedListener {

    public interface SettingsChangeListener {
        void onSettingsChange();
    }

    /**
     * The spinner reports one selection after it is set up; this flag makes onItemSelected ignore
     * that first call so it is not taken as a user change.
     */
    private boolean firstSelectionSkipped = false;
    private SettingsChangeListener listener;
    private CustomSpinnerAdapter adapter;
    private int questionsPerQuiz;

    private View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_settings, container);
        setupVolumeBar(view);
        setupQuestionsSpinner(view);
        return view;
    }

    private void setupVolumeBar(View view) {
        SeekBar sbVolume = view.findViewById(R.id.sbSoundVolume);
        // The stored volume is multiplied by 100 for the bar, so 0.75 shows as 75, and the int
        // cast truncates 0.755 to 75.
        sbVolume.setProgress((int) (100 * AppPreferences.getInstance().getSoundVolume()));

        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume is saved only when the user lifts the finger, not on each progress
                // step; progress 37 becomes 0.37.
                float newVolume = seekBar.getProgress() / 100F;
                AppPreferences.getInstance().setSoundVolume(newVolume, true);
                SoundManager.getInstance().setSoundVolume(newVolume);
            }
        });
    }

    private void setupQuestionsSpinner(View view) {
        Spinner spQuestionsPerQuiz = view.findViewById(R.id.spQuestionsPerQuiz);
        String[] itemsQuestionsPerQuiz = this.getResources().getStringArray(R.array.questions_per_quiz);
        // The adapter is also given the current count as its selected value, which onItemSelected
        // updates after a change.
        adapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, itemsQuestionsPerQuiz, String.valueOf(questionsPerQuiz));
        spQuestionsPerQuiz.setAdapter(adapter);
        spQuestionsPerQuiz.setOnItemSelectedListener(this);
        selectSpinnerItem(spQuestionsPerQuiz, adapter);
    }

    private void selectSpinnerItem(Spinner spinner, CustomSpinnerAdapter adapter) {
        spinner.setSelection(adapter.getPosition(String.valueOf(questionsPerQuiz)));
    }

    public static SettingsDialog newInstance() {
        return new SettingsDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setDialogBackgroundTransparent();
        questionsPerQuiz = AppPreferences.getInstance().getQuestionsPerQuiz();
        return createView(inflater, container);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        if (!firstSelectionSkipped) {
            firstSelectionSkipped = true;
            return;
        }
        // Items are strings from questions_per_quiz, so each one must parse as an integer.
        String item = (String) adapterView.getItemAtPosition(position);

        int newQuestionsPerQuiz = Integer.valueOf(item);
        // Re-selecting the current count writes nothing and does not notify the listener.
        if (newQuestionsPerQuiz != questionsPerQuiz) {
            AppPreferences.getInstance().setQuestionsPerQuiz(newQuestionsPerQuiz, true);
            questionsPerQuiz = newQuestionsPerQuiz;
            adapter.setSelectedValue(String.valueOf(newQuestionsPerQuiz));
            adapter.notifyDataSetChanged();

            if (listener != null) {
                listener.onSettingsChange();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public void setSettingsDialogListener(SettingsChangeListener listener) {
        this.listener = listener;
    }
}
