/*
 * A Parcelable question: writeToParcel flattens its fields, and CREATOR rebuilds it through the
 * protected constructor, which reads them back in the same order. Enums cross the parcel as their
 * constant names. A null id, category or difficulty survives the trip as null. The setters fill a
 * question built with the no-argument constructor.
 */
package com.norrilor.culturequestions.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quiz question as stored in the question files and sent to the question server. rightAnswer
 * is the index (0 to 3) of the right text in answers; QuestionGroup moves it with the text when it
 * shuffles the answers. Category and difficulty are stored by constant name, e.g. "HISTORY".
 */
public class Question implements Parcelable {

    /**
     * The parcel stores these constants by name, so renaming one changes what valueOf accepts when
     * a parcel is read.
     */
    public enum Category {
        HISTORY, GEOGRAPHY, SCIENCE, ART, SPORTS
    }

    public enum Difficulty {
        EASY, MEDIUM, DIFFICULT
    }

    private Long id;
    private String question;
    private String[] answers;
    private int rightAnswer;
    private Category category;
    private String lang;
    private Difficulty difficulty;

    public Question() {
    }

    protected Question(Parcel in) {
        // readValue paired with writeValue keeps a null id as null, which a plain readLong could
        // not do.
        id = (Long) in.readValue(Long.class.getClassLoader());
        question = in.readString();
        answers = in.createStringArray();
        rightAnswer = in.readInt();
        String categoryName = in.readString();
        // A null name stays null. A name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        category = categoryName == null ? null : Category.valueOf(categoryName);
        lang = in.readString();
        String difficultyName = in.readString();
        difficulty = difficultyName == null ? null : Difficulty.valueOf(difficultyName);
    }

    public String[] getAnswers() { return answers; }

    public Difficulty getDifficulty() { return difficulty; }

    public String getLang() { return lang; }

    public String getQuestion() { return question; }

    public int getRightAnswer() { return rightAnswer; }

    public void setAnswers(String[] answers) { this.answers = answers; }

    public void setCategory(Category category) { this.category = category; }

    public void setId(Long id) { this.id = id; }

    public void setLang(String lang) { this.lang = lang; }

    public void setQuestion(String question) { this.question = question; }

    public void setRightAnswer(int rightAnswer) { this.rightAnswer = rightAnswer; }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor: id, question, answers, rightAnswer,
     * category, lang, difficulty.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(id);
        parcel.writeString(question);
        parcel.writeStringArray(answers);
        parcel.writeInt(rightAnswer);
        // A null enum is written as a null string, which the constructor maps back to null.
        parcel.writeString(category == null ? null : category.name());
        parcel.writeString(lang);
        parcel.writeString(difficulty == null ? null : difficulty.name());
    }

    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
