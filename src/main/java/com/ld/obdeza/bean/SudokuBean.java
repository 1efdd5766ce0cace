/*
 * One style choice: its label, its column count and whether it is the checked one. Only the label
 * and the checked flag have getters.
 */
package com.ld.obdeza.bean;

/** One list style (columns per row) offered by the style dialog of the phone list. */
public class SudokuBean {
    public String styleName;
    public int columns;
    public boolean checked;

    public SudokuBean(String styleName, int columns, boolean checked) {
        this.styleName = styleName;
        this.columns = columns;
        this.checked = checked;
    }

    public String getStyleName() {
        return styleName;
    }

    public boolean isChecked() {
        return checked;
    }
}
