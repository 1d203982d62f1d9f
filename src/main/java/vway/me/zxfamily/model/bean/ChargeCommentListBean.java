package vway.me.zxfamily.model.bean;

/**
 * 充电站评价（comment/stationList）的返回，与车辆评价同形
 */
public class ChargeCommentListBean extends CarsCommentBean {
}
