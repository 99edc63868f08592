/*
 * Holds the reply to a delivery query. getResult gives the return code and message, and
 * getResultList().getTransInfoList() gives the TransInfo rows; all classes here expose getters
 * only. TransInfo stores every field as a string but converts some on read: the two quantities to
 * int, status to short and the two fees to double. Ids, names, unit, times and the close price
 * come back unchanged.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 交割查询结果
 *
 */
public class TransQueryRepVO extends RepVO {

	private TransQueryResult RESULT;
	private TransQueryResultList RESULTLIST;


	public TransQueryResult getResult() {
		return RESULT;
	}


	public TransQueryResultList getResultList() {
		return RESULTLIST;
	}



	public class TransQueryResult{
		private String RETCODE;
		private String MESSAGE;

		public long getRetcode() {
			return  StrConvertTool.strToLong(RETCODE);
		}


		public String getRetMessage() {
			return MESSAGE;
		}


	}

	public class TransQueryResultList {
		private ArrayList<TransInfo> REC;

		public ArrayList<TransInfo> getTransInfoList() {
			return REC;
		}
	}
	public class TransInfo {
		private String DAI;
		private String COI;
		private String CON;
		private String WHI;
		private String WHN;

		private String DQ;
		private String AQ;
		private String U;
		private String DS;
		private String FDF;
		private String DF;
		private String CT;
		private String UT;
		private String P;//收盘价





		public String getTransApplyID() {
			return this.DAI;
		}


		public String getCommodityID() {
			return COI;
		}


		public String getCommodityName() {
			return CON;
		}


		public String getWarehouseID() {
			return WHI;
		}



		public String getWarehouseName() {
			return WHN;
		}

		/**
		 * DQ is parsed on each call, so "12" reads as 12; the outcome for null or non-numeric text
		 * rests with StrConvertTool.strToInt.
		 */
		public int getTransQTY() {
			return  StrConvertTool.strToInt(DQ);
		}

		public int getTransJS() {
			return  StrConvertTool.strToInt(AQ);
		}

		public String getUnit() {
			return  U;
		}

		/**
		 * Parsed from DS as a short, so callers compare it against numeric codes rather than
		 * strings.
		 */
		public short getStatus() {
			return StrConvertTool.strToShort(DS);
		}


		public double getFrozenTransFee() {
			return StrConvertTool.strToDouble(FDF);
		}



		public double getDeliveryFee() {
			return StrConvertTool.strToDouble(DF);
		}

		public String getCreateTime() {
			return  CT;
		}

		public String getUpdateTime() {
			return  UT;
		}

		public String getClosePrice() {
			return  P;
		}

	}

}
