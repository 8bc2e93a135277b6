/*
 * Parsed reply to the pharmacy_details request. Base_Response brings the status and message, and
 * each Data in its list is one pharmacy, filled by Gson from keys matching the field names.
 */
package com.IxneRio.Models;

/**
 * Reply to the pharmacy details; the discount comes with or without its percent sign.
 */
public class Pharmacy_Details_Model extends Base_Response<Pharmacy_Details_Model.Data> {

    public static class Data {
        private String name;
        private String profile_pic;
        /**
         * May read "10" or "10%", so code that shows or parses it must check for the sign before
         * adding one or converting.
         */
        private String discount;
        private String address;
        /**
         * Coordinates stay as text, matching the decimal strings that requests send for location.
         */
        private String latitude;
        private String longitude;
        private String message;
        private String contact_no;
        private String time_start;
        private String time_end;

        public String getName() {
            return name;
        }

        public String getProfile_pic() {
            return profile_pic;
        }

        public String getDiscount() {
            return discount;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMessage() {
            return message;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getTime_end() {
            return time_end;
        }
    }
}
