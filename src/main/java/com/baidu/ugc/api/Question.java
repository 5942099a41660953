/*
 * Question holds a question's id, text, headline and tail, plus a flag for showing only the
 * question. It is Serializable so it can be stored inside PublishData. A Parcel constructor can
 * also rebuild it.
 */
package com.baidu.ugc.api;

import android.os.Parcel;

import java.io.Serializable;

public class Question implements Serializable {
    private int id;
    private String question;
    private String headline;
    private String tail;
    private boolean onlyShowQuestion = false;

    public Question(int id, String question, String headline, String tail) {
        // Delegates to the five-argument constructor with onlyShowQuestion false.
        this(id, question, headline, tail, false);
    }

    public String getHeadLine() {
        return headline;
    }

    /**
     * The int id is widened to long on return.
     */
    public long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getTail() {
        return tail;
    }

    public boolean isOnlyShowQuestion() {
        return onlyShowQuestion;
    }

    public Question(int id, String question, String headline, String tail, boolean onlyShowQuestion) {
        this.id = id;
        this.question = question;
        this.headline = headline;
        this.tail = tail;
        this.onlyShowQuestion = onlyShowQuestion;
    }

    /**
     * Fields are read in a fixed order: an int, three strings, then one byte where any non-zero
     * value means true. A writer must follow that order.
     */
    protected Question(Parcel in) {
        id = in.readInt();
        question = in.readString();
        headline = in.readString();
        tail = in.readString();
        onlyShowQuestion = in.readByte() != 0;
    }

}
