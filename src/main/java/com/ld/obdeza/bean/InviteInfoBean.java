/*
 * Holds the exchangeable hours from the invite-info answer.
 */
package com.ld.obdeza.bean;

/** The invite page's state (api/rest/cph/hour/invite-info): the hours an account can exchange. */
public class InviteInfoBean {
    public int hours;
}
