package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 申请退还保证金（member/refundDeposit）的返回，只有 code、msg
 */
public class ReturnBondBean extends BaseRespnse {
}
