/*
 * Pairs a display name with a server address, both as public mutable fields.
 */
package gnnt.MEBS.Issue.zhyhm6.test.vo;

/**
 * 服务器：名称和地址
 */
public class ServiceAddress {
	public String name;
	public String address;

	public ServiceAddress(String name, String address) {
		this.name = name;
		this.address = address;
	}
}
