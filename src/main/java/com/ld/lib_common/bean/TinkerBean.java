/*
 * Field names match the JSON keys one for one, so they keep the JSON's snake_case. Each Tinker id
 * carries an SDK range and a list of patch versions. Each version lists patch entries with a
 * download url and two install flags.
 */
package com.ld.lib_common.bean;

import java.util.List;

/**
 * tinker_new_version.json: the hot-fix patches published for each Tinker id.
 */
public class TinkerBean {
    public List<TinkerUpdateBean> tinker_update;

    public static class TinkerUpdateBean {
        public String tinker_id;
        public int min_update_sdk_version;
        public int max_update_sdk_version;
        /** The patch versions of this Tinker id (the name is spelled as in the JSON). */
        public List<PatchVersionBean> patch_vsersion;
    }

    public static class PatchVersionBean {
        public String version;
        public String file_name;
        public List<PatchDataBean> patch_data;
    }

    public static class PatchDataBean {
        /** Empty for every user, else the one user id the patch is meant for. */
        public String uid;
        public boolean is_install_patch;
        public boolean install_native_so;
        public String patch_url;
    }
}
