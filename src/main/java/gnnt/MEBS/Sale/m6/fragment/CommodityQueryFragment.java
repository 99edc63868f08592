/*
 * Lists the module's commodities with their name, ID, status and delivery unit. getQueryReqVO
 * builds the query with the current user and session. onReceiveRepVO passes the returned list to
 * showList, or passes null when the result is missing, isOK rejects it or there is no list.
 * convert fills each row and maps the numeric status through COMMODITY_STATUS.
 */
package gnnt.MEBS.Sale.m6.fragment;

import static gnnt.MEBS.Sale.m6.adapter.CommonAdapter.getFormatResult;

import android.util.SparseArray;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityQueryRepVO;

/**
 * 商品信息：本模块的商品及其参数（状态、交收单位）
 */
public class CommodityQueryFragment extends QueryListFragment<CommodityQueryRepVO.M_CommodityInfo> {
    public static final String TAG = "CommodityQueryFragment";
    /** 商品状态 */
    public static final SparseArray<String> COMMODITY_STATUS = new SparseArray<>();

    static {
        COMMODITY_STATUS.put(0, "正常");
        COMMODITY_STATUS.put(1, "即将退市");
        COMMODITY_STATUS.put(2, "暂停");
    }

    public CommodityQueryFragment() {
        super(R.layout.sm6_item_commodity, "商品信息");
        mChangeType = null;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        CommodityQueryReqVO reqVO = new CommodityQueryReqVO();
        reqVO.setUserID(userID());
        reqVO.setSessionID(sessionID());
        reqVO.setCommodityID("");
        reqVO.setUpdateTime(0);
        return reqVO;
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        // Replies of any other type are ignored by this screen.
        if (repVO instanceof CommodityQueryRepVO) {
            CommodityQueryRepVO queryRepVO = (CommodityQueryRepVO) repVO;
            showList(queryRepVO.getResult() != null && isOK(queryRepVO.getResult().getRetcode(), queryRepVO.getResult().getRetMessage())
                    && queryRepVO.getResultList() != null ? queryRepVO.getResultList().getCommodityList() : null);
        }
    }

    @Override
    protected void convert(ViewHolder holder, CommodityQueryRepVO.M_CommodityInfo info, int position) {
        // The name may be cut off in its row, so tapping it shows the full name in a toast.
        holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
        holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
        holder.setText(R.id.tv_status, getFormatResult(COMMODITY_STATUS.get(info.getStatus()), Format.NONE));
        // The conversion value is formatted as an integer and shown in the unit column.
        holder.setText(R.id.tv_unit, getFormatResult(info.getConversion(), Format.INTEGER));
    }
}
