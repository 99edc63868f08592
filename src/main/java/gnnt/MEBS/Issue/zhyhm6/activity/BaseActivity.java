/*
 * Base screen that delivers RepVO responses to the UI through a PostRepVOToUIHandler created in
 * onCreate. Subclasses register a listener with setOnReceiveRepVOListener, and postRepVOToUI
 * passes each response to that same handler. Both methods use the handler, so they only work after
 * super.onCreate has run. onDestroy detaches the listener before the activity is torn down.
 */
package gnnt.MEBS.Issue.zhyhm6.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.IPostRepVOToUI;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.IPostRepVOToUI.postUI.PostRepVOToUIHandler;

public class BaseActivity extends FragmentActivity implements IPostRepVOToUI {

	protected String mTag = getClass().getName();

	/**
	 * @param onReceiveRepVOListener
	 *            the onReceiveRepVOListener to set
	 */
	protected void setOnReceiveRepVOListener(OnReceiveRepVOListener onReceiveRepVOListener) {
		mPostRepVOToUIHandler.setOnReceiveRepVOListener(onReceiveRepVOListener);
	}

	private PostRepVOToUIHandler mPostRepVOToUIHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启动handler获取并分发消息
		mPostRepVOToUIHandler = new PostRepVOToUIHandler();
	}

	@Override
	public void postRepVOToUI(RepVO repVO) {
		mPostRepVOToUIHandler.postRepVOToUI(repVO);

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy that happens before onCreate has assigned the handler.
		if (mPostRepVOToUIHandler != null) {
			mPostRepVOToUIHandler.setOnReceiveRepVOListener(null);
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
