/*
 * Holds the parsed reply for one doctor. Base_Response supplies the status, the message and the
 * list of Data records, and each Data nests the doctor's hospitals and weekly timing slots. Gson
 * fills every field by its name, so each field name must match the reply's key exactly as written.
 * A key the reply leaves out stays null, and this includes the two lists.
 */
package com.IxneRio.Models;

import java.util.List;

/**
 * Reply to a doctor's details, with the doctor's hospitals and timing slots; the HTML sections may be null.
 */
public class Doctors_Details_Model extends Base_Response<Doctors_Details_Model.Data> {

    /**
     * One doctor; every value arrives as text, including the coordinates and experience.
     */
    public static class Data {
        private String name;
        private String profile_pic;
        private String spcial_name;
        private String experience;
        private String address;
        /**
         * Kept as text, and the doctor page's map link uses them as sent, for example
         * "geo:23.2599,77.4126".
         */
        private String latitude;
        private String longitude;
        private String time_start;
        private String time_end;
        private String contact_no;
        /**
         * The first of the HTML sections; it and the three *_details fields may be null when the
         * doctor has none, and the page hides a section that is left out.
         */
        private String message;
        private String education_details;
        private String experience_details;
        private String awards_details;
        private List<Hospital> hospitals;
        private List<Timing> timing;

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

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTime_start() {
            return time_start;
        }

        public String getTime_end() {
            return time_end;
        }

        public String getContact_no() {
            return contact_no;
        }

        public String getMessage() {
            return message;
        }

        public String getEducation_details() {
            return education_details;
        }

        public String getExperience_details() {
            return experience_details;
        }

        public String getAwards_details() {
            return awards_details;
        }

        public List<Hospital> getHospitals() {
            return hospitals;
        }

        public List<Timing> getTiming() {
            return timing;
        }

        /**
         * A hospital the doctor works at; hid is the value the hospital page receives as its "hid"
         * extra.
         */
        public static class Hospital {
            private String hid;
            private String name;

            public String getHid() {
                return hid;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One slot for one day, which Timing_Slot_Adapter shows as the day and "start TO end".
         */
        public static class Timing {
            private String day;
            private String time_start;
            private String time_end;

            public String getDay() {
                return day;
            }

            public String getTime_start() {
                return time_start;
            }

            public String getTime_end() {
                return time_end;
            }
        }
    }
}
