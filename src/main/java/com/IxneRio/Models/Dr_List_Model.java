package com.IxneRio.Models;

/**
 * Reply to the doctors list: each doctor is the same record that hospital doctor lists carry.
 */
public class Dr_List_Model extends Base_Response<Hospital_Dr_Model.DataBean> {
}
