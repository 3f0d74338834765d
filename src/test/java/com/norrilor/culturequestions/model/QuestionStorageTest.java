/*
 * Checks, under Robolectric, how the QuestionManager from QuestionManagerFactory finds question
 * groups. Files in internal storage come before bundled assets, whether they are plain JSON or
 * QuestionManagerFileImpl.ENC followed by text encrypted with the stored secret. A group is cached
 * after its first read, and per-language totals are counted and written to AppPreferences.
 * Singletons are reset before each test, so the cache and the stored counts start empty. The group
 * helper makes one-question groups to store, and the asset helper reads the bundled files the
 * manager falls back to.
 */
package com.norrilor.culturequestions.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.helpers.AssetStringLoader;
import android.helpers.InternalFileHelper;

import com.google.gson.Gson;
import com.norrilor.culturequestions.UiTestSupport;
import com.norrilor.culturequestions.model.domain.Question;
import com.norrilor.culturequestions.utils.AppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.ApiPreferences;
import app.core.AppPreferences;
import app.core.EncryptionUtils;

@RunWith(RobolectricTestRunner.class)
public class QuestionStorageTest {

    private Context context;
    private QuestionManager manager;

    @Before
    public void setUp() throws Exception {
        UiTestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
        manager = QuestionManagerFactory.getQuestionManager(context);
    }

    /**
     * Builds a group holding one EASY HISTORY question whose text is the argument, with
     * rightAnswer 2 and empty medium and difficult lists, so such a group counts as 1 question.
     */
    private static String group(String question) {
        return "{\"easyQuestions\":[{\"id\":1,\"question\":\"" + question + "\",\"answers\":[\"a\",\"b\",\"c\",\"d\"],"
                + "\"rightAnswer\":2,\"category\":\"HISTORY\",\"lang\":\"en\",\"difficulty\":\"EASY\"}],"
                + "\"mediumQuestions\":[],\"difficultQuestions\":[]}";
    }

    /**
     * Reads a bundled asset as text, which is the same content the manager serves for a category
     * that has no stored file.
     */
    private String asset(String name) throws Exception {
        return AssetStringLoader.getInstance(context.getAssets()).loadAssetAsString(name);
    }

    @Test
    public void readsPlainOrEncryptedFilesBeforeAssetsCachesAndCounts() throws Exception {
        InternalFileHelper.saveFileToInternalMemory(group("Plain?"), "history_en.json", context);
        ApiPreferences.getInstance(context).setAndroidPrefsSecret("s3cret", true);
        // Both files must be stored before the first lookup, because later lookups are served from
        // the cache and never read the files again.
        InternalFileHelper.saveFileToInternalMemory(QuestionManagerFileImpl.ENC
                + EncryptionUtils.encrypt(group("Secret?"), "s3cret"), "art_en.json", context);

        QuestionGroup history = manager.getQuestionGroupByCategory("history", "en");
        assertEquals("Plain?", history.getEasyQuestions().get(0).getQuestion());
        assertEquals("Secret?", manager.getQuestionGroupByCategory("art", "en").getEasyQuestions().get(0).getQuestion());
        // Science has no stored file, so its group comes from the bundled asset, which this test
        // expects to hold 45 questions.
        assertEquals(45, manager.getQuestionGroupByCategory("science", "en").getTotalQuestionNumber());

        InternalFileHelper.saveFileToInternalMemory(group("Changed?"), "history_en.json", context);
        // The file changed on disk, yet the same cached instance comes back rather than a fresh
        // parse.
        assertSame(history, manager.getQuestionGroupByCategory("history", "en"));

        // 1 + 1 + 3 * 45 = 137: history and art hold one question each, and the other three
        // categories fall back to 45-question assets.
        assertEquals(1 + 1 + 3 * 45, manager.getTotalQuestionsByLang("en"));
        // Counting the language also stores each category's size, which is 1 for the stored
        // history group.
        assertEquals(1, AppPreferences.getInstance(context).getNumberOfQuestionsByCategoryAndLang("history", "en"));
    }

    @Test
    public void defaultQuestionsAreCopiedOnlyWhereNoFileExists() throws Exception {
        InternalFileHelper.saveFileToInternalMemory(group("Kept?"), "history_en.json", context);

        // Copying must skip history, which already has a file, and write every category that lacks
        // one.
        manager.loadDefaultQuestions("en", AppGlobal.getCategoryTags());

        // The stored history file must still match what was written, byte for byte.
        assertEquals(group("Kept?"), InternalFileHelper.readFileFromInternalMemory("history_en.json", context));
        // Sports had no file, so it now holds the asset text with its surrounding whitespace
        // trimmed.
        assertEquals(asset("sports_en.json").trim(), InternalFileHelper.readFileFromInternalMemory("sports_en.json", context));
    }

    @Test
    public void servedQuestionsAreTheirCategorysShuffledWithTheRightIndexFollowingItsText() throws Exception {
        // The asset is parsed directly with Gson to map each question text to the text of its
        // right answer, so answers can be checked in whatever order they are served.
        QuestionGroup original = new Gson().fromJson(asset("geography_en.json"), QuestionGroup.class);
        Map<String, String> rightText = new HashMap<>();
        for (List<Question> level : List.of(original.getEasyQuestions(), original.getMediumQuestions(),
                original.getDifficultQuestions())) {
            // Each cycle below draws 15 distinct questions from one level, so every level needs at
            // least 15.
            assertTrue(level.size() >= 15);
            for (Question q : level) {
                rightText.put(q.getQuestion(), q.getAnswers()[q.getRightAnswer()]);
            }
        }

        QuestionGroup served = manager.getQuestionGroupByCategory("geography", "en");
        Map<String, Set<String>> orders = new HashMap<>();
        // There are eight cycles of 15 draws for each level from 1 to 3, and no question may
        // repeat within a cycle.
        for (int level = 1; level <= 3; level++) {
            for (int cycle = 0; cycle < 8; cycle++) {
                Set<String> inCycle = new HashSet<>();
                for (int i = 0; i < 15; i++) {
                    Question q = served.getRandomQuestion(level);
                    assertNotNull(rightText.get(q.getQuestion()));
                    // The index must follow its text through the shuffle: if the right text moves
                    // from index 0 to 2, rightAnswer must become 2.
                    assertEquals(rightText.get(q.getQuestion()), q.getAnswers()[q.getRightAnswer()]);
                    assertTrue("repeat within a cycle", inCycle.add(q.getQuestion()));
                    // Each answer order seen for a question is recorded as its answers joined with
                    // a bar.
                    orders.computeIfAbsent(q.getQuestion(), k -> new HashSet<>()).add(String.join("|", q.getAnswers()));
                }
            }
        }
        // All 45 questions were served, and each appeared in more than one answer order, so
        // answers are reshuffled between draws rather than fixed once.
        assertEquals(45, orders.size());
        for (Set<String> seen : orders.values()) {
            assertTrue(seen.size() > 1);
        }
    }
}
