/*
 * Parsed reply to the hospital_tests request. Its Base_Response data list holds one Data per test
 * of the requested lab, and Gson maps each reply key to the field of the same name.
 */
package com.IxneRio.Models;

/**
 * Reply to a lab's tests; prices are sent as text.
 */
public class Hospital_Test_Model extends Base_Response<Hospital_Test_Model.Data> {

    public static class Data {
        private String tid;
        /**
         * Id of the lab the test belongs to, the same lid that the request sends.
         */
        private String labs_lid;
        private String title;
        private String image;
        /**
         * Prices are strings such as "500", so parse them before any arithmetic.
         */
        private String actual_price;
        private String discounted_price;
        private String description;
        private String testlist;

        public String getTid() {
            return tid;
        }

        public String getLabs_lid() {
            return labs_lid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getActual_price() {
            return actual_price;
        }

        public String getDiscounted_price() {
            return discounted_price;
        }

        public String getDescription() {
            return description;
        }

        public String getTestlist() {
            return testlist;
        }
    }
}
