package com.file.remover.duplicatefile.models;

/**
 * An empty folder: its absolute path, and whether the user ticked it.
 */
public class EmptyFolderModel extends DetailChildModel {

    public EmptyFolderModel(String name) {
        super(name);
    }
}
