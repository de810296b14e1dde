/*
 * Plain holder for one navigation-drawer entry, filled through its setters; it stores values and
 * checks none of them.
 */
package com.teltezo.claimit.framework.persistance.local;

/**
 * One entry of the navigation drawer; icon is the name of a drawable.
 */
public class DrawerItem {

    private String name;
    private String icon;
    private int id;
    /**
     * Plain int with no bound or check; 0 on a new item.
     */
    private int count;
    /**
     * False on a new item, and this class does not limit how many items are selected at once.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
