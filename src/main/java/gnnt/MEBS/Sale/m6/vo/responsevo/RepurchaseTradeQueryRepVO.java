/*
 * Holds the reply to a repurchase trade query. getResult gives RETCODE, MESSAGE and ARGS, and
 * getResultList gives a wrapper whose getRecList returns the trade rows. Unlike the report reply,
 * the result part carries no total columns. Both parts start null and are filled independently
 * through the setters. The holder classes are inner, so they are built with an enclosing instance,
 * as in reply.new RepurchaseTradeQueryRec().
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 回购成交查询结果
 *
 */
public class RepurchaseTradeQueryRepVO extends RepVO {
	private RepurchaseTradeQueryResult RESULT;
	private RepurchaseTradeQueryResultList RESULTLIST;

	public void setResult(RepurchaseTradeQueryResult result) {
		this.RESULT = result;
	}

	public RepurchaseTradeQueryResult getResult() {
		return RESULT;
	}

	public void setResultList(RepurchaseTradeQueryResultList resultList) {
		this.RESULTLIST = resultList;
	}

	public RepurchaseTradeQueryResultList getResultList() {
		return RESULTLIST;
	}


	public class RepurchaseTradeQueryResult {
		private String RETCODE;
		private String MESSAGE;
		private String ARGS;

		public void setRetCode(String retCode) {
			this.RETCODE = retCode;
		}

		/**
		 * Converts on every read; a RETCODE of "0" gives 0L, and null or non-numeric text is
		 * handled by StrConvertTool.strToLong.
		 */
		public long getRetCode() {
			return StrConvertTool.strToLong(RETCODE);
		}

		public void setMessage(String message) {
			this.MESSAGE = message;
		}

		public String getMessage() {
			return MESSAGE;
		}
		public void setARGS(String ARGS) {
			this.ARGS = ARGS;
		}
		public String getARGS() {
			return ARGS;
		}

	}

	/**
	 * getRecList hands back the stored ArrayList itself, so callers share it with this object.
	 */
	public class RepurchaseTradeQueryResultList {
		private ArrayList<RepurchaseTradeQueryRec> REC;
		public void setRecList(ArrayList<RepurchaseTradeQueryRec> recList) {
			this.REC = recList;
		}
		public ArrayList<RepurchaseTradeQueryRec> getRecList() {
			return REC;
		}
	}

	/**
	 * One trade row; each accessor pair maps a readable name onto a short field, for example
	 * setTradeMoney stores TPM and setTradeFee stores TC. All values stay raw strings with no
	 * parsing on read.
	 */
	public class RepurchaseTradeQueryRec {
		private String TD;
		private String TN;
		private String COI;
		private String CON;
		private String TI;
		private String BS;
		private String TP;
		private String TQ;
		private String TPM;
		/**
		 * Written by setTradeFee and read by getTradeFee; it is unrelated to any field in
		 * RepurchaseTradeQueryResult.
		 */
		private String TC;
		private String ACF;
		private String PAT;
		private String SP;
		private String CPL;
		private String INF;
		private String WHF;
		private String TRF;

		public void setTradeDay(String tradeDay) {
			this.TD = tradeDay;
		}
		public String getTradeDay() {
			return TD;
		}
		public void setTradeNO(String tradeNO) {
			this.TN = tradeNO;
		}
		public String getTradeNO() {
			return TN;
		}
		public void setCommodityID(String commodityID) {
			this.COI = commodityID;
		}
		public String getCommodityID() {
			return COI;
		}
		public void setCommodityName(String commodityName) {
			this.CON = commodityName;
		}
		public String getCommodityName() {
			return CON;
		}
		public void setTradeTime(String tradeTime) {
			this.TI = tradeTime;
		}
		public String getTradeTime() {
			return TI;
		}
		public void setBuyOrSell(String buyOrSell) {
			this.BS = buyOrSell;
		}
		public String getBuyOrSell() {
			return BS;
		}
		public void setTradePrice(String tradePrice) {
			this.TP = tradePrice;
		}
		public String getTradePrice() {
			return TP;
		}
		public void setTradeQuantity(String tradeQuantity) {
			this.TQ = tradeQuantity;
		}
		public String getTradeQuantity() {
			return TQ;
		}
		public void setTradeMoney(String tradeMoney) {
			this.TPM = tradeMoney;
		}
		public String getTradeMoney() {
			return TPM;
		}
		public void setTradeFee(String tradeFee) {
			this.TC = tradeFee;
		}
		public String getTradeFee() {
			return TC;
		}
		public void setAddFee(String addFee) {
			this.ACF = addFee;
		}
		public String getAddFee() {
			return ACF;
		}
		public void setVAT(String VAT) {
			this.PAT = VAT;
		}
		public String getVAT() {
			return PAT;
		}
		/**
		 * SP is read through getHoldPrice here, while the report row exposes its SP field as hold
		 * time.
		 */
		public void setHoldPrice(String holdPrice) {
			this.SP = holdPrice;
		}
		public String getHoldPrice() {
			return SP;
		}
		public void setProfit(String profit) {
			this.CPL = profit;
		}
		public String getProfit() {
			return CPL;
		}
		public void setInsuranceFee(String insuranceFee) {
			this.INF = insuranceFee;
		}
		public String getInsuranceFee() {
			return INF;
		}
		public void setWarehouseFee(String warehouseFee) {
			this.WHF = warehouseFee;
		}
		public String getWarehouseFee() {
			return WHF;
		}
		public void setHostingFee(String hostingFee) {
			this.TRF = hostingFee;
		}
		public String getHostingFee() {
			return TRF;
		}
	}

}
