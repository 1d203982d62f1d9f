/*
 * Response holder for ending a charge: the inherited BaseRespnse part plus a DataBean with a
 * success state, a failure reason code and a charge sequence string.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

public class EndChargeBean extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * These field names start with a capital letter, so a reflective mapper that matches field
         * names, like the Gson used elsewhere here, needs JSON keys with the same case.
         */
        private int FailReason;
        private String StartChargeSeq;
        private int SuccStat;

        public int getFailReason() {
            return FailReason;
        }

        public void setFailReason(int FailReason) {
            this.FailReason = FailReason;
        }

        public String getStartChargeSeq() {
            return StartChargeSeq;
        }

        public void setStartChargeSeq(String StartChargeSeq) {
            this.StartChargeSeq = StartChargeSeq;
        }

        public int getSuccStat() {
            return SuccStat;
        }

        public void setSuccStat(int SuccStat) {
            this.SuccStat = SuccStat;
        }
    }
}
