/*
 * Holds a tab title and a state fixed by the constructor. There are no setters, so new
 * ParDataOnlyModelOne("A", 1) keeps state 1.
 */
package com.melmelin.fute.modle;

/**
 * Tab title; state 1 shows the new badge.
 */
public class ParDataOnlyModelOne {
    private String title;
    private int state;

    public ParDataOnlyModelOne(String title, int state) {
        this.title = title;
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }
}
