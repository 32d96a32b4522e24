/*
 * Holds one city's display name and the index letter that LetterComparator uses to order it; both
 * fields start null until their setters are called.
 */
package com.calsalin.gaosuzongheng.network.city;

public final class CityItem {
    private String name; //名字
    private String letter; //名字首字母

    public final String getName() {
        return name;
    }
    public final void setName(String name) {
        this.name = name;
    }
    public final String getLetter() {
        return letter;
    }
    public final void setLetter(String letter) {
        this.letter = letter;
    }
}
