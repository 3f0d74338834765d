/*
 * A plain mutable row whose two values are set through setters; name stays null and score stays
 * zero until then.
 */
package com.norrilor.culturequestions.model.domain;

/**
 * A row of the category list: the category tag (or "time_trial") and its best score.
 */
public class Category {

    private String name;
    private int score;

    public String getName() { return name; }

    public int getScore() { return score; }

    public void setName(String name) { this.name = name; }

    public void setScore(int score) { this.score = score; }
}
