/*
 * Turns an XML response stream into a populated SAX handler. parseResponse builds the handler by
 * reflection, then sanitize reads the whole stream into memory and escapes carriage returns, and
 * parseDocument installs the handler on the shared reader and parses the buffered bytes. The
 * reader field must be set before parsing, and because each parse installs its handler on that one
 * reader, concurrent parses on one instance would overwrite each other's handlers. Failures
 * surface as k_2, and streams are closed in finally blocks.
 */
package app.xml2;

import app.egg.ads.EventBusHelper;
import app.egg.ads.PriceFormatter;
import app.io.stream.TimerEditViewModel;

import com.obs.services.internal.k_2;

import net.brimeza.InstallHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlResponseParser {
    public static final PriceFormatter log = EventBusHelper.getLogger("com.obs.services.internal.RestStorageService");
    public XMLReader reader;

    public static final class RequestHandler extends BaseXmlHandler {
    }

    public static final class ResponseHandler extends BaseXmlHandler {
    }

    // Reads the whole response and escapes carriage returns so they survive XML parsing
    public static ByteArrayInputStream sanitize(TimerEditViewModel timerEditViewModel) throws k_2 {
        BufferedReader bufferedReader = null;
        try {
            try {
                StringBuilder sb = new StringBuilder();
                bufferedReader = new BufferedReader(new InputStreamReader(timerEditViewModel, "UTF-8"));
                // The loop appends 8192-char chunks until read returns -1, so the entire body is
                // held in memory before parsing.
                char[] cArr = new char[8192];
                while (true) {
                    int i = bufferedReader.read(cArr);
                    if (i == -1) {
                        break;
                    }
                    sb.append(cArr, 0, i);
                }
                // XML parsers turn raw carriage returns into line feeds, and the &#013; reference
                // keeps them as CR. As a regex, "\r" still matches only CR.
                String strReplaceAll = sb.toString().replaceAll("\r", "&#013;");
                PriceFormatter priceFormatter = log;
                // The check avoids building a string of the whole body when trace output is off.
                if (priceFormatter.logger.isTraceEnabled()) {
                    priceFormatter.trace("Response entity: " + strReplaceAll);
                }
                return new ByteArrayInputStream(strReplaceAll.getBytes("UTF-8"));
            } catch (Throwable th) {
                throw new k_2("Failed to sanitize XML document destined", th);
            }
        } finally {
            // Runs on success and failure alike, so the caller's stream is always consumed and
            // closed and cannot be reused.
            InstallHelper.closeQuietly(bufferedReader);
            InstallHelper.closeQuietly(timerEditViewModel);
        }
    }

    public final Object parseResponse(TimerEditViewModel stream, Class handlerClass) throws k_2 {
        try {
            // BaseXmlHandler subtypes must have a constructor taking XMLReader and get the shared
            // reader; other classes need a public no-argument constructor.
            Object objNewInstance = BaseXmlHandler.class.isAssignableFrom(handlerClass) ? handlerClass.getConstructor(XMLReader.class).newInstance(this.reader) : handlerClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            // Other classes are returned newly constructed, and the stream is then neither read
            // nor closed.
            if (objNewInstance instanceof DefaultHandler) {
                parseDocument((DefaultHandler) objNewInstance, sanitize(stream));
            }
            return objNewInstance;
        } catch (k_2 e) {
            throw e;
        } catch (Exception e2) {
            throw new k_2(e2);
        }
    }

    public final void parseDocument(DefaultHandler handler, ByteArrayInputStream stream) throws k_2 {
        XMLReader xMLReader = this.reader;
        // sanitize never returns null, so this only matters when parseDocument is called directly.
        if (stream == null) {
            return;
        }
        try {
            try {
                PriceFormatter priceFormatter = log;
                if (priceFormatter.logger.isDebugEnabled()) {
                    priceFormatter.debug("Parsing XML response document with handler: " + handler.getClass());
                }
                xMLReader.setContentHandler(handler);
                // Registering the handler for errors too sends SAX warnings and errors to the same
                // object that collects the content.
                xMLReader.setErrorHandler(handler);
                xMLReader.parse(new InputSource(stream));
            } catch (Exception e) {
                throw new k_2("Failed to parse XML document with handler " + handler.getClass(), e);
            }
        } finally {
            InstallHelper.closeQuietly(stream);
        }
    }
}
