/*
 * Plain holder with no logic: one int, plus three nested holder types for message, kefu and
 * upload-log values, each a bundle of public fields.
 */
package com.ld.lib_common.bean;

public class GlobalData {

    public int hasPwd2nd;
    public MyMessage message;


    public KefuBean kefu;

    public UploadLog uploadLog;

    public static class UploadLog {
        public int flag;
        public String mtime;
        public String uid;
    }

    public static class MyMessage {
        public String id;
    }

    public static class KefuBean {
        public int aid;
        public String ctime;
        public int id;
        public String uid;
    }
}
