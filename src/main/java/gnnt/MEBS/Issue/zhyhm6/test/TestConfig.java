/*
 * Holds the list of servers offered for selection in the test screens; its static block adds one
 * entry built from Constants.URL.
 */
package gnnt.MEBS.Issue.zhyhm6.test;

import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.Issue.zhyhm6.test.vo.ServiceAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试可选的服务器
 */
public class TestConfig {
	/**
	 * Must stay non-empty: HomeFragment reads element 0 when its class loads.
	 */
	public static final List<ServiceAddress> SERVICE_ADDRESS_LIST = new ArrayList<ServiceAddress>();

	static {
		SERVICE_ADDRESS_LIST.add(new ServiceAddress("本机前置机", Constants.URL));
	}
}
