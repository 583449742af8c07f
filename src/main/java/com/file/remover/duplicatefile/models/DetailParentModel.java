/*
 * Groups a list of DetailChildModel items under one header name, in the section shape the
 * sectioned RecyclerView library reads.
 */
package com.file.remover.duplicatefile.models;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

public class DetailParentModel implements Section<DetailChildModel> {
    String name;
    List<DetailChildModel> setList;

    public DetailParentModel(String name, List<DetailChildModel> setList) {
        this.name = name;
        // The list is kept as the same reference, so later changes to it show in the section.
        this.setList = setList;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<DetailChildModel> getChildItems() {
        return setList;
    }
}
