package vway.me.zxfamily.model.bean;

import vway.me.zxfamily.model.respomse.BaseRespnse;

/**
 * 只有 code、msg 的返回（修改还车时间、评价、删除消息）
 */
public class UpdateOrderBean extends BaseRespnse {
}
