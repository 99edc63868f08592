/*
 * Holds the reply to a repurchase apply request, which carries only a return status. The single
 * inner result, reached through getResult, keeps RETCODE, MESSAGE and ARGS as strings.
 */
package gnnt.MEBS.Sale.m6.vo.responsevo;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 回购申报结果
 *
 */
public class RepurchaseTradeApplyRepVO extends RepVO {
	private RepurchaseTradeApplyResult RESULT;

	public void setResult(RepurchaseTradeApplyResult result) {
		this.RESULT = result;
	}

	public RepurchaseTradeApplyResult getResult() {
		return RESULT;
	}

	public class RepurchaseTradeApplyResult {
		private String RETCODE;
		private String MESSAGE;
		private String ARGS;

		public void setRetCode(String retCode) {
			this.RETCODE = retCode;
		}

		/**
		 * Parses the stored RETCODE string with StrConvertTool.strToLong on every call.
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

}
