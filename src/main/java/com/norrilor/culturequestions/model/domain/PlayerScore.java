/*
 * A mutable row filled through setters, with every field null until it is set. Rank and score are
 * kept as strings, so this class does no number formatting or ordering, and callers must put in
 * the finished text.
 */
package com.norrilor.culturequestions.model.domain;

import android.net.Uri;

/**
 * A leaderboard row as displayed: name, rank and score already formatted, and the player image.
 */
public class PlayerScore {

    private String name;
    private String rank;
    private String score;
    private Uri imageUri;

    public Uri getImageUri() { return imageUri; }

    public String getName() { return name; }

    public String getRank() { return rank; }

    public String getScore() { return score; }

    public void setImageUri(Uri imageUri) { this.imageUri = imageUri; }

    public void setName(String name) { this.name = name; }

    public void setRank(String rank) { this.rank = rank; }

    public void setScore(String score) { this.score = score; }
}
