/*
 * Lets the user spend integral on a commodity, either to pick it up from a warehouse or, for
 * commodities that allow it, to transfer it to the mall. Data flows in three steps. A query of
 * eligible commodities fills the linked ID and name spinners. Choosing a commodity loads its
 * ratios and queries its warehouses. Choosing a warehouse and then a change type works out the
 * maximum number of units. Typed units are turned into totals and fees live, and submit() checks
 * the form and, once the user confirms, queues an apply request. Every server reply comes back
 * through one listener that branches on the reply type. The spinner listener, the reply listener
 * and submit() all share the selected commodity and warehouse IDs, the per-commodity ratios and
 * the computed unit limit.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityWarehouseQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.EnableIntegralDeliveryQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.IntegralApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityWarehouseQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.DeliveryFundQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.EnableIntegralDeliveryQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.IntegralApplyRepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Relies on BaseFragment for mTag, mContext, setOnReceiveRepVOListener and the initData and
 * refresh hooks it overrides here.
 */
public class PickUpApplyFragment extends BaseFragment {
    public static final String TAG = "PickUpApplyFragment";
    private PullToRefreshScrollView mSvRefresh;
    private Spinner mSpnCommodityID;
    private Spinner mSpnWarehouse;
    private Spinner mSpnCommodityName;
    private Spinner mSpnChangeType;
    private LinearLayout mLLDeliveryDealPrice;
    private TextView mTvEnableIntegral;
    private TextView mTvConsumeIntegral;
    private LinearLayout mLayoutDeliverFee;
    private TextView mTvDeliverFee;
    private LinearLayout mLayoutOtherFee;
    private TextView mTvOtherFee;
    private EditText mEdtDeliveryNumberOfUnits;
    private EditText mEdtDealPrice;
    private EditText mEdtConsignee;
    private EditText mEdtConsigneeAddress;
    private EditText mEdtConsigneePhone;
    private TextView mTvDeliverySum;
    private Button mBtnSubmit;
    private Button mBtnReset;

    /**
     * The commodity ID list and the name list run in parallel: index i in both is the same
     * commodity, and index 0 is a placeholder. This is why selecting a position in one spinner
     * sets the same position in the other.
     */
    private ArrayAdapter<String> mCommodityIDAdapter;
    private ArrayAdapter<String> mCommodityNameAdapter;
    private ArrayList<String> mCommodityIDList = new ArrayList<>();
    private ArrayList<String> mCommodityNameList = new ArrayList<>();
    private ArrayAdapter<String> mWarehouseAdapter;
    private ArrayList<String> mWarehouseList = new ArrayList<>();
    /**
     * Keyed by commodity ID and filled from the eligible-commodity reply. The spinner listener and
     * submit() read it by the selected ID to get ratios, units and the transfer flag.
     */
    public HashMap<String, EnableIntegralDeliveryQueryRepVO.EnableIntegralDeliveryInfo> mDeliveryInfoMap = new HashMap<>();
    /**
     * Keyed by warehouse name because the warehouse spinner shows names only. Two warehouses with
     * the same name would share one entry, and the later one wins.
     */
    private HashMap<String, CommodityWarehouseQueryRepVO.WarehouseInfo> mWarehouseInfoMap = new HashMap<>();
    private Dialog mDialog;
    private View mDialogView;
    /**
     * An empty string means no commodity is chosen. submit() checks this first, and
     * queryWarehouseInfo() sends this value.
     */
    private String mCommodityID = "";
    /**
     * Set only when a change type is picked while a listed warehouse is selected, and cleared
     * whenever the warehouse changes. The user must therefore choose the change type after the
     * warehouse before submit() accepts the form.
     */
    private String mWareHouseID = "";
    /**
     * The commodity's delivery unit. Entered units times this gives the delivery quantity, so 3
     * units with a value of 10 show a quantity of 30. It is reset to 0 when the placeholder
     * commodity is selected.
     */
    private int mConversion = 0;
    /**
     * Maximum units the user may apply for. It is computed when a change type is selected, and
     * submit() rejects larger entries.
     */
    private long mEnableIntegralDeliveryQTY;
    private long mDeliverySum = 0;
    private long mWarehouseQTY = 0;
    /**
     * These three ratios are copied from the selected commodity's delivery info. They feed the
     * live totals in the text watcher and are zeroed for the placeholder.
     */
    private double mIntegralRatio = 0;
    private double mDeliverFeeRatio = 0;
    private double mOtherFeeRatio = 0;
    /**
     * Index 0 is the placeholder, 1 is pick-up and 2 is transfer to mall. Index 2 exists only
     * while a transferable commodity is selected, and submit() sends the position minus one as the
     * change type.
     */
    private List<String> mChangeTypeList = new ArrayList<>();
    private ArrayAdapter<String> mChangeTypeAdapter;


    /**
     * Recomputes the displayed quantity, integral cost and fees from the typed number of units
     * after every edit.
     */
    private TextWatcher etTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Example: with conversion 10, integral ratio 2.5, deliver fee ratio 1.2 and other fee
            // ratio 0.5, entering 3 shows quantity 30, integral 75.00, deliver fee 3.60 and other
            // fee 1.50. The integral cost scales with the converted quantity, while both fees
            // scale with the raw unit count. An empty field resets every display to zero.
            if (!TextUtils.isEmpty(s.toString())) {
                int numberOfUnits = Integer.parseInt(s.toString());
                mTvDeliverySum.setText(mConversion * numberOfUnits + "");
                mTvConsumeIntegral.setText(StrConvertTool.fmtDouble2(mConversion * numberOfUnits
                        * mIntegralRatio));
                mTvDeliverFee.setText(StrConvertTool.fmtDouble2(numberOfUnits * mDeliverFeeRatio));
                mTvOtherFee.setText(StrConvertTool.fmtDouble2(numberOfUnits * mOtherFeeRatio));
            } else {
                mTvDeliverySum.setText("0");
                mTvConsumeIntegral.setText("0.00");
                mTvDeliverFee.setText("0.00");
                mTvOtherFee.setText("0.00");
            }
        }
    };
    /**
     * One listener serves all four spinners and branches on the spinner's view ID. Any branch not
     * for the warehouse or change type spinner is treated as a change of commodity.
     */
    private AdapterView.OnItemSelectedListener spOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int parentId = parent.getId();
            // Selecting position 0 on the change type spinner makes that spinner's own branch run
            // again. That branch hides the price row and skips the limit calculation, so the unit
            // limit and warehouse ID stay cleared until a change type is chosen again.
            if (parentId == R.id.spn_warehouse) {
                // 仓库切换时，清空WareHouseID及提货数量、费用显示，兑换类型重置
                mWareHouseID = "";
                mEdtDeliveryNumberOfUnits.setText("");
                mEdtDeliveryNumberOfUnits.setHint("");
                mEdtDealPrice.setText("");
                mTvDeliverySum.setText("0");
                mTvConsumeIntegral.setText("0.00");
                mTvDeliverFee.setText("0.00");
                mTvOtherFee.setText("0.00");
                mSpnChangeType.setSelection(0);
            } else if (parentId == R.id.spn_change_type) {
                // 0:请选择，1:提货，2:转商城
                mLLDeliveryDealPrice.setVisibility(View.GONE);
                // Transfer (position 2) asks for a settlement price and does not charge delivery
                // or other fees. The placeholder and pick-up both show the fee rows.
                if (position == 2) {
                    mLLDeliveryDealPrice.setVisibility(View.VISIBLE);
                    mLayoutDeliverFee.setVisibility(View.GONE);
                    mLayoutOtherFee.setVisibility(View.GONE);
                } else {
                    mLLDeliveryDealPrice.setVisibility(View.GONE);
                    mLayoutDeliverFee.setVisibility(View.VISIBLE);
                    mLayoutOtherFee.setVisibility(View.VISIBLE);
                }

                // Runs only for a real change type and a warehouse that came from the reply map.
                // The placeholder row and the "no warehouse" row are not map keys, so they skip
                // the calculation.
                if (position > 0 && mSpnWarehouse.getSelectedItem() != null
                        && mWarehouseInfoMap.containsKey(mSpnWarehouse.getSelectedItem().toString())) {
                    CommodityWarehouseQueryRepVO.WarehouseInfo warehouseInfo = mWarehouseInfoMap.get(mSpnWarehouse.getSelectedItem().toString());
                    mWareHouseID = warehouseInfo.getWarehouseID();
                    mWarehouseQTY = warehouseInfo.getEnableQTY();
                    // The delivery info is looked up by the ID spinner's current item. This relies
                    // on the ID and name spinners being kept on the same index.
                    EnableIntegralDeliveryQueryRepVO.EnableIntegralDeliveryInfo deliveryInfo = mDeliveryInfoMap.get(mSpnCommodityID.getSelectedItem().toString());
                    mDeliverySum = deliveryInfo.getDeliveryQuantity();
                    GnntLog.d(mTag, "deliverySum-->" + mDeliverySum + ";warehouseSum-->" + mWarehouseQTY);
                    // The limit in units is the smaller of the commodity's delivery quantity and
                    // the warehouse's available quantity, divided by the conversion. Integer
                    // division drops any partial unit. Example: quantities 95 and 120 with
                    // conversion 10 give 95 / 10 = 9 units.
                    if (mDeliverySum < mWarehouseQTY)
                        mEnableIntegralDeliveryQTY = mDeliverySum / mConversion;
                    else
                        mEnableIntegralDeliveryQTY = mWarehouseQTY / mConversion;

                    double enableIntegral = deliveryInfo.getEnableIntegral();

                    // Caps the limit by affordable units. Each unit costs integral ratio ×
                    // conversion plus both fee ratios. Example: enable integral 150, ratio 2,
                    // conversion 10, fees 1 and 1 give 150 / 22 ≈ 6.8, which floors to 6 and beats
                    // the 9 above. Transfer charges no fees, so it gives 150 / 20 = 7.5, which
                    // floors to 7.
                    double enableSum = enableIntegral / (mIntegralRatio * mConversion + deliveryInfo.getDeliverFeeRatio() + deliveryInfo.getOtherFeeRatio());
                    if (position == 2)
                        enableSum = enableIntegral / (mIntegralRatio * mConversion);
                    if (mEnableIntegralDeliveryQTY > enableSum)
                        mEnableIntegralDeliveryQTY = (long) Math.floor(enableSum);
                    // The limit is shown only as the hint of the units field. submit() enforces
                    // it.
                    mEdtDeliveryNumberOfUnits.setHint(getString(R.string.sm6_enable_delivery_qty) + mEnableIntegralDeliveryQTY);
                }
            } else {
                // Keeps the ID and name spinners on the same index, since both lists are built in
                // the same order from the same reply.
                if (parentId == R.id.spn_commodity_id)
                    mSpnCommodityName.setSelection(position);
                else if (parentId == R.id.spn_commodity_name)
                    mSpnCommodityID.setSelection(position);
                // 商品切换时，清空商品ID、仓库列表及提货数量、费用显示
                mCommodityID = "";
                // Clears the previous commodity's warehouses and any typed amounts before the new
                // warehouse query is sent. The warehouse spinner stays disabled until a commodity
                // is picked.
                mSpnWarehouse.setSelection(0);
                mSpnWarehouse.setEnabled(false);
                mWarehouseAdapter.clear();
                mEdtDeliveryNumberOfUnits.setText("");
                mEdtDeliveryNumberOfUnits.setHint("");
                mEdtDeliveryNumberOfUnits.setError(null, null);
                mEdtDealPrice.setText("");
                mEdtDealPrice.setHint("");
                mEdtDealPrice.setError(null, null);
                mTvDeliverySum.setText("0");
                mTvConsumeIntegral.setText("0.00");
                mTvDeliverFee.setText("0.00");
                mTvOtherFee.setText("0.00");
                mLLDeliveryDealPrice.setVisibility(View.GONE);
                // Position 0 is the placeholder or the single "no holding" entry. Only a real
                // commodity loads ratios and queries warehouses.
                if (position != 0) {
                    mSpnWarehouse.setEnabled(true);
                    mCommodityID = mSpnCommodityID.getSelectedItem().toString();
                    mTvEnableIntegral.setText(mDeliveryInfoMap.get(mCommodityID).getEnableIntegral() + "");
                    //非转商城类商品，转商城不显示
                    if (!mDeliveryInfoMap.get(mCommodityID).getIsTranst()) {
                        if (mChangeTypeList.size() == 3)
                            mChangeTypeList.remove(2);
                    } else {//转商城类商品，添加“转商城”选项
                        if (mChangeTypeList.size() == 2)
                            mChangeTypeList.add("转商城");
                    }

                    mIntegralRatio = mDeliveryInfoMap.get(mCommodityID).getIntegralRatio();
                    mDeliverFeeRatio = mDeliveryInfoMap.get(mCommodityID).getDeliverFeeRatio();
                    mOtherFeeRatio = mDeliveryInfoMap.get(mCommodityID).getOtherFeeRatio();
                    mConversion = mDeliveryInfoMap.get(mCommodityID).getDeliverUnit();
                    // The maximum settlement price is the transfer ratio times the integral ratio.
                    // For example, 0.8 × 2.5 shows a hint of 2.00. submit() checks the typed price
                    // against the same formula.
                    double dealPrice = mDeliveryInfoMap.get(mCommodityID).getTranstRatio() * mDeliveryInfoMap.get(mCommodityID).getIntegralRatio();

                    mEdtDealPrice.setHint(String.format("最大结算价格 %s", StrConvertTool.fmtDouble2(dealPrice)));
                    // Must come after mCommodityID is set, because the request carries that ID.
                    // The reply arrives as a CommodityWarehouseQueryRepVO and refills the
                    // warehouse spinner.
                    queryWarehouseInfo();
                } else {
                    // With no commodity selected, the zeroed ratios and conversion make the text
                    // watcher show all-zero totals.
                    mIntegralRatio = 0;
                    mDeliverFeeRatio = 0;
                    mOtherFeeRatio = 0;
                    mConversion = 0;
                    mTvEnableIntegral.setText("0");
                }
            }
            // Runs for every spinner, so any change of selection drops a stale error on the units
            // field.
            mEdtDeliveryNumberOfUnits.setError(null, null);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Handles both buttons, branching on the clicked view's ID.
     */
    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_reset) {
                // If no commodity is selected, setSelection(0) below does not change the
                // selection. The spinner listener's clearing would then not run, so the amount
                // fields are cleared here instead. Otherwise, resetting the commodity clears them
                // through the listener.
                if (mSpnCommodityID.getSelectedItemPosition() == 0) {
                    mEdtDeliveryNumberOfUnits.setText("");
                    mEdtDeliveryNumberOfUnits.setHint("");
                    mEdtDealPrice.setText("");
                    mEdtDealPrice.setHint("");
                }
                mEdtConsignee.setText("");
                mEdtConsigneeAddress.setText("");
                mEdtConsigneePhone.setText("");
                mSpnCommodityID.setSelection(0);
                mLLDeliveryDealPrice.setVisibility(View.GONE);
            } else if (viewId == R.id.btn_submit) {
                submit();
            }
        }
    };
    /**
     * Single entry point for every reply queued by this fragment. It branches on the reply's
     * class, and a null reply or missing result is ignored.
     */
    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO resultVO) {
            if (resultVO == null)
                return;
            if (resultVO instanceof IntegralApplyRepVO) {
                IntegralApplyRepVO vo = (IntegralApplyRepVO) resultVO;
                if (vo.getResult() == null)
                    return;
                String msg = "";
                // A non-negative return code means success. Both outcomes show a dialog, and only
                // success clears the form.
                if (vo.getResult().getRetcode() >= 0) {
                    msg = "申请成功！";
                } else
                    msg = vo.getResult().getRetMessage();
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), msg, getString(R.string.sm6_ok), "", null, null, -1).show();

                if (vo.getResult().getRetcode() >= 0) {
                    mEdtConsignee.setText("");
                    mEdtConsigneeAddress.setText("");
                    mEdtConsigneePhone.setText("");
                    mSpnCommodityID.setSelection(0);
                    // Marks integral data as changed in MemoryData. refresh() below treats
                    // INTEGRAL_DATA_CHANGE like REFRESH, resetting the commodity and querying
                    // again.
                    MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.INTEGRAL_DATA_CHANGE);
                }
            } else if (resultVO instanceof EnableIntegralDeliveryQueryRepVO) {
                // The lists are rebuilt from scratch on each reply, and the pull-to-refresh
                // indicator is stopped. If the result is null, the lists stay empty and both
                // spinners end up with no items.
                mCommodityIDList.clear();
                mCommodityNameList.clear();
                mSvRefresh.onRefreshComplete();
                EnableIntegralDeliveryQueryRepVO vo = (EnableIntegralDeliveryQueryRepVO) resultVO;
                if (vo.getResult() != null) {
                    if (vo.getResult().getRetcode() >= 0) {
                        EnableIntegralDeliveryQueryRepVO.EnableIntegralDeliveryQueryResultList enableIntegralDeliveryQueryResultList = vo
                                .getResultList();
                        if (enableIntegralDeliveryQueryResultList != null
                                && enableIntegralDeliveryQueryResultList.getEnableIntegralDeliveryInfoList() != null
                                && enableIntegralDeliveryQueryResultList.getEnableIntegralDeliveryInfoList()
                                .size() > 0) {
                            List<EnableIntegralDeliveryQueryRepVO.EnableIntegralDeliveryInfo> integralDeliveryInfos = enableIntegralDeliveryQueryResultList.getEnableIntegralDeliveryInfoList();
                            // Puts a placeholder at index 0, so delivery info i sits at spinner
                            // position i + 1, and enables both spinners.
                            mCommodityIDList.add(getString(R.string.sm6_please_select));
                            mCommodityNameList.add(getString(R.string.sm6_please_select));
                            mSpnCommodityID.setEnabled(true);
                            mSpnCommodityName.setEnabled(true);

                            for (int i = 0; i < integralDeliveryInfos.size(); i++) {
                                EnableIntegralDeliveryQueryRepVO.EnableIntegralDeliveryInfo enableIntegralDeliveryInfo = integralDeliveryInfos.get(i);
                                mCommodityIDList.add(enableIntegralDeliveryInfo.getCommodityID());
                                mCommodityNameList.add(enableIntegralDeliveryInfo.getCommodityName());
                                // Map entries are added or overwritten but never removed. A
                                // commodity that drops out of a later reply keeps its old entry.
                                mDeliveryInfoMap.put(enableIntegralDeliveryInfo.getCommodityID(),
                                        enableIntegralDeliveryInfo);
                            }
                        } else {
                            // With nothing returned, both spinners show a single "no holding"
                            // entry and are disabled. Position 0 is then the only choice, so no
                            // commodity can be selected.
                            mCommodityIDList.add(getActivity().getString(R.string.sm6_no_holding));
                            mCommodityNameList.add(getActivity().getString(R.string.sm6_no_holding));
                            mSpnCommodityID.setEnabled(false);
                            mSpnCommodityName.setEnabled(false);
                        }
                    } else {
                        // Shows the server's error message. The lists stay cleared and both
                        // adapters are still notified below.
                        if (vo.getResult() != null) {
                            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), vo.getResult().getRetMessage(), getString(R.string.sm6_ok), "", null, null, -1).show();
                        }
                    }
                }
                // The adapters wrap these lists directly, so the notify calls are what make the
                // spinners show the rebuilt lists.
                mCommodityIDAdapter.notifyDataSetChanged();
                mCommodityNameAdapter.notifyDataSetChanged();

            } else if (resultVO instanceof CommodityWarehouseQueryRepVO) {
                // Only the displayed list is rebuilt. The name-to-info map keeps earlier
                // warehouses, which are overwritten when the same name comes back.
                mWarehouseList.clear();
                CommodityWarehouseQueryRepVO vo = (CommodityWarehouseQueryRepVO) resultVO;
                if (vo.getResult() != null) {
                    if (vo.getResult().getRetcode() >= 0) {
                        CommodityWarehouseQueryRepVO.WarehouseQueryResultList resultList = vo.getResultList();
                        // 判断返回列表是否为null,大小是否大于0
                        if (resultList != null
                                && resultList.getWarehouseInfoList() != null
                                && resultList.getWarehouseInfoList().size() > 0) {
                            List<CommodityWarehouseQueryRepVO.WarehouseInfo> warehouseInfoList = resultList.getWarehouseInfoList();

                            mSpnWarehouse.setEnabled(true);

                            // The placeholder at index 0 is not a map key. This keeps the change
                            // type branch from computing a limit while no warehouse is chosen.
                            mWarehouseList.add(getString(R.string.sm6_please_select));
                            for (int i = 0; i < warehouseInfoList.size(); i++) {
                                mWarehouseList.add(warehouseInfoList.get(i).getWarehouseName());
                                mWarehouseInfoMap.put(warehouseInfoList.get(i).getWarehouseName(),
                                        warehouseInfoList.get(i));
                            }
                        } else {
                            // A commodity with no warehouse gets one disabled "no warehouse"
                            // entry, so mWareHouseID can never be set for it.
                            mWarehouseList.add(getActivity().getString(R.string.sm6_no_wareHouse));
                            mSpnWarehouse.setEnabled(false);
                        }
                    } else {
                        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), vo.getResult().getRetMessage(), getString(R.string.sm6_ok), "", null, null, -1).show();
                    }
                }
                mWarehouseAdapter.notifyDataSetChanged();
            } else if (resultVO instanceof DeliveryFundQueryRepVO) {
                // On success this opens the fee confirmation dialog with the frozen fee amounts. A
                // failure shows the server message.
                DeliveryFundQueryRepVO vo = (DeliveryFundQueryRepVO) resultVO;
                if (vo.getResult() == null)
                    return;
                if (vo.getResult().getRetcode() >= 0) {
                    applyConfirm(vo.getResult());
                } else {
                    DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), vo.getResult().getRetMessage(), getString(R.string.sm6_ok), "", null, null, -1).show();
                }
            }
        }
    };

    /**
     * Binds every view, attaches the shared listeners, and creates the adapters over the field
     * lists. The response listener is registered last, after every view it touches exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sm6_fragment_pick_up_apply,
                container, false);
        mSvRefresh = (PullToRefreshScrollView) view.findViewById(R.id.sv_refresh);

        mSpnCommodityID = (Spinner) view.findViewById(R.id.spn_commodity_id);
        mSpnWarehouse = (Spinner) view.findViewById(R.id.spn_warehouse);
        mSpnCommodityName = (Spinner) view.findViewById(R.id.spn_commodity_name);
        mSpnChangeType = (Spinner) view.findViewById(R.id.spn_change_type);
        mTvEnableIntegral = (TextView) view
                .findViewById(R.id.tv_enable_integral);
        mTvConsumeIntegral = (TextView) view
                .findViewById(R.id.tv_consume_integral);

        mLayoutDeliverFee = (LinearLayout) view.findViewById(R.id.layout_deliver_fee);
        mTvDeliverFee = (TextView) view.findViewById(R.id.tv_deliver_fee);
        mLayoutOtherFee = (LinearLayout) view.findViewById(R.id.layout_other_fee);
        mTvOtherFee = (TextView) view.findViewById(R.id.tv_other_fee);
        mEdtDeliveryNumberOfUnits = (EditText) view
                .findViewById(R.id.et_delivery_number_of_units);
        mEdtDealPrice = (EditText) view
                .findViewById(R.id.et_delivery_deal_price);
        mEdtConsignee = (EditText) view.findViewById(R.id.et_consignee);
        mEdtConsigneeAddress = (EditText) view
                .findViewById(R.id.et_consignee_address);
        mEdtConsigneePhone = (EditText) view.findViewById(R.id.et_consignee_phone);
        mTvDeliverySum = (TextView) view.findViewById(R.id.tv_delivery_sum);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        mBtnReset = (Button) view.findViewById(R.id.btn_reset);
        mLLDeliveryDealPrice = (LinearLayout) view.findViewById(R.id.ll_delivery_deal_price);
        mSpnCommodityID.setOnItemSelectedListener(spOnItemSelectedListener);
        mSpnCommodityName.setOnItemSelectedListener(spOnItemSelectedListener);
        mSpnWarehouse.setOnItemSelectedListener(spOnItemSelectedListener);
        mSpnChangeType.setOnItemSelectedListener(spOnItemSelectedListener);
        mBtnSubmit.setOnClickListener(btnOnClickListener);
        mBtnReset.setOnClickListener(btnOnClickListener);

        mEdtDeliveryNumberOfUnits.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The text watcher is attached from the focus listener, so totals start updating
                // only after the units field has changed focus once.
                mEdtDeliveryNumberOfUnits.addTextChangedListener(etTextWatcher);
            }
        });

        // A pull does nothing but end the refresh animation until MemoryData reports
        // initialization finished. After that it queries commodities with dialog type 2.
        mSvRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                if (!MemoryData.getInstance().initIsFinish()) {
                    mSvRefresh.onRefreshComplete();
                    return;
                }
                updateData(2);
            }
        });

        // Each adapter is backed by its field list. Later code edits the list and calls
        // notifyDataSetChanged instead of replacing the adapter.
        mCommodityIDAdapter = new ArrayAdapter<String>(getActivity(), R.layout.sm6_item_actv,
                mCommodityIDList);
        mCommodityIDAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnCommodityID.setAdapter(mCommodityIDAdapter);

        mCommodityNameAdapter = new ArrayAdapter<String>(getActivity(), R.layout.sm6_item_actv,
                mCommodityNameList);
        mCommodityNameAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnCommodityName.setAdapter(mCommodityNameAdapter);

        mWarehouseAdapter = new ArrayAdapter<String>(getActivity(), R.layout.sm6_item_actv,
                mWarehouseList);
        mWarehouseAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnWarehouse.setAdapter(mWarehouseAdapter);


        // Only the placeholder and pick-up exist at first. "转商城" is added per commodity in the
        // spinner listener. The list outlives the view, so a new view starts it afresh.
        mChangeTypeList.clear();
        mChangeTypeList.add("请选择");
        mChangeTypeList.add("提货");
        mChangeTypeAdapter = new ArrayAdapter<>(getContext(),
                R.layout.sm6_item_actv, mChangeTypeList);
        mChangeTypeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnChangeType.setAdapter(mChangeTypeAdapter);


        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
    }

    /**
     * Loads the eligible commodities with dialog type 0 when the base class initializes data.
     */
    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    /**
     * Queues an eligible-commodity query for the current user and session through MemoryData. The
     * type is passed to the task's dialog setting, and the reply reaches onReceiveRepVOListener as
     * an EnableIntegralDeliveryQueryRepVO.
     */
    private void updateData(int type) {
        EnableIntegralDeliveryQueryReqVO vo = new EnableIntegralDeliveryQueryReqVO();
        vo.setUserID(MemoryData.getInstance().getUserID());
        vo.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, vo, false);
        task.setDialogType(type);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * Queues a warehouse query for the commodity in mCommodityID. The reply is handled in the
     * CommodityWarehouseQueryRepVO branch of the response listener.
     */
    protected void queryWarehouseInfo() {

        CommodityWarehouseQueryReqVO vo = new CommodityWarehouseQueryReqVO();
        vo.setUserID(MemoryData.getInstance().getUserID());
        vo.setSessionID(MemoryData.getInstance().getSessionID());
        vo.setCommodityID(mCommodityID);
        CommunicateTask task = new CommunicateTask(this, vo, false);
        MemoryData.getInstance().addTask(task);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: commodity, warehouse, change
     * type, units (empty, zero, over the limit), then the settlement price for transfers, then the
     * consignee fields. Only when all pass does the confirm dialog appear. Example: with a limit
     * of 6, entering 7 puts an error on the units field and focuses it.
     */
    protected void submit() {
        if (TextUtils.isEmpty(mCommodityID)) {
            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), getActivity().getString(R.string.sm6_no_select_commodity), getString(R.string.sm6_ok), "", null, null, -1).show();
        } else if (TextUtils.isEmpty(mWareHouseID)) {
            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), getActivity().getString(R.string.sm6_no_select_wareHouse), getString(R.string.sm6_ok), "", null, null, -1).show();
        } else if (mSpnChangeType.getSelectedItemPosition() == 0) {
            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), "您还没选择兑换类型，请选择兑换类型", getString(R.string.sm6_ok), "", null, null, -1).show();
        } else if (TextUtils.isEmpty(mEdtDeliveryNumberOfUnits.getText().toString())) {
            mEdtDeliveryNumberOfUnits.setError(getActivity().getString(R.string.sm6_is_not_empty));
            mEdtDeliveryNumberOfUnits.requestFocus();
        } else if (Integer.parseInt(mEdtDeliveryNumberOfUnits.getText().toString()) == 0) {
            mEdtDeliveryNumberOfUnits
                    .setError(getActivity()
                            .getString(R.string.sm6_delivery_number_of_units_zero));
            mEdtDeliveryNumberOfUnits.requestFocus();
        } else if (Integer.parseInt(mEdtDeliveryNumberOfUnits.getText()
                .toString()) > mEnableIntegralDeliveryQTY) {
            mEdtDeliveryNumberOfUnits
                    .setError(getString(R.string.sm6_delivery_number_of_units_error));
            mEdtDeliveryNumberOfUnits.requestFocus();
        } else {
            // The price checks apply only to a transferable commodity while the price row is
            // visible, which happens only when transfer is the selected change type.
            if (mDeliveryInfoMap.get(mCommodityID).getIsTranst() && mLLDeliveryDealPrice.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(mEdtDealPrice.getText().toString())) {
                    mEdtDealPrice.setError(getActivity().getString(R.string.sm6_is_not_empty));
                    mEdtDealPrice.requestFocus();
                    return;
                }
                if (StrConvertTool.strToDouble(mEdtDealPrice.getText().toString()) < 0) {
                    mEdtDealPrice.setError("结算价格必须大于等于0");
                    mEdtDealPrice.requestFocus();
                    return;
                }
                // Uses the same formula as the hint set when the commodity was chosen, so the
                // shown maximum and the enforced one match.
                double maxDealPrice = mDeliveryInfoMap.get(mCommodityID).getTranstRatio() * mDeliveryInfoMap.get(mCommodityID).getIntegralRatio();
                if (StrConvertTool.strToDouble(mEdtDealPrice.getText().toString()) > maxDealPrice) {
                    mEdtDealPrice.setError("结算价格必须小于等于" + maxDealPrice);
                    mEdtDealPrice.requestFocus();
                    return;
                }

            }
            // The checks use trimmed text, so whitespace-only input is rejected, but the untrimmed
            // text is what gets sent.
            if (TextUtils.isEmpty(mEdtConsignee.getText().toString().trim())) {
                mEdtConsignee.setError(getActivity().getString(R.string.sm6_is_not_empty));
                mEdtConsignee.requestFocus();
            } else if (TextUtils.isEmpty(mEdtConsigneeAddress.getText().toString().trim())) {
                mEdtConsigneeAddress.setError(getActivity().getString(R.string.sm6_is_not_empty));
                mEdtConsigneeAddress.requestFocus();
            } else if (TextUtils.isEmpty(mEdtConsigneePhone.getText().toString().trim())) {
                mEdtConsigneePhone.setError(getActivity().getString(R.string.sm6_is_not_empty));
                mEdtConsigneePhone.requestFocus();
            } else {
                DialogTool.createConfirmDialog(getActivity(),
                        getActivity().getString(R.string.sm6_confirm_dialog_title),
                        "确定申请？",
                        getActivity().getString(R.string.sm6_ok),
                        getActivity().getString(R.string.sm6_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Built when the user confirms, so it reads the form as it is at
                                // that moment.
                                IntegralApplyReqVO vo = new IntegralApplyReqVO();
                                vo.setUserID(MemoryData.getInstance().getUserID());
                                vo.setSessionID(MemoryData.getInstance().getSessionID());
                                vo.setCommodityID(mCommodityID);
                                vo.setWarehouseID(mWareHouseID);
                                vo.setDeliveryQuantity(mEdtDeliveryNumberOfUnits
                                        .getText().toString());
                                vo.setConsignee(mEdtConsignee.getText()
                                        .toString());
                                vo.setConsigneeAddress(mEdtConsigneeAddress
                                        .getText().toString());
                                vo.setConsigneePhone(mEdtConsigneePhone
                                        .getText().toString());
                                // Maps the spinner position to the sent code: pick-up at position
                                // 1 sends "0", and transfer at position 2 sends "1".
                                vo.setChangeType(String.valueOf(mSpnChangeType.getSelectedItemPosition() - 1));
                                // Uses the same condition as the validation, so a price is sent
                                // only for transfer requests that were price-checked.
                                if (mDeliveryInfoMap.get(mCommodityID).getIsTranst() && mLLDeliveryDealPrice.getVisibility() == View.VISIBLE) {
                                    vo.setTranstPrice(mEdtDealPrice.getText().toString());
                                }
                                // The reply comes back as an IntegralApplyRepVO, which shows the
                                // result and, on success, resets the form.
                                CommunicateTask task = new CommunicateTask(PickUpApplyFragment.this, vo);
                                MemoryData.getInstance().addTask(task);
                            }
                        }, null, -1).show();
            }
        }
    }

    /**
     * Shows a non-cancelable fee summary. The dialog and its view are built once and reused. Text
     * and click listeners are set again on every call, so they always reflect the current
     * commodity, warehouse and quantity.
     */
    private void applyConfirm(DeliveryFundQueryRepVO.DeliveryFundApplyResult result) {

        if (mDialog == null) {
            mDialogView = LayoutInflater.from(mContext).inflate(R.layout.sm6_dialog_delivery_apply, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setView(mDialogView)
                    .setCancelable(false);
            mDialog = builder.create();
        }

        TextView tvCommodityID = (TextView) mDialogView.findViewById(R.id.tv_commodity_id);
        TextView tvWarehouseID = (TextView) mDialogView.findViewById(R.id.tv_warehouse_id);
        TextView tvDeliveryQTY = (TextView) mDialogView.findViewById(R.id.tv_delivery_qty);
        TextView tvDeliveryFee = (TextView) mDialogView.findViewById(R.id.tv_delivery_fee);
        TextView tvInsuranceFee = (TextView) mDialogView.findViewById(R.id.tv_insurance_fee);
        TextView tvStorageFee = (TextView) mDialogView.findViewById(R.id.tv_storage_fee);
        TextView tvTrustFee = (TextView) mDialogView.findViewById(R.id.tv_trust_fee);
        TextView tvConfirm = (TextView) mDialogView.findViewById(R.id.btn_confirm);
        TextView tvCancel = (TextView) mDialogView.findViewById(R.id.btn_cancel);

        tvCommodityID.setText(mCommodityID);
        tvWarehouseID.setText(mWareHouseID);
        // Copies the computed quantity shown on the form rather than the raw units typed.
        tvDeliveryQTY.setText(mTvDeliverySum.getText().toString());
        tvDeliveryFee.setText(StrConvertTool.fmtDouble2(result.getFrozenDeliveryFee()));
        tvInsuranceFee.setText(StrConvertTool.fmtDouble2(result.getFrozenInsuranceFee()));
        tvStorageFee.setText(StrConvertTool.fmtDouble2(result.getFrozenStorageFee()));
        tvTrustFee.setText(StrConvertTool.fmtDouble2(result.getFrozenTrustFee()));

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This request carries only commodity, warehouse and units, with no change type,
                // consignee or price. The reply goes through the IntegralApplyRepVO branch like a
                // normal apply.
                IntegralApplyReqVO reqVO = new IntegralApplyReqVO();
                reqVO.setUserID(MemoryData.getInstance().getUserID());
                reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                reqVO.setCommodityID(mCommodityID);
                reqVO.setWarehouseID(mWareHouseID);
                reqVO.setDeliveryQuantity(mEdtDeliveryNumberOfUnits.getText().toString());
                CommunicateTask task = new CommunicateTask(PickUpApplyFragment.this, reqVO);
                MemoryData.getInstance().addTask(task);
                mDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * A general refresh or an integral change resets the commodity selection, which clears the
     * form through the spinner listener, and reloads the eligible commodities.
     */
    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        if (refreshDataType == ERefreshDataType.REFRESH
                || refreshDataType == ERefreshDataType.INTEGRAL_DATA_CHANGE) {
            mSpnCommodityID.setSelection(0);
            updateData(0);
        }
    }
}
