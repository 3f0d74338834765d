/*
 * Stores each category/language question set as a JSON file in internal storage, optionally
 * encrypted, and serves it as a QuestionGroup. Lookups try the memory cache, then the internal
 * file, then the bundled asset of the same name. updateQuestions runs one UpdateQuestionTask per
 * category on a thread pool. Each task calls back onQuestionsUpdated, which splits the questions
 * by difficulty, writes the file and resets the stored counts. readFile and writeFile take a
 * per-file read/write lock created in the constructor, so they accept only files named from the
 * tags given there.
 */
package com.norrilor.culturequestions.model;

import android.content.Context;

import android.helpers.AssetStringLoader;
import android.helpers.InternalFileHelper;

import app.core.ApiPreferences;
import app.core.AppPreferences;
import app.core.EncryptionUtils;
import app.core.Logger;

import webclient.QuestionClient;
import webclient.QuestionClientFactory;

import exceptions.ClientCredentialsException;

import com.norrilor.culturequestions.model.domain.Question;
import com.norrilor.culturequestions.utils.AppGlobal;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class QuestionManagerFileImpl extends BaseManager implements QuestionManager, UpdateQuestionTask.OnQuestionsUpdatedListener {

    private static final String TAG = "QuestionManager";
    /**
     * readFile decrypts only contents that start with this prefix, so plain JSON files, such as
     * copied defaults, still read as they are.
     */
    public static final String ENC = "ENC-";
    private static final String FILE_EXTENSION = ".json";
    private static final int MAX_THREADS = 5;

    private Gson gson;
    /**
     * One lock per file name, keyed like getFileName; filled in the constructor and only read
     * afterwards.
     */
    private Map<String, ReentrantReadWriteLock> fileLocks;
    /**
     * Keyed by category+lang. A concurrent map because lookups can overlap with the pool threads
     * of updateQuestions.
     */
    private Map<String, QuestionGroup> questionGroupByCatMap;

    public QuestionManagerFileImpl(Context context, String[] categoryTags, String[] langTags) {
        super(context);
        gson = new Gson();
        this.questionGroupByCatMap = new ConcurrentHashMap<String, QuestionGroup>();
        this.fileLocks = Collections.synchronizedMap(new HashMap<String, ReentrantReadWriteLock>());
        initFileLocks(categoryTags, langTags);
    }

    /**
     * Returns null instead of throwing when credentials fail, and updateQuestions then skips the
     * update.
     */
    private QuestionClient createQuestionWebClient() {
        try {
            return QuestionClientFactory.createQuestionWebClient(context);
        } catch (ClientCredentialsException ex) {
            Logger.e(TAG, ex.getMessage());
            return null;
        }
    }

    private List<Question> filterQuestionByDifficulty(List<Question> questions, Question.Difficulty difficulty) {
        List<Question> outQuestions = new ArrayList<>();
        for (Question question : questions) {
            if (question.getDifficulty().equals(difficulty)) {
                outQuestions.add(question);
            }
        }
        return outQuestions;
    }

    /**
     * An IOException or an empty decrypted string falls through to the asset, so a missing or
     * unreadable internal file still yields the bundled questions.
     */
    private QuestionGroup getQuestionGroupByCategoryFromFileOrAssets(String category, String lang){
        //read internal file
        try {
            String secret = ApiPreferences.getInstance(context).getAndroidPrefsSecret();
            String fileName = getFileName(category, lang);
            String jsonString = readFile(fileName, secret);
            if(jsonString.length() > 0) {
                return gson.fromJson(jsonString, QuestionGroup.class);
            }
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        //read questions from assets
        return getQuestionGroupByCategoryFromAssets(category, lang);
    }

    private void initFileLocks(String[] categoryTags, String[] langTags){
        for(String category: categoryTags){
            for(String lang: langTags){
                fileLocks.put(getFileName(category, lang), new ReentrantReadWriteLock());
            }
        }
    }

    private boolean isEncrypted(String jsonString){
        return jsonString.startsWith(ENC);
    }

    private void writeFile(String fileName, String jsonString, String secret) throws IOException {

        // Names not registered in initFileLocks are rejected with IllegalArgumentException.
        if(fileLocks.get(fileName) == null){
            throw new IllegalArgumentException("Incorrect file name:" + fileName );
        }

        ReentrantReadWriteLock.WriteLock writeLock = fileLocks.get(fileName).writeLock();


        try {
            writeLock.lock();
            // With no secret, or an empty encryption result, plain JSON is saved without the ENC-
            // prefix.
            if (secret != null && !secret.isEmpty()) {
                String encrypted = EncryptionUtils.encrypt(jsonString, secret);
                if (!encrypted.isEmpty()) {
                    jsonString = ENC + encrypted;
                }
            }

            InternalFileHelper.saveFileToInternalMemory(jsonString, fileName, context);
        }
        finally {
            writeLock.unlock();
        }
    }

    @Override
    public void encryptQuestions(String oldSecret, String newSecret, String[] categoryTags, String[] langTags) {
        Logger.i(TAG, "encryptQuestions");
        for(String category: categoryTags) {
            for(String lang: langTags){
                String fileName = getFileName(category, lang);
                if (InternalFileHelper.fileExistsInInternalMemory(fileName, context)) {
                    Logger.i(TAG, "filename=" + fileName);
                    try {
                        String jsonString =  readFile(fileName, oldSecret);
                        writeFile(fileName, jsonString, newSecret);
                    } catch (IOException e) {
                        Logger.e(TAG, "IOException reading file " + fileName, e);
                    }

                }else{
                    Logger.i(TAG, "file " + fileName + " does not exist");
                }
            }
        }
    }

    @Override
    public String getFileName(String category, String lang){
        // Example: category "art" and lang "en" give "art_en.json"; the same name serves as asset
        // name, internal file name and lock key.
        return category + "_" + lang + FILE_EXTENSION;
    }

    @Override
    public QuestionGroup getQuestionGroupByCategory(String category, String lang) {

        // The cached group is shared between callers, so its draw-without-repeat state carries
        // over.
        String key = category+lang;
        //Search in cache memory
        QuestionGroup cachedQuestionGroup = questionGroupByCatMap.get(key);
        if(cachedQuestionGroup != null){
            return cachedQuestionGroup;
        }

        QuestionGroup questionGroup = getQuestionGroupByCategoryFromFileOrAssets(category, lang);
        // A null result (no asset) is not cached, so the next call tries the file and the asset
        // again.
        if(questionGroup != null){
            questionGroupByCatMap.put(key, questionGroup);
        }
        return questionGroup;
    }

    @Override
    public QuestionGroup getQuestionGroupByCategoryFromAssets(String category, String lang) {
        String fileName = getFileName(category, lang);
        try {
            String jsonString = AssetStringLoader.getInstance(context.getAssets()).loadAssetAsString(fileName);
            if (jsonString != null) {
                return gson.fromJson(jsonString, QuestionGroup.class);
            }
        } catch (IOException e) {
            Logger.e(TAG, "IOException getting questions, category:" + category, e);
        }
        return null;
    }

    @Override
    public int getTotalQuestionsByLang(String lang){
        int totalQuestions = 0;
        String[] categories = AppGlobal.getCategoryTags();
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        for(String category: categories){
            int value = appPreferences.getNumberOfQuestionsByCategoryAndLang(category, lang);
            if(value == 0){
                QuestionGroup questionGroup = getQuestionGroupByCategory(category, lang);
                value = questionGroup.getTotalQuestionNumber();
                appPreferences.setNumberOfQuestionsByCategoryAndLang(category, lang, value, true);
            }
            totalQuestions += value;
        }
        return totalQuestions;
    }

    @Override
    public void loadDefaultQuestions(String lang, String[] categories){
        for(String category: categories){
            String filename = category + "_" + lang + FILE_EXTENSION;
            File file = new File(context.getFilesDir(), filename);
            // Existing files are kept, so defaults never overwrite downloaded questions. The copy
            // is plain JSON and bypasses the file locks.
            if(!file.exists()){
                try {
                    String jsonString = AssetStringLoader.getInstance(context.getAssets()).loadAssetAsString(filename);
                    InternalFileHelper.saveFileToInternalMemory(jsonString, filename, context);
                } catch (IOException e) {
                    Logger.e(TAG, "IOException loading default questions", e);
                }
            }
        }
    }

    @Override
    public void onQuestionsUpdated(List<Question> questions, Question.Category category, String lang){
        // Lowercasing the enum name with Locale.ROOT gives back the tag form used for file names
        // and lock keys.
        saveNewQuestionGroup(questions, category.toString().toLowerCase(Locale.ROOT), lang);
    }

    /**
     * Reads of one file can overlap each other but not a writeFile. The ENC- prefix is stripped
     * before decrypting with the given secret.
     */
    protected String readFile( String fileName, String secret) throws IOException {
        Logger.i(TAG, "readFile fileName=" + fileName);

        if(fileLocks.get(fileName) == null){
            throw new IllegalArgumentException("Incorrect file name:" + fileName );
        }

        ReentrantReadWriteLock.ReadLock readLock = fileLocks.get(fileName).readLock();

        try{
            readLock.lock();
            Logger.i(TAG, "getting lock");
            String jsonString = InternalFileHelper.readFileFromInternalMemory(fileName, context);
            if(isEncrypted(jsonString)) {
                return EncryptionUtils.decrypt(jsonString.replace(ENC, ""), secret);
            }
            else {
                return jsonString;
            }
        }
        finally {
            Logger.i(TAG, "releasing lock");
            readLock.unlock();
        }
    }

    @Override
    public void saveNewQuestionGroup(List<Question> questions, String category, String lang){
        try {
            // Built through the setters; Gson then serializes only the lists and version, because
            // the position lists are transient.
            QuestionGroup questionGroup = new QuestionGroup();
            questionGroup.setDifficultQuestions(filterQuestionByDifficulty(questions, Question.Difficulty.DIFFICULT));
            questionGroup.setMediumQuestions(filterQuestionByDifficulty(questions, Question.Difficulty.MEDIUM));
            questionGroup.setEasyQuestions(filterQuestionByDifficulty(questions, Question.Difficulty.EASY));

            String jsonString = gson.toJson(questionGroup);

            String androidPrefsSecret = ApiPreferences.getInstance(context).getAndroidPrefsSecret();

            writeFile(getFileName(category, lang), jsonString, androidPrefsSecret);
            // Stores the received count, which UpdateQuestionTask compares with the server count
            // to decide whether to download again.
            AppPreferences.getInstance(context).setNumberOfQuestionsByCategoryAndLang(category, lang, questions.size(), true);
            //save total questions number by language at 0, so it will be recalculated the first time will be requested
            AppPreferences.getInstance(context).setTotalNumberOfQuestionsByLang(lang, 0, true);

            Logger.i(TAG,"Saved " + questions.size() + " questions for " + category + " and lang " + lang);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void updateQuestions(String lang, String[] categories) {
        // Clearing first makes lookups during the update reload from file instead of returning the
        // old group.
        questionGroupByCatMap.clear();

        QuestionClient questionWebClient = createQuestionWebClient();
        if(questionWebClient == null){
            //error creating client
            return;
        }

        // At most MAX_THREADS categories download at once. The callback writes run on these pool
        // threads and are serialized per file by the write lock.
        ExecutorService executor = Executors.newFixedThreadPool(MAX_THREADS);
        List<Future<?>> futures = new ArrayList<>();
        for(String category : categories) {
            UpdateQuestionTask updateQuestionTask = new UpdateQuestionTask(questionWebClient, category, lang, this);
            Future<?> future = executor.submit(updateQuestionTask);
            futures.add(future);
        }
        run(futures);
        executor.shutdown();
        // Cleared again: a lookup made while the tasks ran may have cached a group read before
        // its file was rewritten.
        questionGroupByCatMap.clear();
    }

}
