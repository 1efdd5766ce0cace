/*
 * Plain data holder for one task: ids, name, type, status code and the two reward amounts as text.
 */
package com.ld.sdk.account.entry.info;

/** A game task (mission) and its reward. */
public class GameTaskInfo {
    public String cid;
    public String data;
    public int id;
    public String name;
    public String rewardLb;
    public String rewardPoints;
    public int status;
    public String type;
}
