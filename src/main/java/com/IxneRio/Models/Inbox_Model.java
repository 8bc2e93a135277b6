package com.IxneRio.Models;

/**
 * An inbox notification, its date as the server sends it.
 */
public class Inbox_Model {

    public static class Data {
        private String title;
        private String created_at;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDescription() {
            return description;
        }
    }
}
