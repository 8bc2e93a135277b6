package com.IxneRio.Models;

/**
 * The server's reply to an update: its status (200 when done) and message.
 */
public class Confirm_Booking_Model {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
