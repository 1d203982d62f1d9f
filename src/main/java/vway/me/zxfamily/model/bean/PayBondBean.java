/*
 * Carries a deposit response: the class wraps one DataBean that holds three deposit amounts as
 * doubles. They have plain getters and setters, and no arithmetic links them.
 */
package vway.me.zxfamily.model.bean;

import java.io.Serializable;

import vway.me.zxfamily.model.respomse.BaseRespnse;

public class PayBondBean extends BaseRespnse implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * leftDeposit, carDeposit and deposit are each set on their own. Nothing here keeps one
         * equal to a sum or difference of the others.
         */
        private double leftDeposit;
        private double carDeposit;

        private double deposit;

        public double getLeftDeposit() {
            return leftDeposit;
        }

        public void setLeftDeposit(double leftDeposit) {
            this.leftDeposit = leftDeposit;
        }

        public double getCarDeposit() {
            return carDeposit;
        }

        public void setCarDeposit(double carDeposit) {
            this.carDeposit = carDeposit;
        }

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }
    }
}
