/*
 * Result-code strings for the server's code field; DailtrentCarListActivity compares the same
 * literals "0", "1" and "-1" directly instead of using these fields.
 */
package vway.me.zxfamily.constants;

public class CodeValue {
	// 通用态
	public static final String OK                 = "0";          // 正常
	public static final String FAIL               = "-1";         // 给提示，跳转登录页
	public static final String GETMESSAGE         = "1";         // 给提示

	public static final String PAY_PWD            = "2";         // 设置支付密码
	public static final String PAY_BIND           = "3";         // 绑定银行卡
	public static final String PAY_ACCOUNT_BALANCE= "4";         // 账户余额不足

}
