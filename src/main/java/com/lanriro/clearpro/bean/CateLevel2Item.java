package com.lanriro.clearpro.bean;

/**
 * One tab of the horizontal category bar: its title and whether it is the selected one.
 */
public class CateLevel2Item {
    private String title;
    private boolean selected;

    public CateLevel2Item(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
