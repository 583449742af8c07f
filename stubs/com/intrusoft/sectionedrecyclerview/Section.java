/*
 * Stand-in for the sectioned RecyclerView library's Section (com.intrusoft.sectionedrecyclerview),
 * which no registry here serves: a section of a list, holding its child items.
 */
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

public interface Section<C> {
    List<C> getChildItems();
}
