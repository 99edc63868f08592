// Replaces the HttpTrade library (not available): base of the response VOs that HTTPCommunicate fills by field name.
package gnnt.MEBS.HttpTrade.VO;

public abstract class RepVO {
}
