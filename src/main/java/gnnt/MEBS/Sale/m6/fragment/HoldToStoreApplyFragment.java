/*
 * Runs a form for applying to move a held commodity position into store stock: the user picks a
 * commodity, then a warehouse, enters a number of units and a settlement price, and submits.
 * initData and refresh call updateData, which queues an enable-transfer query; its reply fills the
 * parallel code and name spinners and mTransInfoMap. Choosing a commodity starts a background
 * commodity query that sets mConversion and then calls queryWarehouseInfo; that reply fills the
 * warehouse spinner and mWarehouseInfoMap. Choosing a warehouse derives the unit limit that submit
 * checks before sending the application. The queued replies all arrive in onReceiveRepVOListener
 * on shared fields, so each step depends on the one before it having set those fields.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_TradeManagementInterface;
import gnnt.MEBS.Sale.m6.Config;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.util.CommodityInfoUtil;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityWarehouseQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.EnableTransQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.TransApplyReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityWarehouseQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.EnableTransQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.TransApplyRepVO;
import gnnt.MEBS.gnntUtil.log.GnntLog;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 持仓转商城申请
 */
public class HoldToStoreApplyFragment extends BaseFragment {
    /**
     * Used as the back-stack name when the flow description page is pushed, so pressing back
     * returns to this form.
     */
    public static final String TAG = "HoldToStoreApplyFragment";

    private PullToRefreshScrollView mSvRefresh;
    private Spinner mSpnCommodityID;
    private Spinner mSpnWarehouse;
    private Spinner mSpnCommodityName;
    private EditText mEdtTransNumberOfUnits;
    private EditText mEdtClosePrice;
    private TextView mTvTransSum;
    private TextView mTvTransFlow;
    private Button mBtnSubmit;
    private Button mBtnReset;

    /**
     * These three lists are the backing lists of the three spinner adapters, so clearing or
     * filling them and then notifying the adapter is how the spinners change.
     */
    private ArrayList<String> mCommodityIDList = new ArrayList<>();
    private ArrayList<String> mCommodityNameList = new ArrayList<>();
    private ArrayList<String> mWarehouseList = new ArrayList<>();
    /**
     * Keyed by commodity ID; filled from the enable-transfer reply and read for the price hint,
     * the transferable quantity and the price limit in submit.
     */
    public HashMap<String, EnableTransQueryRepVO.EnableTransInfo> mTransInfoMap = new HashMap<>();
    /**
     * Keyed by warehouse name, because the warehouse spinner shows names and the selected text is
     * the lookup key; a later warehouse with the same name replaces the earlier one here.
     */
    private HashMap<String, CommodityWarehouseQueryRepVO.WarehouseInfo> mWarehouseInfoMap = new HashMap<>();

    private ArrayAdapter<String> mCommodityIDAdapter;
    private ArrayAdapter<String> mCommodityNameAdapter;
    private ArrayAdapter<String> mWarehouseAdapter;

    /**
     * An empty ID means no commodity or warehouse is chosen; both are reset to empty on every
     * spinner change, and submit refuses to send while either is empty.
     */
    private String mCommodityID = "";
    private String mWareHouseID = "";
    //转换率
    private int mConversion = 0;
    //所选合约可转让数量
    private long mTransSum = 0;
    //所选仓库可转让数量
    private long mWarehouseQTY = 0;
    //最终可转数量
    private long mEnableTransQTY;

    /**
     * Link for the flow description page, taken from the enable-transfer reply and opened when the
     * flow text is tapped.
     */
    private String mURL;

    //输入框监听
    private TextWatcher etTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the total goods for the typed units as conversion times units, e.g. conversion
            // 50 and "3" typed gives 150; clearing the field shows 0.
            if (!TextUtils.isEmpty(s.toString())) {
                int numberOfUnits = Integer.parseInt(s.toString());
                mTvTransSum.setText(mConversion * numberOfUnits + "");
            } else {
                mTvTransSum.setText("0");
            }
        }
    };

    /**
     * Shared by all three spinners and told apart by view ID: a change on either commodity spinner
     * resets everything below it and starts the commodity query, and a change on the warehouse
     * spinner recomputes the unit limit.
     */
    private AdapterView.OnItemSelectedListener spOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
            int parentId = parent.getId();
            // The code and name lists are built in the same order, so the same position in both
            // refers to the same commodity and mirroring the position keeps them matched.
            if (parentId != R.id.spn_warehouse) {
                if (parentId == R.id.spn_commodity_id) {
                    //合约代码下拉框改变时，合约名称下拉框同时改变
                    mSpnCommodityName.setSelection(position);
                } else if (parentId == R.id.spn_commodity_name) {
                    //合约名称下拉框改变时，合约代码下拉框同时改变
                    mSpnCommodityID.setSelection(position);
                }
                // Cleared first so that, until a real commodity is chosen and accepted, submit
                // reports that no commodity is selected.
                mCommodityID = "";
                //清除下一级
                mSpnWarehouse.setSelection(0);
                mSpnWarehouse.setEnabled(false);
                // Clearing the adapter empties mWarehouseList as well, because that list backs the
                // adapter; the warehouse query refills it later.
                mWarehouseAdapter.clear();

                //并把其他控件全部清空
                mEdtTransNumberOfUnits.setText("");
                mEdtTransNumberOfUnits.setHint("");
                mEdtTransNumberOfUnits.setError(null, null);
                mEdtClosePrice.setText("");
                mEdtClosePrice.setHint("");
                mEdtClosePrice.setError(null);
                mTvTransSum.setText("0");

                //如果选中的不是“请选择”
                if (position != 0) {
                    // Position 0 is the placeholder entry, so only a real commodity re-enables the
                    // warehouse spinner and triggers the lookup.
                    mSpnWarehouse.setEnabled(true);
                    //得到合约代码
                    mCommodityID = mSpnCommodityID.getSelectedItem().toString();
                    // The commodity asked for is kept apart from the field so the reply can be
                    // compared with the selection that is current when it arrives.
                    final String commodityID = mCommodityID;
                    EnableTransQueryRepVO.EnableTransInfo transInfo = mTransInfoMap.get(mCommodityID);
                    // The hint shows the highest settlement price for this commodity; submit
                    // rejects a higher price.
                    mEdtClosePrice.setHint(String.format("最大结算价格: %s", transInfo.getHighClosePrice()));

                    //发送获取用户指定合约信息请求
                    final CommodityQueryReqVO commodityQueryReqVO = new CommodityQueryReqVO();
                    // Session fields from MemoryData identify the logged-in user to the trade
                    // server; the same pair is set on every request in this class.
                    commodityQueryReqVO.setUserID(MemoryData.getInstance().getUserID());
                    commodityQueryReqVO.setSessionID(MemoryData.getInstance().getSessionID());
                    commodityQueryReqVO.setCommodityID(mCommodityID);
                    commodityQueryReqVO.setUpdateTime(0);

                    // The HTTP call blocks, so it runs on its own thread, and its result is handed
                    // back through runOnUiThread because the views and shared fields are only
                    // touched on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Sent directly to the trade URL rather than through the task queue
                            // used by the other requests, so its reply is handled here and not in
                            // onReceiveRepVOListener.
                            HTTPCommunicate httpCommunicate = new HTTPCommunicate(MemoryData.getInstance().getIssueURLVO().getTradeURL());
                            httpCommunicate.setIncludeNullTag(false);
                            final CommodityQueryRepVO commodityQueryRepVO = (CommodityQueryRepVO) httpCommunicate.getResponseVO(commodityQueryReqVO);

                            // getActivity returns null once the fragment is detached, in which
                            // case the reply is dropped.
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The answer can arrive after the user has left the
                                        // screen or chosen another commodity, so it is only used
                                        // while the fragment is still attached and not being
                                        // removed, and the commodity is still the one asked for.
                                        // A failed request (no answer or no result) changes nothing.
                                        if (!isRemoving() && !isDetached() && commodityID.equals(mCommodityID)
                                                && commodityQueryRepVO != null && commodityQueryRepVO.getResult() != null) {
                                            // A non-negative return code means success; negative
                                            // codes are errors, of which only the session-loss
                                            // codes are handled.
                                            long retCode = commodityQueryRepVO.getResult().getRetcode();
                                            if (retCode >= 0) {
                                                int totalRecords = commodityQueryRepVO.getResult().getTotalRecords();
                                                if (totalRecords > 0) {
                                                    for (int i = 0; i < commodityQueryRepVO.getResultList().getCommodityList().size(); i++) {
                                                        CommodityQueryRepVO.M_CommodityInfo commodityInfo = commodityQueryRepVO.getResultList().getCommodityList().get(i);
                                                        // Caches each returned commodity in the shared
                                                        // commodity map and takes its conversion factor,
                                                        // which the unit limit and the running total both
                                                        // depend on.
                                                        MemoryData.getInstance().getCommodityMap().put(mCommodityID, commodityInfo);
                                                        mConversion = commodityInfo.getConversion();

                                                        // The warehouse query must follow the conversion
                                                        // update, because the warehouse choice it enables
                                                        // divides by mConversion.
                                                        queryWarehouseInfo();
                                                    }
                                                }
                                            } else if (retCode == Config.KICKED1 || retCode == Config.KICKED2 || retCode == Config.SESSION_FAIL || Config.LOGIN_TIMEOUTS.contains(retCode)) {
                                                //执行掉线重登或掉线退出的操作
                                                I_FrameworkInterface frameworkInterface = MemoryData.getInstance().getFrameworkInterface();
                                                // Session-loss codes are passed on to the framework,
                                                // which shows the re-login dialog with the server's
                                                // code and message; nothing happens if either
                                                // interface is missing.
                                                if (frameworkInterface != null) {
                                                    I_TradeManagementInterface tradeManagementInterface = frameworkInterface.getTradeManagementInterfaceDao();
                                                    if (tradeManagementInterface != null) {
                                                        tradeManagementInterface.displayReLoginDialog((int) retCode, commodityQueryRepVO.getResult().getRetMessage());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }
            } else {
                // A warehouse change clears the chosen warehouse, the units and the total, so an
                // old limit is never kept for a new warehouse.
                mWareHouseID = "";
                mEdtTransNumberOfUnits.setText("");
                mEdtTransNumberOfUnits.setHint("");
                mTvTransSum.setText("0");
                //如果选中的不是第一个
                if (position != 0) {
                    // The selected warehouse name is the key into mWarehouseInfoMap, which the
                    // warehouse reply filled with the same names.
                    CommodityWarehouseQueryRepVO.WarehouseInfo warehouseInfo = mWarehouseInfoMap.get(mSpnWarehouse.getSelectedItem().toString());
                    mWareHouseID = warehouseInfo.getWarehouseID();
                    mWarehouseQTY = warehouseInfo.getEnableQTY();

                    // The commodity's transferable quantity comes from the enable-transfer data
                    // stored for the currently selected commodity code.
                    mTransSum = mTransInfoMap.get(mSpnCommodityID.getSelectedItem().toString()).getTransQuantity();
                    GnntLog.d(mTag, "TransSum-->" + mTransSum + ";warehouseSum-->" + mWarehouseQTY);

                    // The limit is the smaller of the commodity's and the warehouse's quantity,
                    // divided down to whole units, e.g. 1000 and 600 with conversion 50 give 600 /
                    // 50 = 12 units.
                    if (mTransSum < mWarehouseQTY) {
                        mEnableTransQTY = mTransSum / mConversion;
                    } else {
                        mEnableTransQTY = mWarehouseQTY / mConversion;
                    }
                    // The limit is only shown as a hint here; submit enforces it.
                    mEdtTransNumberOfUnits.setHint(getString(R.string.sm6_enable_trans_qty) + mEnableTransQTY);
                }
            }
            // Runs for every spinner, so an error left on the units field by an earlier submit
            // disappears after any new selection.
            mEdtTransNumberOfUnits.setError(null, null);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_reset) {
                // When the placeholder is already selected, the fields are cleared here directly;
                // otherwise moving the commodity spinner to position 0 lets the selection listener
                // clear them.
                if (mSpnCommodityID.getSelectedItemPosition() == 0) {
                    mEdtTransNumberOfUnits.setText("");
                    mEdtTransNumberOfUnits.setHint("");
                    mEdtClosePrice.setText("");
                    mEdtClosePrice.setHint("");
                }
                mSpnCommodityID.setSelection(0);
            } else if (viewId == R.id.btn_submit) {
                //提交转换申请
                submit();
            } else if (viewId == R.id.tv_trans_flow) {
                // The web page goes into the parent fragment's sub_container and onto its back
                // stack, so this form stays below it and comes back on back.
                FragmentTransaction transaction = getParentFragment().getFragmentManager().beginTransaction();
                Fragment fragment = WebFragment.newInstance(mURL, "持仓转商城流程");
                transaction.add(R.id.sub_container, fragment);
                transaction.addToBackStack(HoldToStoreApplyFragment.TAG);
                transaction.commit();
            }
        }
    };

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // One handler receives the replies to the queued requests and branches on the reply
            // type: application result, enable-transfer list, or warehouse list.
            if (repVO != null) {
                if (repVO instanceof TransApplyRepVO) {
                    //收到提交转换申请应答
                    TransApplyRepVO transApplyRepVO = (TransApplyRepVO) repVO;
                    // A reply without a result shows nothing; otherwise the user always gets a
                    // dialog, with a fixed success text or the server's error message.
                    if (transApplyRepVO.getResult() != null) {
                        String message;
                        if (transApplyRepVO.getResult().getRetcode() >= 0) {
                            message = "申请成功！";
                        } else {
                            message = transApplyRepVO.getResult().getRetMessage();
                        }
                        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), message,
                                getString(R.string.sm6_ok), "", null, null, -1).show();
                        // After a successful application the form goes back to the placeholder and
                        // MemoryData is told that transfer data changed; refresh handles that same
                        // signal by reloading the limits.
                        if (transApplyRepVO.getResult().getRetcode() >= 0) {
                            mSpnCommodityID.setSelection(0);
                            MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.TRANS_DATA_CHANGE);
                        }
                    }
                } else if (repVO instanceof EnableTransQueryRepVO) {
                    // The lists are emptied before the result is examined, so an error reply
                    // leaves the commodity spinners empty rather than showing old entries.
                    mCommodityIDList.clear();
                    mCommodityNameList.clear();
                    // Ends the pull-to-refresh animation whether or not this reply came from a
                    // pull.
                    mSvRefresh.onRefreshComplete();

                    EnableTransQueryRepVO enableTransQueryRepVO = (EnableTransQueryRepVO) repVO;
                    if (enableTransQueryRepVO.getResult() != null) {
                        if (enableTransQueryRepVO.getResult().getRetcode() >= 0) {

                            // The flow link is updated on every successful reply, even one with no
                            // transferable commodities.
                            mURL = enableTransQueryRepVO.getResult().getURL();
                            EnableTransQueryRepVO.EnableTransQueryResultList resultList = enableTransQueryRepVO.getResultList();

                            // With at least one commodity, a placeholder goes first so that
                            // position 0 never stands for a real commodity, matching the position
                            // checks in the selection listener.
                            if ((resultList != null) && (resultList.getEnableTransInfoList() != null) && (resultList.getEnableTransInfoList().size() > 0)) {
                                List<EnableTransQueryRepVO.EnableTransInfo> enableTransInfoList = resultList.getEnableTransInfoList();
                                mCommodityIDList.add(getString(R.string.sm6_please_select));
                                mCommodityNameList.add(getString(R.string.sm6_please_select));
                                mSpnCommodityID.setEnabled(true);
                                mSpnCommodityName.setEnabled(true);

                                //遍历查询到的可转让合约结果
                                for (int i = 0; i < enableTransInfoList.size(); ++i) {
                                    String commodityID = enableTransInfoList.get(i).getCommodityID();
                                    mCommodityIDList.add(commodityID);
                                    mCommodityNameList.add(CommodityInfoUtil.getCommodityNameByID(commodityID));
                                    // put replaces any entry with the same commodity ID, so a
                                    // reload updates the quantity and price limit used later.
                                    mTransInfoMap.put(enableTransInfoList.get(i).getCommodityID(), enableTransInfoList.get(i));
                                }
                            } else {
                                // With nothing transferable, the single entry is a "no holding"
                                // text and both spinners are disabled so it cannot be chosen.
                                mCommodityIDList.add(getActivity().getString(R.string.sm6_no_holding));
                                mCommodityNameList.add(getActivity().getString(R.string.sm6_no_holding));
                                mSpnCommodityID.setEnabled(false);
                                mSpnCommodityName.setEnabled(false);
                            }
                        } else {
                            if (enableTransQueryRepVO.getResult() != null) {
                                DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), enableTransQueryRepVO.getResult().getRetMessage(),
                                        getString(R.string.sm6_ok), "", null, null, -1).show();
                            }
                        }
                    }
                    // Both adapters are notified on every path, including errors, so the spinners
                    // always reflect the lists after they were cleared above.
                    mCommodityIDAdapter.notifyDataSetChanged();
                    mCommodityNameAdapter.notifyDataSetChanged();
                } else if (repVO instanceof CommodityWarehouseQueryRepVO) {
                    // Cleared first for the same reason as the commodity lists: an error or empty
                    // reply must not leave another commodity's warehouses.
                    mWarehouseList.clear();
                    CommodityWarehouseQueryRepVO warehouseQueryRepVO = (CommodityWarehouseQueryRepVO) repVO;
                    if (warehouseQueryRepVO.getResult() != null) {
                        if (warehouseQueryRepVO.getResult().getRetcode() >= 0) {
                            CommodityWarehouseQueryRepVO.WarehouseQueryResultList resultList = warehouseQueryRepVO.getResultList();
                            // As with commodities, a placeholder at position 0 comes before the
                            // warehouse names, so the selection listener's position 0 check skips
                            // it.
                            if ((resultList != null) && (resultList.getWarehouseInfoList() != null) && (resultList.getWarehouseInfoList().size() > 0)) {
                                List<CommodityWarehouseQueryRepVO.WarehouseInfo> warehouseInfoList = resultList.getWarehouseInfoList();
                                mSpnWarehouse.setEnabled(true);
                                mWarehouseList.add(getString(R.string.sm6_please_select));
                                for (int i = 0; i < warehouseInfoList.size(); ++i) {
                                    mWarehouseList.add(warehouseInfoList.get(i).getWarehouseName());
                                    // Name and info are stored together, so the spinner text and
                                    // the map key always match.
                                    mWarehouseInfoMap.put(warehouseInfoList.get(i).getWarehouseName(), warehouseInfoList.get(i));
                                }
                            } else {
                                // With no warehouse for this commodity, the single "no warehouse"
                                // entry is shown and the spinner is disabled, which leaves
                                // mWareHouseID empty and blocks submit.
                                mWarehouseList.add(getActivity().getString(R.string.sm6_no_wareHouse));
                                mSpnWarehouse.setEnabled(false);
                            }
                        } else {
                            // The server's error message is shown; the warehouse spinner is left
                            // with an empty list.
                            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), warehouseQueryRepVO.getResult().getRetMessage(),
                                    getString(R.string.sm6_ok), "", null, null, -1).show();
                        }
                    }
                    // Notified on every path so the warehouse spinner always matches
                    // mWarehouseList.
                    mWarehouseAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All views are looked up from this layout; the spinners, fields and listeners below
        // depend on these IDs.
        View view = inflater.inflate(R.layout.sm6_fragment_hold_to_store_apply, container, false);

        mSvRefresh = (PullToRefreshScrollView) view.findViewById(R.id.sv_refresh);

        //合约代码下拉框
        mSpnCommodityID = (Spinner) view.findViewById(R.id.spn_commodity_id);
        //仓库下拉框
        mSpnWarehouse = (Spinner) view.findViewById(R.id.spn_warehouse);
        //合约名称下拉框
        mSpnCommodityName = (Spinner) view.findViewById(R.id.spn_commodity_name);
        //转换数量
        mEdtTransNumberOfUnits = (EditText) view.findViewById(R.id.et_delivery_number_of_units);
        //结算价格
        mEdtClosePrice = (EditText) view.findViewById(R.id.et_delivery_close_price);

        mTvTransSum = (TextView) view.findViewById(R.id.tv_delivery_sum);
        //流程说明
        mTvTransFlow = (TextView) view.findViewById(R.id.tv_trans_flow);
        //提交
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);
        //重置
        mBtnReset = (Button) view.findViewById(R.id.btn_reset);

        //设置下拉框监听（分别有合约代码，合约名称，仓库）
        mSpnCommodityID.setOnItemSelectedListener(spOnItemSelectedListener);
        mSpnCommodityName.setOnItemSelectedListener(spOnItemSelectedListener);
        mSpnWarehouse.setOnItemSelectedListener(spOnItemSelectedListener);

        //重置和提交按钮监听
        mBtnSubmit.setOnClickListener(btnOnClickListener);
        mBtnReset.setOnClickListener(btnOnClickListener);
        //流程说明监听 点击展开转换流程
        mTvTransFlow.setOnClickListener(btnOnClickListener);
        //转换数量监听 自动计算总和
        mEdtTransNumberOfUnits.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEdtTransNumberOfUnits.addTextChangedListener(etTextWatcher);
            }
        });
        //scrollview刷新控件监听
        mSvRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull before MemoryData has finished initialising ends the refresh at once
                // without sending a query.
                if (!MemoryData.getInstance().initIsFinish()) {
                    mSvRefresh.onRefreshComplete();
                    return;
                }
                // A pull passes dialog type 2 to the query, while initData and refresh pass 0.
                updateData(2);
            }
        });

        //合约代码适配器
        mCommodityIDAdapter = new ArrayAdapter<>(getActivity(), R.layout.sm6_item_actv, mCommodityIDList);
        // Each spinner uses the shared dropdown layout for its open list and its own item layout
        // for the closed view.
        mCommodityIDAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnCommodityID.setAdapter(mCommodityIDAdapter);
        //合约名称适配器
        mCommodityNameAdapter = new ArrayAdapter<>(getActivity(), R.layout.sm6_item_actv, mCommodityNameList);
        mCommodityNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnCommodityName.setAdapter(mCommodityNameAdapter);
        //仓库适配器
        mWarehouseAdapter = new ArrayAdapter<>(getActivity(), R.layout.sm6_item_actv, mWarehouseList);
        mWarehouseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnWarehouse.setAdapter(mWarehouseAdapter);

        // Registers the handler for the enable-transfer, warehouse and application replies of the
        // tasks queued by this fragment.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        //结算价格监听
        mEdtClosePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most two decimal places: "12.3456" splits into "12" and "3456" and is
                // rewritten as "12.34" with the cursor at the end. Text without exactly one dot,
                // such as "12" or "1.2.3", is left as typed, and "12." splits into a single part
                // because split drops the trailing empty string.
                if (!TextUtils.isEmpty(s)) {
                    //以点分割
                    String[] array = s.toString().split("\\.");

                    if (array.length == 2 && array[1].length() > 2) {                                            //点后有数字而且长度大于2位
                        // Rewriting the text calls this watcher again, but the shortened text has
                        // at most two decimals, so it stops there.
                        mEdtClosePrice.setText(String.format("%s.%s", array[0], array[1].substring(0, 2)));
                        mEdtClosePrice.setSelection(mEdtClosePrice.getText().length());
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The first load uses dialog type 0, the same as refresh.
        updateData(0);
    }

    //获取可转换信息
    private void updateData(int dialogType) {
        // Asks for the commodities this user can transfer; the reply is handled in the
        // EnableTransQueryRepVO branch of onReceiveRepVOListener.
        EnableTransQueryReqVO enableTransQueryReqVO = new EnableTransQueryReqVO();
        enableTransQueryReqVO.setUserID(MemoryData.getInstance().getUserID());
        enableTransQueryReqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask communicateTask = new CommunicateTask(this, enableTransQueryReqVO, false);
        communicateTask.setDialogType(dialogType);
        // The request is queued through MemoryData instead of being sent directly, so its reply
        // comes back through the fragment's registered listener.
        MemoryData.getInstance().addTask(communicateTask);
    }

    /*
     * 发送仓库信息查询
     */
    protected void queryWarehouseInfo() {
        CommodityWarehouseQueryReqVO commodityWarehouseQueryReqVO = new CommodityWarehouseQueryReqVO();
        commodityWarehouseQueryReqVO.setUserID(MemoryData.getInstance().getUserID());
        commodityWarehouseQueryReqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // Reads mCommodityID when called, so it is only meaningful after the commodity reply
        // confirmed that this commodity is still selected.
        commodityWarehouseQueryReqVO.setCommodityID(mCommodityID);

        // Queued like updateData; the reply fills the warehouse spinner in the
        // CommodityWarehouseQueryRepVO branch.
        CommunicateTask communicateTask = new CommunicateTask(this, commodityWarehouseQueryReqVO, false);
        MemoryData.getInstance().addTask(communicateTask);
    }

    /*
     * 提交转换申请
     */
    protected void submit() {
        //判断页面空数据，以及数量不能大于可转换数量
        if (TextUtils.isEmpty(mCommodityID)) {
            // Checks run in form order and stop at the first problem: commodity, warehouse, units
            // present, units non-zero, units within the limit, price present, price non-zero,
            // price within the maximum.
            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), getActivity().getString(R.string.sm6_no_select_commodity),
                    getString(R.string.sm6_ok), "", null, null, -1).show();
        } else if (TextUtils.isEmpty(mWareHouseID)) {
            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), getActivity().getString(R.string.sm6_no_select_wareHouse),
                    getString(R.string.sm6_ok), "", null, null, -1).show();
        } else if (TextUtils.isEmpty(mEdtTransNumberOfUnits.getText().toString())) {
            // Field errors are shown on the field and focus moves there, while missing spinner
            // choices are reported in a dialog.
            mEdtTransNumberOfUnits.setError(getActivity().getString(R.string.sm6_is_not_empty));
            mEdtTransNumberOfUnits.requestFocus();
        } else if (Integer.parseInt(mEdtTransNumberOfUnits.getText().toString()) == 0) {
            mEdtTransNumberOfUnits.setError("转换数量不能为0！");
            mEdtTransNumberOfUnits.requestFocus();
        } else if (Integer.parseInt(mEdtTransNumberOfUnits.getText().toString()) > mEnableTransQTY) {
            // Compared with mEnableTransQTY, the limit set when the warehouse was chosen, e.g. 13
            // units against a limit of 12 is refused.
            mEdtTransNumberOfUnits.setError("转换件数不能大于可转换件数!");
            mEdtTransNumberOfUnits.requestFocus();
        } else if (TextUtils.isEmpty(mEdtClosePrice.getText())) {
            mEdtClosePrice.setError(getActivity().getString(R.string.sm6_is_not_empty));
            mEdtClosePrice.requestFocus();
        } else if (StrConvertTool.strToDouble(mEdtClosePrice.getText().toString(), 0) == 0) {
            mEdtClosePrice.setError("结算价格不能为0");
            mEdtClosePrice.requestFocus();
        } else {
            //判断结算价格输入是否超过最大结算价
            double highClosePrice = StrConvertTool.strToDouble(mTransInfoMap.get(mCommodityID).getHighClosePrice(), 0);
            // Compared with the high settlement price stored in mTransInfoMap for the selected
            // commodity, the same value shown in the price hint.
            if (StrConvertTool.strToDouble(mEdtClosePrice.getText().toString(), 0) > highClosePrice) {
                mEdtClosePrice.setError("不能大于最大结算价格:" + mTransInfoMap.get(mCommodityID).getHighClosePrice());
                mEdtClosePrice.requestFocus();
            } else {
                //确定申请
                DialogTool.createConfirmDialog(getActivity(), getActivity().getString(R.string.sm6_confirm_dialog_title), "确定申请？", getActivity().getString(R.string.sm6_ok),
                        getActivity().getString(R.string.sm6_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //填写请求VO参数并发送
                                TransApplyReqVO transApplyReqVO = new TransApplyReqVO();
                                // The request is only built once the user confirms, so it reads
                                // the fields as they are when the dialog's OK button is pressed.
                                transApplyReqVO.setUserID(MemoryData.getInstance().getUserID());
                                transApplyReqVO.setSessionID(MemoryData.getInstance().getSessionID());

                                transApplyReqVO.setCommodityID(mCommodityID);
                                transApplyReqVO.setWarehouseID(mWareHouseID);
                                // Units and price are sent as the typed strings, not as parsed
                                // numbers.
                                transApplyReqVO.setTransQuantity(mEdtTransNumberOfUnits.getText().toString());
                                transApplyReqVO.setClosePrice(mEdtClosePrice.getText().toString());

                                // Queued like the other requests; the outcome arrives in the
                                // TransApplyRepVO branch of onReceiveRepVOListener.
                                CommunicateTask communicateTask = new CommunicateTask(HoldToStoreApplyFragment.this, transApplyReqVO);
                                MemoryData.getInstance().addTask(communicateTask);
                            }
                        }, null, -1).show();
            }
        }
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        // As PickUpApplyFragment: after an apply the limits are reloaded.
        if (refreshDataType == ERefreshDataType.REFRESH
                || refreshDataType == ERefreshDataType.TRANS_DATA_CHANGE) {
            // Going back to the placeholder first clears the commodity, the warehouse and the
            // inputs, so no selection depends on limits from before the reload.
            mSpnCommodityID.setSelection(0);
            updateData(0);
        }
    }
}
