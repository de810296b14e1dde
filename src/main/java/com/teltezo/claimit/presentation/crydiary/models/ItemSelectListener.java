/*
 * Callback from a child row; save passes the edited child and its group, cancel passes nothing.
 */
package com.teltezo.claimit.presentation.crydiary.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public interface ItemSelectListener {
    public void onItemSaved(ChildModel childModel, ExpandableGroup group);

    public void onItemCancel();
}
