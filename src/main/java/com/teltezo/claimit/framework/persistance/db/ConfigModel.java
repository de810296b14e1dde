package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

/**
 * The signed-in participant's name and id (UUID holds the participant id), plus the help-desk
 * details (help, a JSON text) shown by the app.
 */
public class ConfigModel extends BaseRXModel {

    public int id;
    public String firstName;
    public String lastName;
    public String UUID;
    public String help;

    public ConfigModel() {
    }

    /**
     * help stays null until set.
     */
    public ConfigModel(String firstName, String lastName, String uuid) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.UUID = uuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String uuid) {
        this.UUID = uuid;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }
}
