package gnnt.MEBS.Sale.m6.vo.responsevo;

/**
 * 可托管仓单查询结果
 */
public class IssueTrustBillQueryRepVO extends BusinessQueryRepVO {
}
