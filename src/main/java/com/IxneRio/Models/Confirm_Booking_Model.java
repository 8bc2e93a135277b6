package com.IxneRio.Models;

/**
 * The server's reply to an update: its status (200 when done) and message.
 */
public class Confirm_Booking_Model extends Base_Response<Object> {
}
