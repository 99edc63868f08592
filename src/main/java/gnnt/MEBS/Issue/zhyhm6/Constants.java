/*
 * Names the on-disk buffer directory and the files for cached positions and orders, plus the
 * order-size step.
 */
package gnnt.MEBS.Issue.zhyhm6;

public class Constants {

	public static final int MODE_NUMBER = 1;// 修改单量单位数
	public static final String BUFFER_DIRECTORY = "issueM6Buffer";// 缓存器存储目录
	public static final String TRADEBUFFER_FILENAME = "issueM6TradeBuffer";// 持仓缓存文件名
	public static final String ORDERBUFFER_FILENAME = "issueM6OrderBuffer";// 委托缓存文件名
}
