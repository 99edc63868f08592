/*
 * Runs a trader login that skips any phone step. It first builds the trade-mode list from mode and
 * URL data cached in MemoryData. It then picks the first usable mode and makes blocking HTTP
 * requests in turn: challenge number, encrypted string, and trade login. Control passes straight
 * down login, getTradeMode, getTradeModeUrl, selectTradeModeDoLogin, getNumber,
 * tradeLoginGetEncryption and tradeLoginPost, and each step calls either the next one or
 * loginFail. The steps share mTradeExtVO, mTradeModeIndex and the answer, id and ic strings. On
 * success the filled mTradeExtVO goes to the ITradeFlow callback, or a password-change activity is
 * opened on the UI thread.
 */
package gnnt.MEBS.TransactionManagement.zhyh.login;

import Decoder.BASE64Decoder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_QuotationInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6IssueTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6SaleTrade;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.SaleStyleVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.VO.SecretVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeInitDataVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.CheckUserReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.UserLoginReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.noPhone.GetEncryptStrSingleRequestVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.noPhone.GetNumberRequestVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.QueryTradeServerRepVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.UserLoginRepVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.noPhone.GetEncryptStrSingleResponseVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.noPhone.GetNumberResponseVO;
import gnnt.MEBS.TransactionManagement.zhyh.activity.NewTraderLoginChangePwdActivity;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ITradeFlow;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.ThreadTry;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.TradeModeManagerM6;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.harmonize.DirectSellHarmonize;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.harmonize.SaleHarmonize;
import gnnt.MEBS.TransactionManagement.zhyh.util.IpUtil;
import gnnt.MEBS.TransactionManagement.zhyh.util.MDEncrypt;
import gnnt.MEBS.TransactionManagement.zhyh.util.NoPhoneEncrypt.DES;
import gnnt.MEBS.TransactionManagement.zhyh.util.ReadDeviceID;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeLoginUtil;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeServerUtil;
import gnnt.MEBS.TransactionManagement.zhyh.util.TradeUtils;
import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LoginNoPhone {
	private static final String                 tag = LoginNoPhone.class.getName();
	private Context                         mContext;
	private TradeMangerVO                   mTraderVO;
	private TradeMangerExtVO                mTradeExtVO;
	private ProgressDialog                  mProgressDialog;
	// 交易模式下标，针对列表
	private int                             mTradeModeIndex   = -1;
	/**
	 * Read only by threadInterrupted; when null, the chain never stops early.
	 */
	private LoginFlow.LoginThread           thread;
	private ITradeFlow                      mITradeFlowComplete;

	/**
	 * Results of earlier requests carried into later ones. If the number response lacks them, they
	 * stay empty and the encryption request is still sent with empty values.
	 */
	private String                          answer            = "";
	private String                          id                = "";
	private String                          ic                = "";

	/**
	 * mContext must be an Activity whenever the password-change path can run, because
	 * openChangePwdActivity casts it.
	 */
	public LoginNoPhone(Context context, TradeMangerVO traderVO, ITradeFlow iTradeFlowComplete, LoginFlow.LoginThread loginThread, ProgressDialog progressDialog) {
		this.mContext = context;
		this.mTraderVO = traderVO;
		thread = loginThread;
		this.mITradeFlowComplete = iTradeFlowComplete;
		mTradeExtVO = new TradeMangerExtVO();
		this.mProgressDialog = progressDialog;
	}

	public void login() {
		// Must come first: later steps read the M6 flag and the trader from
		// mTradeExtVO.getTradeVO(), not from mTraderVO.
		mTradeExtVO.setTradeVO(mTraderVO);
		getTradeMode();
	}

	/**
	 * 获取交易模式列表
	 */
	public void getTradeMode() {
		List<NoPhoneTradeManagerVO.NoPhoneTradeModeVO> tradeModeList = MemoryData.getInstance().getNoPhoneTradeModeVOs();
		if (tradeModeList != null && tradeModeList.size() != 0) {
			List<TradeModeVO> tradeModes = mTradeExtVO.getModeList();
			for (NoPhoneTradeManagerVO.NoPhoneTradeModeVO tradeModeVO : tradeModeList) {
				// Each known mode id gets a fixed rank in modePxh: 10→0, 1 and 8→1, 11→2, 3→3,
				// 12→4, 4→5, 9→6, 6→7. Any other id is dropped by continue, so a list holding only
				// unknown ids ends in the "no valid modes" failure below rather than the "no
				// modes" one.
				TradeModeVO tvo = new TradeModeVO();
				if ("10".equals(tradeModeVO.getTradeModeId())) {
					tvo.setModePxh(0);
				} else if ("1".equals(tradeModeVO.getTradeModeId()) || "8".equals(tradeModeVO.getTradeModeId())) {
					tvo.setModePxh(1);
				} else if ("11".equals(tradeModeVO.getTradeModeId())) {
					tvo.setModePxh(2);
				} else if ("3".equals(tradeModeVO.getTradeModeId())) {
					tvo.setModePxh(3);
				} else if ("12".equals(tradeModeVO.getTradeModeId())) {
					tvo.setModePxh(4);
				} else if ("4".equals(tradeModeVO.getTradeModeId())) {
					tvo.setModePxh(5);
				} else if ("9".equals(tradeModeVO.getTradeModeId())) {
					tvo.setModePxh(6);
				} else if ("6".equals(tradeModeVO.getTradeModeId())) {
					tvo.setModePxh(7);
				} else {
					continue;
				}

				tvo.setTradeModeId(tradeModeVO.getTradeModeId());
				tvo.setTradeModeNm(tradeModeVO.getName());
				tvo.setModeId(tradeModeVO.getModuleId());
				tradeModes.add(tvo);
			}
			if (tradeModes.size() == 0) {
				loginFail(null, null, "市场没有交易有效模式");
			} else {
				// Uses TradeModeVO's own ordering. From here on, list positions follow this order:
				// selectTradeModeDoLogin takes the first eligible entry, and tradeLoginPost sends
				// a heartbeat to position 1.
				Collections.sort(tradeModes);
				getTradeModeUrl();
			}
		} else {
			// 市场没有交易模式
			loginFail(null, null, "市场没有交易模式");
		}
	}

	/**
	 * 获取交易模式服务器地址列表
	 */
	private void getTradeModeUrl() {
		// For each mode in the list, collects every cached URL entry whose trade mode id equals
		// the mode's id and converts it to ServerInfo. TradeServerUtil.dealMultiTypeUrl then
		// applies them to the mode and mTradeExtVO. A mode with no matching entry is still passed,
		// with an empty list.
		List<NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO> sList = MemoryData.getInstance().getNoPhoneTradeModeUrlVOs();
		if (sList != null && sList.size() != 0) {
			List<TradeModeVO> tradeModeList = mTradeExtVO.getModeList();
			for (TradeModeVO lvo : tradeModeList) {
				String id = lvo.getTradeModeId();
				List<QueryTradeServerRepVO.ServerInfo> pList = new ArrayList<QueryTradeServerRepVO.ServerInfo>();
				for (NoPhoneTradeManagerVO.NoPhoneTradeModeUrlVO queryTradeServerRepVO : sList) {
					if (queryTradeServerRepVO.getTradeModeId().equals(id)) {
						QueryTradeServerRepVO.ServerInfo serverInfo = new QueryTradeServerRepVO.ServerInfo();
						serverInfo.setTRADENAME(queryTradeServerRepVO.getTradeName());
						serverInfo.setTRADEURL(queryTradeServerRepVO.getTradeUrl());
						serverInfo.setTRADETYPE(queryTradeServerRepVO.getTradeType());
						pList.add(serverInfo);
					}
				}
                TradeServerUtil.dealMultiTypeUrl(pList, lvo, mTradeExtVO, mTradeExtVO.getTradeVO().isSupportM6());
			}
			// Reached even if some modes got no URLs; only an empty cached URL list as a whole
			// fails here.
			selectTradeModeDoLogin();
		} else {
			// 市场没有交易模式服务器地址
			loginFail(null, null, "市场没有交易模式服务器地址");
		}
	}
	
	/**
	 * Also re-entered from tradeLoginPost after a mode is marked inactive or without permission.
	 * Each retry therefore moves further down the sorted list until no mode qualifies.
	 */
	private void selectTradeModeDoLogin() {
		// 每次重新选择，避免沿用上一次失败的模式下标
		mTradeModeIndex = -1;
		List<TradeModeVO> tradeModelList = mTradeExtVO.getModeList();
		for(int i = 0; i < tradeModelList.size(); i++) {
			TradeModeVO lvo = tradeModelList.get(i);
			if(lvo.isHasPermission() && lvo.isActivity()) {
				// Reduces to: M6 supported, or mode id is not "6". For example, without M6
				// support, a permitted, active mode "6" at index 0 is skipped and index 1 can be
				// chosen.
				if (mTradeExtVO.getTradeVO().isSupportM6() || (!mTradeExtVO.getTradeVO().isSupportM6() && !lvo.getTradeModeId().equals("6"))) {
					mTradeModeIndex = i;
					break;
				}
			} 
		}
		if (mTradeModeIndex >= 0) {
			getNumber();
		} else {
			// 没有能够登录的系统
			loginFail(null, null, "没有能够登录的系统");
		}
	}

	/**
	 * Parses a JSON array into SecretVO objects and caches them. A null result leaves the cache
	 * unchanged, so getNumber may ask the framework again on the next attempt.
	 */
	private void getSecret(String result) {
		if (result != null) {
			Gson gson = new Gson();
			List<SecretVO> secretList = gson.fromJson(result, new TypeToken<List<SecretVO>>() {
			}.getType());
			MemoryData.getInstance().setSecretList(secretList);
		}
	}
	
	/**
	 * The secret list is fetched from the framework only while the cache is null or empty. answer
	 * is computed only when the response carries a number and a secret exists for the trader's
	 * market. Missing parts keep their earlier values, and the chain continues to
	 * tradeLoginGetEncryption either way.
	 */
	private void getNumber() {
		I_FrameworkInterface iFrameInterface = MemoryData.getInstance().getI_FrameworkInterface();
		List<SecretVO> secretList = MemoryData.getInstance().getSecretList();
		if (secretList == null || secretList.size() == 0) {
			String secretDataStr = iFrameInterface.getSecret();
			getSecret(secretDataStr);
		}

		HTTPCommunicate httpZyh = new HTTPCommunicate(MemoryData.getInstance().getZyhUrl());
		GetNumberRequestVO getNumberRequestVO = new GetNumberRequestVO();
		// The device id from ReadDeviceID goes out with the request.
		getNumberRequestVO.setID(ReadDeviceID.getReadDeviceID(mContext.getApplicationContext()));
		GetNumberResponseVO response = (GetNumberResponseVO) httpZyh.getResponseVO(getNumberRequestVO);
        // A stopped login thread ends the chain silently: no failure callback fires.
        if (threadInterrupted()) {
            return;
        }
		if (response != null && response.getResult() != null && response.getResult().getNumber() != null) {
			int type = response.getResult().getNumberType();
			long n = response.getResult().getNumberN();
			SecretVO secRes = MemoryData.getInstance().getSecretList(mTraderVO.getMarketId());
			if (secRes != null) {
				answer = MDEncrypt.getMDEncrypt(type, n, secRes.getA(), secRes.getB());
			}
		}
		if (response != null && response.getResult() != null && response.getResult().getId() != null) {
			id = response.getResult().getId();
		}
		tradeLoginGetEncryption();
	}

	/**
	 * 获取加密串
	 */
	private void tradeLoginGetEncryption() {
		try {
			// The plain text is market id, trader, password and the current day as yyyy-MM-dd,
			// joined with "+". With market "M", trader "T" and password "P", it is "M+T+P+"
			// followed by the day, then DES-encoded with the default key.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			String strDate = df.format(new Date());
			String strPwd = mTraderVO.getMarketId() + "+" + mTraderVO.getTrade() + "+" + mTraderVO.getTradePwd() + "+" + strDate;
			strPwd = DES.encodeUseDefaultKey(strPwd);
			HTTPCommunicate httpZhyh = new HTTPCommunicate(MemoryData.getInstance().getZyhUrl());
			GetEncryptStrSingleRequestVO getEncryptStrRequestVO = new GetEncryptStrSingleRequestVO();
			getEncryptStrRequestVO.setMarketID(mTraderVO.getMarketId());
			getEncryptStrRequestVO.setPassword(strPwd);
			getEncryptStrRequestVO.setUserID(mTraderVO.getTrade());
			getEncryptStrRequestVO.setAnswer(answer);
			getEncryptStrRequestVO.setId(id);
			GetEncryptStrSingleResponseVO rep = (GetEncryptStrSingleResponseVO) httpZhyh.getResponseVO(getEncryptStrRequestVO);
            if (threadInterrupted()) {
                return;
            }
			// A non-negative retCode counts as success. The negative code is cast to int for the
			// failure callback.
			if (rep.getResult().getRetCode() >= 0) {
				ic = rep.getResult().getJMC();
				// When the returned string starts with "gnnt", those four characters are dropped,
				// the next two are swapped and the rest is Base64-decoded. For example,
				// "gnntbaXYZ" becomes "baXYZ", then "abXYZ", which is then decoded. Otherwise ic
				// is used as received.
				if (ic != null && ic.startsWith("gnnt")) {
					String jmc = ic.substring(4);
					jmc = jmc.substring(1, 2) + jmc.substring(0, 1) + jmc.substring(2);
					BASE64Decoder decoder = new BASE64Decoder();
					// The decoded bytes become a String in the platform default charset.
					ic = new String(decoder.decodeBuffer(jmc));
				}
				tradeLoginPost();
			} else {
                GnntLog.e(tag, "获取加密串协议");
                GnntLog.e(tag, "市场id" + mTraderVO.getMarketId());
                GnntLog.e(tag, "市场nm" + mTraderVO.getMarketNm());
                GnntLog.e(tag, "交易员" + mTraderVO.getTrade());
                GnntLog.e(tag, "获取加密串协议" + rep.getResult().getMessage());
				loginFail("encryptstr", (int) rep.getResult().getRetCode(), rep.getResult().getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
			loginFail(null, null, "登录失败，请检查网络");
		}
	}

	/**
	 * 登录交易模块
	 */
	private void tradeLoginPost() {
		// mTradeModeIndex is at least 0 here, because this method is only reached after
		// selectTradeModeDoLogin picked a mode.
		HTTPCommunicate httpTrade = mTradeExtVO.getModeList().get(mTradeModeIndex).getHttpCommunicateMode();
		UserLoginReqVO reqVO = new UserLoginReqVO();
		reqVO.setUserID(mTraderVO.getTrade());
		reqVO.setPassword(mTraderVO.getTradePwd());
		reqVO.setIC(ic);
		// The stored random key for this market and trader is sent along; a new one from the
		// response is saved further down.
		reqVO.setRandomKey(TradeLoginUtil.getRandomKey(mContext, mTraderVO.getMarketId(), mTraderVO.getTrade()));
		UserLoginRepVO rep = (UserLoginRepVO) httpTrade.getResponseVO(reqVO);
        if (threadInterrupted()) {
            return;
        }
		if (rep.getResult().getRetcode() >= 0) {
			mTraderVO.setZhyUserId(MemoryData.getInstance().getZhyhUserID());
			// The non-negative retcode doubles as the session id. It is stored as a string and
			// parsed back with Long.parseLong by each later request in this method.
			mTradeExtVO.setSessonId(Long.toString(rep.getResult().getRetcode()));
			mTradeExtVO.getModeList().get(mTradeModeIndex).setStartLogin(true);
			// 在线心跳检查,使用该接口字段
			mTradeExtVO.setLoginCheckModuleId(rep.getResult().getModuleID());
			// 用户id
			mTradeExtVO.setLoginProtocolReturnTraderId(rep.getResult().getTraderId());
			mTradeExtVO.setLoginProtocolReturnTraderNm(rep.getResult().getTraderName());
			// 交易员类型
			mTradeExtVO.setTraderType(rep.getResult().getUserType());
			mTradeExtVO.setLoginModeUrl(mTradeExtVO.getModeList().get(mTradeModeIndex).getUrl());
			TradeModeVO messageSysModeVO = new TradeModeVO();
			// The message-system URL is built from the host of the logged-in mode's URL plus a
			// fixed servlet path.
			String ip = IpUtil.getIP(mTradeExtVO.getLoginModeUrl());
			String msgUrl = ip + "/msv-frontend/mobileHttpServlet";
			messageSysModeVO.setHttpCommunicateMode(msgUrl, false);
			mTradeExtVO.setMessageSysModeVO(messageSysModeVO);

			// Init data for modes "10" and "1" supplies the hosts for the report, sale and issue
			// requests below.
			TradeModeInitDataVO tradeModeInitDataVO = TradeUtils.tradeModeInterfaceInitData(mTradeExtVO, "10");
            TradeModeInitDataVO issueInit = TradeUtils.tradeModeInterfaceInitData(mTradeExtVO, "1");

            // 在线心跳
            if (mTradeExtVO.getModeList().size() >= 2) {
                TradeModeVO heartbeatModeVO = mTradeExtVO.getModeList().get(1);
                CheckUserReqVO checkReq = new CheckUserReqVO();
                checkReq.setUserID(mTradeExtVO.getTradeVO().getTrade());
                checkReq.setModuleID(mTradeExtVO.getLoginCheckModuleId());
                checkReq.setSessionID(Long.parseLong(mTradeExtVO.getSessonId()));
                HTTPCommunicate httpCommunicateMode = heartbeatModeVO.getHttpCommunicateMode();
                httpCommunicateMode.getResponseVO(checkReq);
            }

            // A second check goes to the report servlet on the host of mode "10". Its result is
            // also ignored.
            CheckUserReqVO checkReq = new CheckUserReqVO();
            checkReq.setUserID(mTradeExtVO.getTradeVO().getTrade());
            checkReq.setModuleID(mTradeExtVO.getLoginCheckModuleId());
            checkReq.setSessionID(Long.parseLong(mTradeExtVO.getSessonId()));
            HTTPCommunicate httpCommunicateMode = new HTTPCommunicate(IpUtil.getIP(tradeModeInitDataVO.getUrl()) + "/report-frontend/mobileHttpServlet");
            httpCommunicateMode.getResponseVO(checkReq);

			// Commodity id lists come from the sale frontend (trader type "10") and the issue
			// frontend (trader type "4"). They are passed to the quotation interface keyed 10 and
			// 1, and skipped when no such interface exists.
			TradeModeManagerM6 tradeModeManagerM6 = new TradeModeManagerM6();
            I_M6SaleTrade saleTrade = tradeModeManagerM6.saleManager();
            I_M6IssueTrade issueTrade = tradeModeManagerM6.issueManager();

            TraderVO salevo = new TraderVO();
            salevo.setMarketId(mTraderVO.getMarketId());
            salevo.setTraderId(mTraderVO.getTrade());
            salevo.setMarketName(mTraderVO.getMarketNm());
            salevo.setSessionID(Long.parseLong(mTradeExtVO.getSessonId()));
            salevo.setTraderType("10");

            TraderVO issuevo = new TraderVO();
            issuevo.setMarketId(mTraderVO.getMarketId());
            issuevo.setTraderId(mTraderVO.getTrade());
            issuevo.setMarketName(mTraderVO.getMarketNm());
            issuevo.setSessionID(Long.parseLong(mTradeExtVO.getSessonId()));
            issuevo.setTraderType("4");

            List<String> saleList = saleTrade.getCommodityIDList(salevo, IpUtil.getIP(tradeModeInitDataVO.getUrl()) + "/sale-frontend-trade/mobileHttpServlet");
            List<String> issueList = issueTrade.getCommodityIDList(issuevo, IpUtil.getIP(issueInit.getUrl()) + "/issue-frontend-trade/mobileHttpServlet");
            I_QuotationInterface quotationInterface = MemoryData.getInstance().getI_FrameworkInterface().getQuotationInterfaceDao();
            if (quotationInterface != null) {
                SparseArray<List<String>> map = new SparseArray<>();
                map.append(10, saleList);
                map.append(1, issueList);
                quotationInterface.initUserCommodityData(map);
            }

            MemoryData.getInstance().setValidate(true);
			
            // 如果交易服务器返回的的交易员id不为空,更新本地数据
			String traderId = rep.getResult().getTraderId();
			// The trader id is replaced only when the server returns a non-blank id that differs.
			// Because this runs first, the random key below is stored under the server's trader
			// id.
			if (traderId != null && traderId.trim().length() > 0 && !mTraderVO.getTrade().equals(traderId)) {
				mTraderVO.setTrade(traderId);
			}

			// 服务器返回密钥时保存到本地
			if(!TextUtils.isEmpty(rep.getResult().getRandomKey())) {
				TradeLoginUtil.setRandomKey(mContext, mTraderVO.getMarketId(), mTraderVO.getTrade(), rep.getResult().getRandomKey());
			}

			// Styles are fetched for modes "10" and "12". A direct-sell style of -1 leaves the
			// previous value in mTradeExtVO.
			List<TradeModeVO> pList = mTradeExtVO.getModeList();
			if (pList != null && pList.size() > 0) {
				for (TradeModeVO lvo : pList) {
					if (lvo.getTradeModeId().equals("10")) {
						SaleHarmonize saleHarmonize = new SaleHarmonize(mTradeExtVO.getTradeVO().isSupportM6());
						SaleStyleVO saleStyleVO = saleHarmonize.getSaleStyle(lvo.getUrl());
						mTradeExtVO.setSaleStyleVO(saleStyleVO);
					} else if (lvo.getTradeModeId().equals("12")) {
						DirectSellHarmonize directSellHarmonize = new DirectSellHarmonize(mTradeExtVO.getTradeVO().isSupportM6());
						int directSellIntStyle = directSellHarmonize.getPendingOrderStyle(lvo.getUrl());
						if (directSellIntStyle != -1) {
							mTradeExtVO.setDirectSellStyle(directSellIntStyle);
						}
					}
				}
			}

			if (mITradeFlowComplete != null) {
				// Password-change prompts apply only to M6 traders; other traders complete the
				// flow at once.
				if (mTraderVO.isSupportM6()) {
					boolean isChangeTraderPwd = rep.getResult().isChangeTradePwd();
					boolean isChangeFundPwd = rep.getResult().isChangeFundPwd();

					// A fund-password change stays requested only if all three hold: "103" appears
					// in the semicolon-separated JSI list, the trader type is "1", and the mode
					// list contains id "6". For example, JSI "101;103", type "1" and a mode "6"
					// keep it true; JSI "101" clears it.
					if (isChangeFundPwd) {
						String tradeModePermissions = rep.getResult().getJSI();
						boolean isHasPermissFund = false;
						if (!TextUtils.isEmpty(tradeModePermissions)) {
							String[] permissionSplit = tradeModePermissions.split(";");
							if (permissionSplit != null && permissionSplit.length > 0) {
								for (String permission : permissionSplit) {
									if (permission.equals("103")) {
										isHasPermissFund = true;
										break;
									}
								}
							}
						}
						if (!isHasPermissFund) {
							isChangeFundPwd = false;
						}
						if (!mTradeExtVO.getTraderType().equals("1")) {
							isChangeFundPwd = false;
						}
					}

					if (isChangeFundPwd) {
						List<TradeModeVO> modeList = mTradeExtVO.getModeList();
						boolean isHasBank = false;
						for (TradeModeVO modeVO : modeList) {
							if (modeVO.getTradeModeId().equals("6")) {
								isHasBank = true;
								break;
							}
						}
						isChangeFundPwd = isHasBank;
					}

					// If either change is needed, the password activity takes over and the
					// callback is not called here.
					if (isChangeFundPwd || isChangeTraderPwd) {
						openChangePwdActivity(isChangeTraderPwd, isChangeFundPwd);
					} else {
						mITradeFlowComplete.traderFlowComplete(mTradeExtVO);
					}
				} else {
					mITradeFlowComplete.traderFlowComplete(mTradeExtVO);
				}
			}
		} else {
			// For an M6 trader, mode "3" failing with this exact retcode is marked inactive.
			// Selection then restarts, which repeats getNumber and the encryption request for the
			// next mode.
			if (mTradeExtVO.getTradeVO().isSupportM6()) {
                TradeModeVO m6 = mTradeExtVO.getModeList().get(mTradeModeIndex);
                if (m6.getTradeModeId().equals("3") && rep.getResult().getRetcode() == -301300004000L) {
                    m6.setActivity(false);
                    selectTradeModeDoLogin();
					return;
                }
			}

			// The failed mode loses permission in every branch, so it is never chosen again. If
			// tradeModePermission returns false, the chain retries while
			// TradeLoginUtil.isAllModePermission holds and otherwise fails. If it returns true,
			// the server error is logged and reported as a user_login failure.
			boolean isPermission = TradeUtils.tradeModePermission(mTradeExtVO.getModeList().get(mTradeModeIndex).getTradeModeId(), rep.getResult().getRetcode(), mTraderVO.isSupportM6());
			mTradeExtVO.getModeList().get(mTradeModeIndex).setHasPermission(false);
			mTradeExtVO.getModeList().get(mTradeModeIndex).setNoPermissionTip(rep.getResult().getMessage());
			if (!isPermission) {
				if (TradeLoginUtil.isAllModePermission(mTradeExtVO)) {
					selectTradeModeDoLogin();
				} else {
					loginFail(null, null, "没有板块权限");
				}
			} else {
                GnntLog.e(tag, "交易登录协议" + rep.getResult().getMessage());
                GnntLog.e(tag, "交易登录协议url" + mTradeExtVO.getModeList().get(mTradeModeIndex).getUrl());
                GnntLog.e(tag, "交易员" + mTraderVO.getTrade());
                GnntLog.e(tag, "交易登录协议--交易模式" + mTradeExtVO.getModeList().get(mTradeModeIndex).getTradeModeId());
				loginFail("user_login", (int) rep.getResult().getRetcode(), rep.getResult().getMessage());
			}
		}
	}

    /**
     * True only when a thread was supplied and reports itself stopped.
     */
    private boolean threadInterrupted() {
        if (thread != null && thread.isStop()) {
            return true;
        }
        return false;
    }

	/**
	 * Does nothing without a callback. Local failures pass null protocol name and retcode; server
	 * failures pass the protocol name and the code.
	 */
	private void loginFail(String protocolName, Integer retcode, String failMessage) {
		if (mITradeFlowComplete != null) {
			mITradeFlowComplete.traderFlowFail(protocolName, retcode, failMessage, mTraderVO.getTradeUniqueTag());
		}
	}

	/**
	 * 供传入的修改密码Activity初始化使用
	 * */
	private void openChangePwdActivity(final boolean isChangeTraderPwd, final boolean isChangeFundPwd) {
		// The activity must run on the UI thread, so the work is posted there. The static setter
		// hands the callback and mTradeExtVO to the activity before it starts, so the activity can
		// finish the flow. The progress dialog is dismissed first.
		Activity activity = (Activity) mContext;
		activity.runOnUiThread(new ThreadTry() {
			@Override
			public void runTry() {
				mProgressDialog.dismiss();
				Intent intent = new Intent();
				intent.putExtra("change_trader_pwd", isChangeTraderPwd);
				intent.putExtra("change_fund_pwd", isChangeFundPwd);
				NewTraderLoginChangePwdActivity.setITradeFlowComplete(mITradeFlowComplete, mTradeExtVO);
				intent.setClass(mContext, NewTraderLoginChangePwdActivity.class);
				mContext.startActivity(intent);
			}
		});
	}
}
