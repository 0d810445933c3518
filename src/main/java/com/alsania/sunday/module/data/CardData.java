/*
 * Immutable triple built by CardRepository.createList. KanaFragment and CardAdapter choose between
 * getPing and getPian with a form flag, while getLuoma stays the same key for both forms.
 */
package com.alsania.sunday.module.data;

/**
 * One kana: its romaji (which also names its sound clip and stroke files), hiragana and katakana.
 */
public class CardData {

    private final String luoma;
    private final String ping;
    private final String pian;

    public CardData(String luoma, String ping, String pian) {
        this.luoma = luoma;
        this.ping = ping;
        this.pian = pian;
    }

    public String getLuoma() {
        return luoma;
    }

    public String getPing() {
        return ping;
    }

    public String getPian() {
        return pian;
    }
}
