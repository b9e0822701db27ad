/*
 * Holds one immutable tag text, set at construction and read through getText.
 */
package com.obtavex.rentcarqiye.bean;

/**
 * The text of one tag in a tag row (car config, use type).
 */
public class LinerBean {
    private String text;

    public LinerBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
