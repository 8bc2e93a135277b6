package com.IxneRio.Models;

import java.util.List;

/**
 * A reply of the clinic server: its status (200 when done), its message and the records found.
 */
public class Base_Response<T> {

    private int status;
    private String message;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
