// Part of the stand-in of the exchange's front machines: an element of an answer (GNNT/REP tree), written as XML.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A named element holding either text or child elements. */
public class Node {
    final String name;
    private final String text;
    private final List<Node> children = new ArrayList<>();

    public Node(String name) {
        this(name, null);
    }

    public Node(String name, Object text) {
        this.name = name;
        this.text = text == null ? null : String.valueOf(text);
    }

    /** Adds a text element (none when value is null) and returns this. */
    public Node add(String name, Object value) {
        if (value != null) {
            children.add(new Node(name, value));
        }
        return this;
    }

    /** Adds an element and returns this. */
    public Node add(Node child) {
        children.add(child);
        return this;
    }

    /** The first child of that name, added when absent. */
    public Node get(String name) {
        for (Node child : children) {
            if (child.name.equals(name)) {
                return child;
            }
        }
        Node child = new Node(name);
        children.add(child);
        return child;
    }

    /** An element with one text child per entry of the record. */
    public static Node of(String name, Map<String, String> record) {
        Node node = new Node(name);
        for (Map.Entry<String, String> e : record.entrySet()) {
            node.add(e.getKey(), e.getValue());
        }
        return node;
    }

    void write(StringBuilder out) {
        out.append('<').append(name).append('>');
        if (text != null) {
            out.append(escape(text));
        }
        writeChildren(out);
        out.append("</").append(name).append('>');
    }

    void writeChildren(StringBuilder out) {
        for (Node child : children) {
            child.write(out);
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
