/*
 * Invite summary: rules text, invite, commission and withdrawal counts with their fee totals,
 * balance and an added-time description.
 */
package com.elriro.lines.netdata.response;

public class InviteSummaryData {
    public String rules;
    public int total_invite;
    public int total_commission;
    public double total_commission_fee;
    public int total_withdraw;
    public double total_withdraw_fee;
    public double balance;
    public String total_add_time_desc;
}
