/*
 * Holds an app update check result: download links, release notes, version name and code, update
 * mode flags and a preview interval, as a Serializable bean.
 */
package com.ld.lib_common.bean;

import java.io.Serializable;

public class UpdateRsp implements Serializable {

    public String download_url;
    public String download_url_hw;
    public String update_content;
    public String qq_group_key;
    public String qq_group_no;
    public String version_name;
    public int version_code;
    public int app_update_mode;
    public int is_honor_channel_pass;
    public boolean skip_safety_verify;
    public long preview_interval_time;
}
