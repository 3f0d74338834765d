/*
 * Holds one category's questions in easy, medium and difficult lists and serves them at random
 * without repeats. Each level keeps a list of positions not yet served. getRandomQuestion(level)
 * rebuilds that list when it is missing or exhausted, removes one random position, and shuffles
 * the chosen question's answers while keeping its right-answer index on the same text. So each
 * question of a level is served once before any repeats. Instances are created by Gson or through
 * the setters and can also be passed through an Android Parcel.
 */
package com.norrilor.culturequestions.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrilor.culturequestions.model.domain.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionGroup implements Parcelable {

    private List<Question> easyQuestions;
    private List<Question> mediumQuestions;
    private List<Question> difficultQuestions;
    private int version;

    /**
     * Transient, so Gson neither writes nor reads them: groups parsed from JSON start with these
     * null until getRandomQuestion builds them.
     */
    private transient List<Integer> easyIndexes;
    private transient List<Integer> mediumIndexes;
    private transient List<Integer> difficultIndexes;

    public QuestionGroup() {
    }

    public QuestionGroup(List<Question> easyQuestions, List<Question> mediumQuestions, List<Question> difficultQuestions) {
        setEasyQuestions(easyQuestions);
        setMediumQuestions(mediumQuestions);
        setDifficultQuestions(difficultQuestions);
    }

    /**
     * Reads the lists in the order writeToParcel wrote them. version is not in the parcel, and the
     * position lists stay null until first use.
     */
    public QuestionGroup(Parcel in) {
        this.easyQuestions = new ArrayList<Question>();
        in.readList(easyQuestions, Question.class.getClassLoader());
        this.mediumQuestions = new ArrayList<Question>();
        in.readList(mediumQuestions, Question.class.getClassLoader());
        this.difficultQuestions = new ArrayList<Question>();
        in.readList(difficultQuestions, Question.class.getClassLoader());
    }

    /**
     * Swaps each slot with a random one and moves the right-answer index whenever either swapped
     * slot held it. Example: [A,B,C,D] with right answer 1; at i=1 with rnd=3 the array becomes
     * [A,D,C,B] and the right answer becomes 3, still B.
     */
    private void disorderQuestionAnswers(Question question){
        String[] ans = question.getAnswers();
        int length = ans.length;
        for(int i = 0; i< length; i++){
            int rnd = (int)(Math.random()*length);
            if( i != rnd){
                String temp = ans[i];
                ans[i] = ans[rnd];
                ans[rnd] = temp;

                //problem, right answer has changed!
                if(i == question.getRightAnswer()){
                    question.setRightAnswer(rnd);
                } else if(rnd == question.getRightAnswer()){
                    question.setRightAnswer(i);
                }
            }
        }
    }

    private List<Integer> generateIntegerRange(int size) {
        List<Integer> intList = new ArrayList<Integer>();
        for(int i = 0; i< size; i++){
            intList.add(i);
        }
        return intList;
    }

    private Question getRandomQuestion(List<Question> questions, List<Integer> indexes) {
        // A level with no questions still has an empty list after refilling, so get throws
        // IndexOutOfBoundsException. index is an Integer, so remove(Object) deletes that value,
        // not a position: indexes [0,1,2,3] with rnd 2 leave [0,1,3].
        int rnd = (int)(Math.random()*indexes.size());
        Integer index = indexes.get(rnd);
        indexes.remove(index);
        Question question = questions.get(index);
        disorderQuestionAnswers(question);
        return question;
    }

    public int describeContents() {
        return 0;
    }

    public List<Question> getDifficultQuestions() { return difficultQuestions; }

    public List<Question> getEasyQuestions() { return easyQuestions; }

    public List<Question> getMediumQuestions() { return mediumQuestions; }

    /**
     * Levels 1, 2 and 3 mean easy, medium and difficult; any other value returns null without
     * touching state.
     */
    public Question getRandomQuestion(int level){
        List <Question> questions = null;
        List <Integer> indexes = null;
        switch (level){
            case 1:
                if(easyIndexes == null || easyIndexes.size() == 0){
                    easyIndexes = generateIntegerRange(easyQuestions.size());
                }
                questions = easyQuestions;
                indexes = easyIndexes;
                break;
            case 2:
                if(mediumIndexes == null || mediumIndexes.size() == 0){
                    mediumIndexes = generateIntegerRange(mediumQuestions.size());
                }
                questions = mediumQuestions;
                indexes = mediumIndexes;
                break;
            case 3:
                if(difficultIndexes == null || difficultIndexes.size() == 0){
                    difficultIndexes = generateIntegerRange(difficultQuestions.size());
                }
                questions = difficultQuestions;
                indexes = difficultIndexes;
                break;
            default:
                return null;

        }

        return getRandomQuestion(questions, indexes);
    }

    public int getTotalQuestionNumber(){
        return easyQuestions.size() + mediumQuestions.size() + difficultQuestions.size();
    }

    public int getVersion() { return version; }


    /**
     * Each setter resets its level's position list to cover the whole new list, so no stale
     * position points past its end.
     */
    public void setDifficultQuestions(List<Question> difficultQuestions) {
        this.difficultQuestions = difficultQuestions;
        this.difficultIndexes = generateIntegerRange(difficultQuestions.size());
    }

    public void setEasyQuestions(List<Question> easyQuestions) {
        this.easyQuestions = easyQuestions;
        this.easyIndexes = generateIntegerRange(easyQuestions.size());
    }

    public void setMediumQuestions(List<Question> mediumQuestions) {
        this.mediumQuestions = mediumQuestions;
        this.mediumIndexes = generateIntegerRange(mediumQuestions.size());
    }

    public void setVersion(int version) { this.version = version; }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(easyQuestions);
        parcel.writeList(mediumQuestions);
        parcel.writeList(difficultQuestions);
    }

    public static final Parcelable.Creator<QuestionGroup> CREATOR = new Parcelable.Creator<QuestionGroup>() {
        public QuestionGroup createFromParcel(Parcel in) {
            return new QuestionGroup(in);
        }

        public QuestionGroup[] newArray(int size) {
            return new QuestionGroup[size];
        }
    };

}
