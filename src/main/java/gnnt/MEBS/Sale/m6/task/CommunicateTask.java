/*
 * Runs one request on the Task framework. doTask sends the stored ReqVO through an HTTPCommunicate
 * and returns the parsed RepVO, which goes to the IPostRepVOToUI given to the constructor. The
 * communicator is picked inside doTask, so setHTTPCommunicate has to be called before the task
 * runs.
 */
package gnnt.MEBS.Sale.m6.task;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.task.Task;
import gnnt.MEBS.Sale.m6.MemoryData;

/**
 * 通讯任务：在线程池中发送请求，结果交给界面（UI线程），界面自己显示错误信息。
 * 对话框类型：0-普通加载对话框，1-提交对话框，2-无对话框（下拉刷新）
 */
public class CommunicateTask extends Task {
    private ReqVO mReqVO;
    private HTTPCommunicate mHttpCommunicate;   //不设置时使用MemoryData中的通讯工具

    public CommunicateTask(IPostRepVOToUI postUI, ReqVO reqVO) {
        super(postUI);
        this.mReqVO = reqVO;
    }

    /**
     * 调用处都传false；结果同样交给界面处理
     */
    public CommunicateTask(IPostRepVOToUI postUI, ReqVO reqVO, boolean flag) {
        // The flag is never read, so this constructor acts exactly like the two-argument one.
        this(postUI, reqVO);
    }

    public void setHTTPCommunicate(HTTPCommunicate httpCommunicate) {
        this.mHttpCommunicate = httpCommunicate;
    }

    @Override
    protected RepVO doTask() {
        // Because the choice is made here and not in the constructor, a communicator set after
        // construction still takes priority over the shared one from MemoryData.
        HTTPCommunicate httpCommunicate = mHttpCommunicate != null ? mHttpCommunicate : MemoryData.getInstance().getHttpCommunicate();
        return httpCommunicate.getResponseVO(mReqVO);
    }
}
