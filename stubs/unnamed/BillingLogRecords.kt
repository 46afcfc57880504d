/*
 * Stand-ins for Play Billing's private logging layer that ComponentHolder2's billing-logger copy
 * calls: the lite-proto messages (com.google.android.gms.internal.play_billing zz* log records),
 * their copy-on-write builders, the transport wrapper (com.android.billingclient.api.zzcn) and its
 * proto transformer (zzcm), and the library's warning logger (zze). Members are the ones the copy
 * calls. Records encode with protobuf CodedOutputStream (field numbers are this stand-in's own).
 */
package unnamed

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.Transport
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

/** The billing result a result-update action reports (s3-billing: BillingOutcome = BillingResult). */
typealias BillingOutcome = BillingResult

/** The datatransport runtime the logger initializes and asks for a factory. */
typealias TransportRuntimeHolder = TransportRuntime

/** The datatransport back end the library logs to (CCT). */
object TransportBackends {
    @JvmField
    val DEFAULT_BACKEND: CCTDestination = CCTDestination.INSTANCE
}

/** An encoding by name (datatransport Encoding.of). */
fun EncodingName(name: String): Encoding = Encoding.of(name)

/** getTransport without the payload class: the billing logger's transports carry LogEvents. */
fun TransportFactory.getTransport(
    name: String,
    encoding: Encoding,
    transformer: Transformer<LogEvent, ByteArray>
): Transport<LogEvent> = getTransport(name, LogEvent::class.java, encoding, transformer)

/** The transport's payload transformer: an event goes out as its encoded bytes. */
class ProtoTransformer(val kind: Byte) : Transformer<LogEvent, ByteArray> {
    override fun apply(event: LogEvent): ByteArray = event.toByteArray()
}

/** The library's log helper (zze): warnings under the logger's tag. */
object BillingLog {
    @JvmStatic
    fun warn(tag: String) {
        Log.w(tag, "Unable to log.")
    }
}

/** Sends events through the transport unless setting it up failed. */
class BillingLogTransport {
    @JvmField
    var transport: Transport<LogEvent>? = null

    @JvmField
    var disabled: Boolean = false

    fun log(event: LogEvent) {
        if (disabled) {
            Log.w("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            transport!!.send(Event.ofData(event))
        } catch (e: Throwable) {
            Log.w("BillingLogger", "logging failed.")
        }
    }
}

/** Base of the log records: copyable, encodable. */
abstract class BillingRecord : Cloneable {
    public override fun clone(): BillingRecord = super.clone() as BillingRecord

    abstract fun writeTo(out: CodedOutputStream)

    fun toByteArray(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        writeTo(out)
        out.flush()
        return bytes.toByteArray()
    }

    protected fun writeRecord(out: CodedOutputStream, field: Int, record: BillingRecord?) {
        if (record != null) {
            val bytes = record.toByteArray()
            out.writeByteArray(field, bytes)
        }
    }
}

/**
 * Copy-on-write builder of a record: copyOnWrite gives the builder its own copy of instance
 * before a setter changes it, build hands instance out and shares it again.
 */
open class BillingRecordBuilder(start: BillingRecord) {
    @JvmField
    var instance: BillingRecord = start
    private var shared = true

    fun copyOnWrite() {
        if (shared) {
            instance = instance.clone()
            shared = false
        }
    }

    fun build(): BillingRecord {
        shared = true
        return instance
    }
}

/** The base context every event carries: a code and an event time. */
class LogContext : BillingRecord() {
    var code = 0
    var eventTime = 0L

    fun toBuilder(): LogContextBuilder = LogContextBuilder(this)

    override fun writeTo(out: CodedOutputStream) {
        if (code != 0) out.writeInt32(1, code)
        if (eventTime != 0L) out.writeInt64(2, eventTime)
    }

    companion object {
        @JvmStatic
        fun setCode(context: LogContext, code: Int) {
            context.code = code
        }

        @JvmStatic
        fun newBuilder(): LogContextBuilder = LogContextBuilder(LogContext())
    }
}

class LogContextBuilder(start: LogContext) : BillingRecordBuilder(start) {
    fun setEventTime(time: Long) {
        copyOnWrite()
        (instance as LogContext).eventTime = time
    }
}

/** Details of a failure record: the flag the failure loggers set. */
class FailureDetails : BillingRecord() {
    var flag = false

    fun toBuilder(): FailureDetailsBuilder = FailureDetailsBuilder(this)

    override fun writeTo(out: CodedOutputStream) {
        if (flag) out.writeBool(1, true)
    }

    companion object {
        @JvmStatic
        fun setFlag(details: FailureDetails, flag: Boolean) {
            details.flag = flag
        }
    }
}

class FailureDetailsBuilder(start: FailureDetails) : BillingRecordBuilder(start)

/** A failure record with its details. */
class FailureRecord : BillingRecord() {
    private var details: FailureDetails = FailureDetails()

    fun getDetails(): FailureDetails = details

    fun toBuilder(): FailureRecordBuilder = FailureRecordBuilder(this)

    override fun writeTo(out: CodedOutputStream) {
        writeRecord(out, 1, details)
    }

    companion object {
        @JvmStatic
        fun setDetails(record: FailureRecord, details: FailureDetails) {
            record.details = details
        }
    }
}

class FailureRecordBuilder(start: FailureRecord) : BillingRecordBuilder(start)

/** A status record (the library's connection status events). */
class StatusRecord : BillingRecord() {
    override fun writeTo(out: CodedOutputStream) {
    }
}

/** A success record. */
class SuccessRecord : BillingRecord() {
    override fun writeTo(out: CodedOutputStream) {
    }
}

/** The details of an action of kind 2. */
class ActionDetails : BillingRecord() {
    override fun writeTo(out: CodedOutputStream) {
    }
}

/** A billing result's response code and debug message. */
class ResultDetails : BillingRecord() {
    var responseCode = 0
    var debugMessage: String = ""

    override fun writeTo(out: CodedOutputStream) {
        if (responseCode != 0) out.writeInt32(1, responseCode)
        if (debugMessage.isNotEmpty()) out.writeString(2, debugMessage)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): ResultDetailsBuilder = ResultDetailsBuilder(ResultDetails())

        @JvmStatic
        fun setDebugMessage(details: ResultDetails, message: String?) {
            details.debugMessage = message ?: ""
        }
    }
}

class ResultDetailsBuilder(start: ResultDetails) : BillingRecordBuilder(start) {
    fun setResponseCode(code: Int) {
        copyOnWrite()
        (instance as ResultDetails).responseCode = code
    }
}

/** An action record: its kind, action type and one payload (a result or action details). */
class ActionRecord : BillingRecord() {
    var kind = 0
    var action: BillingActionKind? = null
    var result: ResultDetails? = null
    var actionDetails: ActionDetails? = null

    override fun writeTo(out: CodedOutputStream) {
        if (kind != 0) out.writeInt32(1, kind)
        action?.let { out.writeEnum(2, it.ordinal + 1) }
        writeRecord(out, 3, result)
        writeRecord(out, 4, actionDetails)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): BillingRecordBuilder = BillingRecordBuilder(ActionRecord())

        @JvmStatic
        fun setKind(record: ActionRecord, kind: Int) {
            record.kind = kind
        }

        @JvmStatic
        fun setAction(record: ActionRecord, action: BillingActionKind) {
            record.action = action
        }

        @JvmStatic
        fun setResult(record: ActionRecord, result: ResultDetails) {
            record.result = result
            record.actionDetails = null
        }

        /** Clears the payload (result or details). */
        @JvmStatic
        fun resetPayload(record: ActionRecord) {
            record.result = null
            record.actionDetails = null
        }

        @JvmStatic
        fun setActionDetails(record: ActionRecord, details: ActionDetails?) {
            record.actionDetails = details
            record.result = null
        }
    }
}

/** One logged event: the context and one payload (failure, success, status or action). */
class LogEvent : BillingRecord() {
    var context: LogContext? = null
    var payload: BillingRecord? = null
    var payloadField = 0

    override fun writeTo(out: CodedOutputStream) {
        writeRecord(out, 1, context)
        if (payloadField != 0) writeRecord(out, payloadField, payload)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): LogEventBuilder = LogEventBuilder(LogEvent())

        private fun setPayload(event: LogEvent, field: Int, payload: BillingRecord?) {
            event.payload = payload
            event.payloadField = if (payload == null) 0 else field
        }

        @JvmStatic
        fun setFailure(event: LogEvent, record: FailureRecord?) = setPayload(event, 2, record)

        @JvmStatic
        fun setSuccess(event: LogEvent, record: SuccessRecord?) = setPayload(event, 3, record)

        @JvmStatic
        fun setStatus(event: LogEvent, record: StatusRecord?) = setPayload(event, 4, record)

        @JvmStatic
        fun setAction(event: LogEvent, record: ActionRecord?) = setPayload(event, 5, record)
    }
}

class LogEventBuilder(start: LogEvent) : BillingRecordBuilder(start) {
    fun setContext(context: LogContext?) {
        copyOnWrite()
        (instance as LogEvent).context = context
    }
}
