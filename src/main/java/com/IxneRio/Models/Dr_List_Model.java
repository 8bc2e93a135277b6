package com.IxneRio.Models;

import java.util.List;

/**
 * Reply to the doctors list: each doctor is the same record that hospital doctor lists carry.
 */
public class Dr_List_Model {

    private int status;
    private String message;
    private List<Hospital_Dr_Model.DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Hospital_Dr_Model.DataBean> getData() {
        return data;
    }
}
