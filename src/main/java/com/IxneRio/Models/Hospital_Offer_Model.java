package com.IxneRio.Models;

/**
 * A hospital offer: its title and banner image.
 */
public class Hospital_Offer_Model {

    public static class DataBean {
        private String title;
        private String banner_image;

        public String getTitle() {
            return title;
        }

        public String getBanner_image() {
            return banner_image;
        }
    }
}
