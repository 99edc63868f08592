package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

import java.io.Serializable;

/**
 * 发行申购跳转参数
 */
public class IssueSubscribeVO implements Serializable {
}
