/*
 * Holds the reply to an apply request and exposes no setters. getResult returns an object whose
 * getRetcode parses RETCODE to a long and whose getRetMessage returns MESSAGE.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 申请结果
 *
 */
public class TransApplyRepVO extends RepVO {

	private TransApplyResult RESULT;


	public TransApplyResult getResult() {
		return RESULT;
	}



	public class TransApplyResult {

		private String RETCODE;
		private String MESSAGE;


		public long getRetcode() {
			return StrConvertTool.strToLong(this.RETCODE);
		}



		public String getRetMessage() {
			return MESSAGE;
		}
	}

}
