/*
 * Holds the parsed reply to a repurchase report query as plain string state. getResult gives one
 * summary object with RETCODE, MESSAGE, ARGS and the total columns. getResultList gives a wrapper
 * whose getRecList returns the per-trade rows. Both parts start null and are filled only through
 * their setters, so either can be null regardless of the other. The holder classes are inner, not
 * static, so building one from outside needs an enclosing instance, as in report.new
 * RepurchaseReportQueryRec().
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 回购报表查询结果
 *
 */
public class RepurchaseReportQueryRepVO extends RepVO {
	/**
	 * Summary part of the reply; null until setResult is called.
	 */
	private RepurchaseReportQueryResult RESULT;
	/**
	 * Row wrapper; null until setResultList is called, and getResultList then returns it
	 * unchanged.
	 */
	private RepurchaseReportQueryResultList RESULTLIST;

	public void setResult(RepurchaseReportQueryResult result) {
		this.RESULT = result;
	}

	public RepurchaseReportQueryResult getResult() {
		return RESULT;
	}

	public void setResultList(RepurchaseReportQueryResultList resultList) {
		this.RESULTLIST = resultList;
	}

	public RepurchaseReportQueryResultList getResultList() {
		return RESULTLIST;
	}


	/**
	 * Carries RETCODE, MESSAGE and ARGS next to the total columns TC through TTRF, all kept as the
	 * raw strings set on it; only the return code is converted on read.
	 */
	public class RepurchaseReportQueryResult {
		private String RETCODE;
		private String MESSAGE;
		private String ARGS;
		private String TC;
		private String TTQ;
		private String TTPM;
		private String TTC;
		private String TACF;
		private String TCPL;
		private String TPAT;
		private String TINF;
		private String TWHF;
		private String TTRF;

		public void setRetCode(String retCode) {
			this.RETCODE = retCode;
		}

		/**
		 * Stored as a String but returned as a long through StrConvertTool.strToLong, so
		 * setRetCode("0") reads back as 0L; what a null or non-numeric code yields is decided by
		 * that tool.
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
		public void setTC(String TC) {
			this.TC = TC;
		}
		public String getTC() {
			return TC;
		}
		public void setTTQ(String TTQ) {
			this.TTQ = TTQ;
		}
		public String getTTQ() {
			return TTQ;
		}
		public void setTTPM(String TTPM) {
			this.TTPM = TTPM;
		}
		public String getTTPM() {
			return TTPM;
		}
		public void setTTC(String TTC) {
			this.TTC = TTC;
		}
		public String getTTC() {
			return TTC;
		}
		public void setTACF(String TACF) {
			this.TACF = TACF;
		}
		public String getTACF() {
			return TACF;
		}
		public void setTCPL(String TCPL) {
			this.TCPL = TCPL;
		}
		public String getTCPL() {
			return TCPL;
		}
		public void setTPAT(String TPAT) {
			this.TPAT = TPAT;
		}
		public String getTPAT() {
			return TPAT;
		}
		public void setTINF(String TINF) {
			this.TINF = TINF;
		}
		public String getTINF() {
			return TINF;
		}
		public void setTWHF(String TWHF) {
			this.TWHF = TWHF;
		}
		public String getTWHF() {
			return TWHF;
		}
		public void setTTRF(String TTRF) {
			this.TTRF = TTRF;
		}
		public String getTTRF() {
			return TTRF;
		}

	}

	/**
	 * Holds the REC list by reference: getRecList returns the same ArrayList passed to setRecList,
	 * so a caller's changes to it show up in this object.
	 */
	public class RepurchaseReportQueryResultList {
		private ArrayList<RepurchaseReportQueryRec> REC;
		public void setRecList(ArrayList<RepurchaseReportQueryRec> recList) {
			this.REC = recList;
		}
		public ArrayList<RepurchaseReportQueryRec> getRecList() {
			return REC;
		}
	}

	/**
	 * One report row. The accessors use readable names but store into short fields, for example
	 * setTradeFee writes TC and setProfit writes CPL, so the field and its accessor pair must be
	 * renamed together.
	 */
	public class RepurchaseReportQueryRec {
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
		 * A per-row field, separate from the TC column in RepurchaseReportQueryResult.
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
		 * SP is exposed as hold time here, while the trade-query row reads its SP through
		 * getHoldPrice.
		 */
		public void setHoldTime(String holdTime) {
			this.SP = holdTime;
		}
		public String getHoldTime() {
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
