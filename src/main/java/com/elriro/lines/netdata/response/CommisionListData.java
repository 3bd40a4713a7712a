/*
 * One page of commission records plus account totals: total fee, record count, withdrawn fee and
 * balance.
 */
package com.elriro.lines.netdata.response;

import java.util.List;

public class CommisionListData {

    public double total_fee;
    public int total;
    public double withdraw_fee;
    public double balance;
    public List<CommisionData> list;

    /**
     * One record: app and user ids, the inviter's uid, mobile, selling price, commission fee and
     * creation time.
     */
    public static class CommisionData {
        public int base_app_id;
        public int record_id;
        public int app_uid;
        public int invite_from_uid;
        public String mobile;
        public double selling_price;
        public long create_time;
        public double commission_fee;
        public int uid;

    }
}
