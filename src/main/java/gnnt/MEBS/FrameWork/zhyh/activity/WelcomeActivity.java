/*
 * Shows the app name while a background thread runs MemoryData.queryMarkets, then handles the
 * outcome on the UI thread. On failure it shows the returned message in a dialog whose button
 * finishes the activity. On success it builds the quotation start parameters, clears the
 * ActivitysManager stop flag, opens MainActivity and finishes. initQuotation reads the lists that
 * queryMarkets filled, so it runs only after a query that returned null.
 */
package gnnt.MEBS.FrameWork.zhyh.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.R;
import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.FrameWork.zhyh.MemoryData;
import gnnt.MEBS.FrameWork.zhyh.dao.I_FrameworkInterfaceDao;
import gnnt.MEBS.FrameWork.zhyh.util.ActivitysManager;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.CustomMarketResponseVO;
import gnnt.MEBS.FrameWork.zhyh.vo.responsevo.MarketResponseVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationStartInfoVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;

/**
 * 欢迎页：从前置机取得市场、交易模块及其服务器地址，初始化行情后进入主界面
 */
public class WelcomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvName = new TextView(this);
        tvName.setText(R.string.zyh_name);
        setContentView(tvName);
        // queryMarkets blocks on network requests, so it runs off the UI thread.
        new Thread() {
            @Override
            public void run() {
                final String message = MemoryData.getInstance().queryMarkets();
                // Showing dialogs and starting activities must happen on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (message != null) {
                            DialogTool.createMessageDialog(WelcomeActivity.this, "提示", message, "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, -1).show();
                        } else {
                            // The stop flag is cleared before MainActivity starts, so it is
                            // already false when that activity opens.
                            initQuotation();
                            ActivitysManager.getInstance().setStop(false);
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * 行情启动参数：第一个市场的每个交易模块为一个行情市场，行情服务器在前置机所在主机
     */
    private void initQuotation() {
        MemoryData memoryData = MemoryData.getInstance();
        ArrayList<QuotationStartInfoVO.FrameMarketInfo> marketList = new ArrayList<>();
        // 交易模块是第一个市场的
        for (CustomMarketResponseVO.MResultInfo module : memoryData.getMResultInfos()) {
            // The modules come only from the first market's query, so whenever this loop body runs
            // the market list has at least one entry.
            MarketResponseVO.MarketInfo market = memoryData.getAllMarketInfo(this).get(0);
            QuotationStartInfoVO.FrameMarketInfo info = new QuotationStartInfoVO.FrameMarketInfo();
            info.marketID = market.getMarketID();
            info.marketName = module.getName();
            info.marketLogo = market.getLogo();
            info.tradeModeIds = module.getTradeModelID();
            info.tradeType = StrConvertTool.strToInt(module.getTradeModelID());
            // Example: market id 3 and module trade-mode id "2" give hqMarketID "3-2" and
            // tradeModeIds "2".
            info.hqMarketID = market.getMarketID() + "-" + module.getTradeModelID();
            marketList.add(info);
        }
        // Scheme, host and port come from the ZYH communicate URL. Uri.getPort gives -1 when that
        // URL has no explicit port, and the value is passed on as is.
        Uri uri = Uri.parse(Constants.ZYHCOMMUNICATE_URL);
        QuotationStartInfoVO startInfoVO = new QuotationStartInfoVO();
        startInfoVO.setScheme(uri.getScheme());
        startInfoVO.setIp(uri.getHost());
        startInfoVO.setHttpPort(uri.getPort());
        startInfoVO.setFileServerUrl(memoryData.getZyhFileServiceURL());
        // These values come from the shared LogonUserInfoVO. If nothing has set them, the user ID
        // and pins code are null and the session ID is 0.
        startInfoVO.setUserID(memoryData.getLogonUserInfo().getUserID());
        startInfoVO.setSessionID(memoryData.getLogonUserInfo().getSessionID());
        startInfoVO.setPinsCode(memoryData.getLogonUserInfo().getPinsCode());
        startInfoVO.setMarketList(marketList);
        // Hands the framework interface singleton and these parameters to the quotation module.
        QuotationManager.getInstance().init(I_FrameworkInterfaceDao.getInstance(), startInfoVO);
    }
}
