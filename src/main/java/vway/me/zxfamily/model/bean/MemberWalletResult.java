/*
 * Holds the wallet reply. The member part carries the deposit, balance, coupon total and points,
 * all as doubles. A missing key reads as 0.0, which looks the same as a real zero balance.
 */
package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 我的钱包（member/wallet）的返回
 */
public class MemberWalletResult extends BaseRespnse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when absent, so getData().getMember() needs checks at both levels.
         */
        private MemberBean member;

        public MemberBean getMember() {
            return member;
        }

        public static class MemberBean {

            /** 保证金 */
            private double deposit;
            /** 余额 */
            private double account;
            /** 可用优惠券合计 */
            private double coupon_amount;
            /** 积分 */
            private double point;

            public double getDeposit() {
                return deposit;
            }

            public double getAccount() {
                return account;
            }

            public double getCoupon_amount() {
                return coupon_amount;
            }

            public double getPoint() {
                return point;
            }
        }
    }
}
