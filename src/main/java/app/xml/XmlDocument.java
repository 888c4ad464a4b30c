package app.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds DOM trees by chaining child elements from a root.
 */
public final class XmlDocument extends XmlNode {

  /**
   * Returns a new document with root element.
   *
   * @param rootElementName The name of the root element.
   * @return A document.
   * @throws ParserConfigurationException Thrown if a {@link DocumentBuilder} cannot be instantiated.
   * @throws FactoryConfigurationError Thrown if a wrong {@link DocumentBuilderFactory} is configured.
   */
  public static XmlDocument newRoot(final String rootElementName)
      throws ParserConfigurationException, FactoryConfigurationError {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // Namespace awareness lets addChild resolve prefixed names to namespace URIs.
    factory.setNamespaceAware(true);
    final DocumentBuilder builder = factory.newDocumentBuilder();
    final Document document = builder.newDocument();
    final Element rootEl = document.createElement(rootElementName);
    // The root must be appended before the constructor reads getDocumentElement.
    document.appendChild(rootEl);
    return new XmlDocument(document);
  }

  public XmlDocument(Document document) {
    this.node = null;
    this.document = document;
    // The node becomes the root element, which is null if the document has none.
    this.node = document.getDocumentElement();
  }

  /**
   * Wraps a node and, when a parent is given, appends the node to it as a side effect.
   */
  public XmlDocument(Node node, Element parent) {
    this.document = null;
    this.node = node;
    if (node instanceof Document) {
      this.document = (Document) node;
    } else {
      // A Document has no owner document, so it is used as its own.
      this.document = node.getOwnerDocument();
    }
    if (parent != null) {
      parent.appendChild(node);
    }
  }

  /**
   * Adds a child Element to the current node.
   *
   * @param eleName The name of the Element.
   */
  public final XmlDocument addChild(final String eleName) {
    final Node node = this.node;
    // The prefix is taken only when a colon follows at least one character; ":x" and "x" both use
    // the default namespace lookup.
    int prefixSeparator = eleName.indexOf(':');
    String prefix = prefixSeparator > 0 ? eleName.substring(0, prefixSeparator) : null;
    // A null prefix looks up the default namespace in scope.
    final String namespace = node.lookupNamespaceURI(prefix);
    final Document document = this.document;

    // Check that if a Element has a text element, it must be something
    // other than whitespaces. Otherwise it might be formatting.
    Node textNode = null;
    boolean hasContent = false;
    Node thisNode;
    final NodeList children = node.getChildNodes();
    // Stops at the first text node with non-whitespace content; whitespace-only text is treated as
    // formatting and allowed.
    for (int i = 0; i < children.getLength(); i++) {
      thisNode = children.item(i);
      if (Node.TEXT_NODE == thisNode.getNodeType()) {
        textNode = children.item(i);
        if (textNode.getTextContent().replaceAll("\\s", "").length() > 0) {
          hasContent = true;
          break;
        }
      }
    }
    if (hasContent) {
      throw new IllegalStateException(
          "Cannot add sub-element to element <"
              + node.getNodeName()
              + "> that contains a Text node that isn't purely whitespace: "
              + textNode);
    }
    // Without a resolved namespace a plain, non-namespaced element is created.
    final Element childNode =
        namespace == null
            ? document.createElement(eleName)
            : document.createElementNS(namespace, eleName);
    // The child is attached only when the current node is an Element.
    return new XmlDocument(childNode, (node instanceof Element ? (Element) node : null));
  }

  /**
   * Adds a text node to current node.
   *
   * @param text The text of the node.
   */
  public final void addText(final String text) {
    Node node = this.node;
    // Null text is rejected up front instead of creating an empty text node.
    if (text == null) {
      throw new IllegalArgumentException("Illegal null text value");
    }
    Node textNode = this.document.createTextNode(text);
    node.appendChild(textNode);
  }
}
