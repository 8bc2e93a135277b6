package com.IxneRio.Models;

/**
 * A health record: its title and the address of its file.
 */
public class Health_Record_Model {

    public static class DataBean {
        private String title;
        private String files;

        public String getTitle() {
            return title;
        }

        public String getFiles() {
            return files;
        }
    }
}
