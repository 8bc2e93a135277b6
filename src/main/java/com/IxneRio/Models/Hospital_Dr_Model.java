/*
 * Doctor record shared by doctor lists. Dr_List_Model uses DataBean as its element type, and Gson
 * fills each field from the reply key of the same name.
 */
package com.IxneRio.Models;

/**
 * A doctor as doctor lists carry it; experience is a whole number of years sent as text.
 */
public class Hospital_Dr_Model {

    public static class DataBean {
        /**
         * Doctor id, the value sent as "did" in the doctor_details request.
         */
        private String did;
        private String name;
        private String profile_pic;
        private String spcial_name;
        /**
         * Text such as "12"; turn it into a number before comparing or adding.
         */
        private String experience;
        private String fees;
        private String contact_no;
        private String address;

        public String getDid() {
            return did;
        }

        public String getName() {
            return name;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getSpcial_name() {
            return spcial_name;
        }

        public String getExperience() {
            return experience;
        }

        public String getFees() {
            return fees;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getAddress() {
            return address;
        }
    }
}
