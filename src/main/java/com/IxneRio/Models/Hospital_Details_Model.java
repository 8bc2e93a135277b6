/*
 * Parsed reply to the hospital_details request. Base_Response carries the status and message, and
 * its data list holds Data records that Gson fills from keys named like the fields.
 */
package com.IxneRio.Models;

/**
 * Reply to a lab's (hospital's) details.
 */
public class Hospital_Details_Model extends Base_Response<Hospital_Details_Model.Data> {

    /**
     * One lab; all values are text as sent, including opening times and contact number, and any
     * key missing from the reply leaves its field null.
     */
    public static class Data {
        private String name;
        private String profile_pic;
        private String address;
        private String services;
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

        public String getAddress() {
            return address;
        }

        public String getServices() {
            return services;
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
