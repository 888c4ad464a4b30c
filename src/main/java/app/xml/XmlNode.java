/*
 * Base for DOM wrappers that hold a document and a current node. toXmlString serialises the whole
 * owning document, not just the node, and equality and hashing both use the document and node
 * pair.
 */
package app.xml;

import java.io.StringWriter;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class XmlNode {

  public Document document;
  public Node node;

  public final String toXmlString() throws TransformerException {
    final Properties props = new Properties();
    // Output properties are gathered here and copied onto the transformer below; only the XML
    // declaration is turned off, so no declaration line comes before the root element.
    props.put(OutputKeys.OMIT_XML_DECLARATION, "yes");

    StringWriter stringWriter = new StringWriter();
    StreamResult result = new StreamResult(stringWriter);
    DOMSource source = new DOMSource(document);

    TransformerFactory factory = TransformerFactory.newInstance();
    Transformer transformer = factory.newTransformer();
    for (Map.Entry<Object,Object> prop : props.entrySet()) {
      transformer.setOutputProperty((String)prop.getKey(), (String)prop.getValue());
    }
    transformer.transform(source, result);
    return stringWriter.toString();
  }

  @Override
  public final boolean equals(Object obj) {
    boolean equals = false;
    if (obj != null) {
      if (obj instanceof XmlNode) {
        XmlNode that = (XmlNode) obj;
        // The other side's node is compared whatever its node type.
        Node element = that.node;
        // Requires a non-null document on this side, else NullPointerException; a null node on
        // this side also throws once the documents match.
        if (document.equals(that.document) && node.equals(element)) {
          equals = true;
        }
      }
    }
    return equals;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(document, node);
  }
}
