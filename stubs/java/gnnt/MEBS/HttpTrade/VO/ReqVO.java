// Replaces the HttpTrade library (not available): base of the request VOs; the concrete class's fields are the request's tags.
package gnnt.MEBS.HttpTrade.VO;

public abstract class ReqVO {
    protected String protocolName;

    /** Sets {@link #protocolName}; called by {@link #getProtocolName()} when it is still null. */
    protected abstract void setProtocolName();

    /** A fresh, empty response object of the paired type. */
    public abstract RepVO getRepVO();

    public String getProtocolName() {
        if (protocolName == null) {
            setProtocolName();
        }
        return protocolName;
    }
}
