// Replaces the HttpTrade library (not available): posts a ReqVO as XML to a front machine and fills the paired RepVO from the answer.
package gnnt.MEBS.HttpTrade;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Request: {@code <GNNT><REQ name="protocolName"><FIELD>value</FIELD>…</REQ></GNNT>}, one element per declared field of the
 * concrete ReqVO class. Answer: {@code <GNNT><REP name="…">…</REP></GNNT>}; each child element of REP fills the RepVO field of
 * the same name: text into String fields, an element into an instance of the field's class, and every child element named X
 * into a List field named X. Synchronous; on any failure the empty RepVO is returned.
 */
public class HTTPCommunicate {
    private final String mUrl;
    private volatile boolean mIncludeNullTag = true;

    public HTTPCommunicate(String url) {
        this.mUrl = url;
    }

    /** true: null fields are sent as empty elements; false: they are left out. */
    public void setIncludeNullTag(boolean includeNullTag) {
        this.mIncludeNullTag = includeNullTag;
    }

    public RepVO getResponseVO(ReqVO req) {
        RepVO rep = req.getRepVO();
        try {
            byte[] answer = post(buildRequest(req));
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(answer));
            Element root = doc.getDocumentElement();
            Element repElement = firstChild(root, "REP");
            fill(rep, repElement != null ? repElement : root, new ArrayList<Object>());
        } catch (Exception e) {
            return req.getRepVO();
        }
        return rep;
    }

    private byte[] buildRequest(ReqVO req) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element gnnt = doc.createElement("GNNT");
        doc.appendChild(gnnt);
        Element reqElement = doc.createElement("REQ");
        reqElement.setAttribute("name", req.getProtocolName());
        gnnt.appendChild(reqElement);
        for (Field field : req.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(req);
            if (value == null && !mIncludeNullTag) {
                continue;
            }
            Element param = doc.createElement(field.getName());
            param.setTextContent(value == null ? "" : String.valueOf(value));
            reqElement.appendChild(param);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(doc), new StreamResult(out));
        return out.toByteArray();
    }

    private byte[] post(byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream os = connection.getOutputStream();
            os.write(body);
            os.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            InputStream is = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            is.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Fills target's fields from the child elements of element; outers holds the enclosing objects (for inner classes). */
    private void fill(Object target, Element element, List<Object> outers) throws Exception {
        outers.add(target);
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element child = (Element) node;
            Field field = findField(target.getClass(), child.getTagName());
            if (field == null) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            if (List.class.isAssignableFrom(type)) {
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) field.get(target);
                if (list == null) {
                    list = new ArrayList<Object>();
                    field.set(target, list);
                }
                Type generic = field.getGenericType();
                Class<?> itemType = String.class;
                if (generic instanceof ParameterizedType) {
                    Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        itemType = (Class<?>) arg;
                    }
                }
                list.add(valueOf(itemType, child, outers));
            } else {
                field.set(target, valueOf(type, child, outers));
            }
        }
        outers.remove(outers.size() - 1);
    }

    private Object valueOf(Class<?> type, Element element, List<Object> outers) throws Exception {
        if (type == String.class) {
            return element.getTextContent();
        }
        Object value = newInstance(type, outers);
        fill(value, element, outers);
        return value;
    }

    private static Object newInstance(Class<?> type, List<Object> outers) throws Exception {
        Class<?> enclosing = type.getEnclosingClass();
        if (enclosing != null && !Modifier.isStatic(type.getModifiers())) {
            Object outer = null;
            for (int i = outers.size() - 1; i >= 0 && outer == null; i--) {
                if (enclosing.isInstance(outers.get(i))) {
                    outer = outers.get(i);
                }
            }
            if (outer == null) {
                outer = newInstance(enclosing, outers);
            }
            Constructor<?> constructor = type.getDeclaredConstructor(enclosing);
            constructor.setAccessible(true);
            return constructor.newInstance(outer);
        }
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                if (!Modifier.isStatic(field.getModifiers())) {
                    return field;
                }
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Element firstChild(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(((Element) node).getTagName())) {
                return (Element) node;
            }
        }
        return null;
    }
}
