/*
 * Stand-in for the Tencent LiteAV recorder types (com.tencent.ugc), which is not served here.
 */
package com.tencent.ugc;

public class TXRecordCommon {
    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public interface ITXVideoRecordListener {
        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }
}
