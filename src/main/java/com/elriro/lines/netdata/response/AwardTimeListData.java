/*
 * One page of award-time records: the total count, a summary time description and the list of
 * entries.
 */
package com.elriro.lines.netdata.response;

import java.util.List;

public class AwardTimeListData {

    public int total;
    public String total_add_time_desc;
    public List<AwardTimeData> list;

    /**
     * One record: app and user ids, the inviter's uid, mobile, added-time text and creation time.
     */
    public static class AwardTimeData {
        public int base_app_id;
        public int record_id;
        public int app_uid;
        public int invite_from_uid;
        public String mobile;
        public String add_time_desc;
        public long create_time;
        public int uid;

    }
}
