/*
 * Holds the Sale module's shared constants: paging and edit limits, query intervals, and the
 * server return codes that end the session, report a kick or mean the log-in timed out.
 */
package gnnt.MEBS.Sale.m6;

import java.util.Arrays;
import java.util.List;

public class Config {

	public static final int PERPAGECOUNT = 20;// 每页记录数
	public static final int MAX_ORDERCOUNT = 5;// 可修改订单的最大数目
	public static final int MAX_TRADECOUNT = 5;// 可修改持仓的最大数目
	public static final int FRAGMENT_TIMESPACE = 20;// fragment查询时间间隔
	public static final int SYSTIMEQUERY_TIMESPACE = 30 * 1000;// 系统时间矫正查询时间间隔
	/**
	 * Not final, so it can be reassigned at run time.
	 */
	public static long QUOTATIONQUERY_TIMESPACE=3*1000;//行情查询时间间隔
	public static final long SESSION_FAIL = -102130040002L;// session失效--退出
	public static final long SESSION_ILLEGAL = -102130040005L;// 会话非法的错误码--退出----t+0session失效
	public static final long KICKED1 = -102130040004L;// 用户另处登录,您被踢
	public static final long KICKED2 = -102130040005L;// 用户另处修改密码，您被踢

	/** 登录超时错误码 **/
	public static final List<Long> LOGIN_TIMEOUTS = Arrays.asList(
			-301100000101L,
			-301100010001L,
			-998100000001L,
			-302120000003L);

}
