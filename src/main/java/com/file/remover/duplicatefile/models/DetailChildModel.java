package com.file.remover.duplicatefile.models;

/**
 * A file of a duplicate set: its absolute path, and whether the user ticked it.
 */
public class DetailChildModel {
    String name;
    boolean selected;

    public DetailChildModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
