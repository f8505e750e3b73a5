/* Stand-in for the com.cytevia.sas framework, which is not published: only the members this project calls. */
package com.cytevia.sas.util.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlNode {

	private final Element m_element;

	public XmlNode(Element pm_element) {
		m_element = pm_element;
	}

	/** The first child element of that name, or null. */
	public XmlNode findNode(String pm_name) {
		XmlNode[] nodes = findNodes(pm_name);
		return (nodes.length == 0) ? null : nodes[0];
	}

	/** The child elements of that name, in document order. */
	public XmlNode[] findNodes(String pm_name) {
		List<XmlNode> nodes = new ArrayList<XmlNode>();
		for (Node child = m_element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && child.getNodeName().equals(pm_name)) {
				nodes.add(new XmlNode((Element) child));
			}
		}
		return nodes.toArray(new XmlNode[0]);
	}

	/** The trimmed text, or null when there is none. */
	public String getValue() {
		String text = m_element.getTextContent().trim();
		return text.isEmpty() ? null : text;
	}

	/** The value of the named child, or null when there is no such child. */
	public String getNodeValue(String pm_childName) {
		XmlNode child = findNode(pm_childName);
		return (child == null) ? null : child.getValue();
	}
}
