/*
 * Holds one detail response: the inherited BaseRespnse part plus a DataBean with a rule text, an
 * insurance value, and a distribution amount and range. Both the outer class and DataBean
 * implement Serializable, so the whole object can go into an Intent or Bundle as long as
 * BaseRespnse's fields also serialize.
 */
package vway.me.zxfamily.model.bean;

import java.io.Serializable;

import vway.me.zxfamily.model.respomse.BaseRespnse;

public class DetailBean extends BaseRespnse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String back_change_rule;
        /**
         * These doubles read as 0.0 when never set, so a missing value looks like zero rather than
         * absent.
         */
        private double insurance;
        private double distribution_amount;
        private double distribution_range;

        public String getBack_change_rule() {
            return back_change_rule;
        }

        public void setBack_change_rule(String back_change_rule) {
            this.back_change_rule = back_change_rule;
        }

        public double getInsurance() {
            return insurance;
        }

        public void setInsurance(double insurance) {
            this.insurance = insurance;
        }

        public double getDistribution_amount() {
            return distribution_amount;
        }

        public void setDistribution_amount(double distribution_amount) {
            this.distribution_amount = distribution_amount;
        }

        public double getDistribution_range() {
            return distribution_range;
        }

        public void setDistribution_range(double distribution_range) {
            this.distribution_range = distribution_range;
        }
    }
}
