/*
 * An expandable group whose title heads a list of ChildModel items.
 */
package com.teltezo.claimit.presentation.crydiary.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class ParentModel extends ExpandableGroup<ChildModel> {

    public ParentModel(String title, List<ChildModel> items) {
        super(title, items);
    }

}
