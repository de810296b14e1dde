/*
 * Read-only chat message as received: its ID, text, attachment, creation and deletion timestamps
 * as strings, the writer's staff ID as a string and a nested Admin with the writer's names. There
 * are no setters, so the values come from deserialization.
 */
package com.teltezo.claimit.framework.api.entity;

/**
 * One chat message. A message without adminID is the participant's own.
 */
public class Message {

    private int id;

    private String message;

    private String attachment;

    private String createdAt;

    private String deletedAt;

    private String adminID;

    private Admin admin;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getAdminID() {
        return adminID;
    }

    public Admin getAdmin() {
        return admin;
    }

    /**
     * The staff member who wrote a message.
     */
    public static class Admin {

        /**
         * Given and family name are kept as two separate strings.
         */
        private String name;

        private String lastName;

        public String getName() {
            return name;
        }

        public String getLastName() {
            return lastName;
        }
    }
}
