/*
 * Holds a prize log entry's prize name and time, as sent.
 */
package com.ld.obdeza.bean;

/** One entry of the prize log (api/rest/prize/log/list): a past exchange. */
public class ExchangeRecordBean {
    public String prizeName;
    public String ctime;
}
