/*
 * Names ModeDispatcher's javax.mail / javax.activation copies (Session.loadProvidersFromStream,
 * DataHandler.getInputStream, MimePartDataSource) give the library's classes: LineReader =
 * LineInputStream, MailDataHandler = DataHandler (its base MIME type and content handler, private in
 * the library, worked out through the public MimeType and CommandMap), MimePartSource = MimePart
 * (openInput = the part's raw content stream, as MimePartDataSource reads it).
 */
package unnamed

import java.io.InputStream
import javax.activation.CommandMap
import javax.activation.DataContentHandler
import javax.activation.DataHandler
import javax.activation.MimeType
import javax.mail.MessagingException
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimePart

typealias LineReader = com.sun.mail.util.LineInputStream
typealias MailDataHandler = DataHandler
typealias MimePartSource = MimePart

/** The content type without parameters (DataHandler.getBaseType); the full type when it does not parse. */
fun DataHandler.baseType(): String {
    val type = contentType
    return try {
        MimeType(type).baseType
    } catch (e: javax.activation.MimeTypeParseException) {
        type
    }
}

/** The handler the default command map has for the base type (DataHandler.getDataContentHandler). */
fun DataHandler.findContentHandler(): DataContentHandler? =
    CommandMap.getDefaultCommandMap().createDataContentHandler(baseType())

fun DataHandler.contentType(): String = contentType

/** The part's content stream, not decoded (MimePartDataSource.getInputStream). */
fun MimePart.openInput(): InputStream = when (this) {
    is MimeBodyPart -> rawInputStream
    is MimeMessage -> rawInputStream
    else -> throw MessagingException("Unknown part")
}

fun MimePart.contentType(): String = contentType
