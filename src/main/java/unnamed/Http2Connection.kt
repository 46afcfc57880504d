/*
 * Multiplexes streams over one socket, keeping them in a map guarded by the connection's monitor.
 * On the write side, writeData enforces the connection send window: writers wait on the monitor
 * while writeBytesTotal has reached writeBytesMaximum. removeStream's notifyAll wakes them so they
 * can notice a closed stream. On the read side, acknowledgeReadBytes batches window updates, which
 * are queued as tasks on writerQueue. shutdown sends at most one GOAWAY, then closes the streams,
 * the writer, the socket and the task queues in that order.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.InterruptedIOException
import java.net.Socket

import okio.Buffer

/** A connection to a remote peer that carries several streams over one socket. */
internal class Http2Connection(builder: PackageRegistry) : Closeable {
	val protocol: Protocol = builder.protocol

	val streams: MutableMap<Int, Http2Stream> = mutableMapOf()

	val connectionName: String = builder.connectionName

	/**
	 * Sent as the last processed stream id in the GOAWAY frame written by sendGoodbye.
	 */
	var lastGoodStreamId = 0

	var nextStreamId = 3

	val taskRunner: TaskRunner

	val writerQueue: TaskQueue
	val pingQueue: TaskQueue
	val pushQueue: TaskQueue

	var peerSettings: Settings = DEFAULT_SETTINGS

	val pushObserver: SocketPlatform

	/** Total stream bytes read that have been acknowledged with a window update. */
	var readBytesAcknowledged: Long = 0

	/** Total stream bytes written. */
	var writeBytesTotal: Long = 0

	/** Total number of bytes that may be written before waiting for the window to grow. */
	var writeBytesMaximum: Long = 0

	val okHttpSettings = Settings().apply {
		set(7, 16 * 1024 * 1024)
	}

	var isShutdown = false

	val socket: Socket

	val writer: FrameWriter

	val readerRunnable: ReaderRunnable

	val currentPushRequests: MutableSet<Int> = mutableSetOf()

	var pingsSent: Long = 0

	/** Total stream bytes read. */
	var readBytesTotal: Long = 0

	var pongsReceived: Long = 0

	var degradedPingsSent: Long = 0

	var degradedPongsReceived: Long = 0

	init {
		taskRunner = builder.taskRunner

		writerQueue = taskRunner.newQueue()
		pingQueue = taskRunner.newQueue()
		pushQueue = taskRunner.newQueue()
		pushObserver = SocketPlatform.LEVEL_6

		peerSettings = DEFAULT_SETTINGS
		// The send window starts at the peer's initial window size, so writes can send that many
		// bytes before they block.
		writeBytesMaximum = peerSettings.initialWindowSize.toLong()
		socket = builder.socket
		writer = FrameWriter(builder.sink)
		readerRunnable = ReaderRunnable(this, FrameReader(builder.source))
	}

	override fun close() {
		shutdown(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null)
	}

	fun flush() {
		writer.flush()
	}

	@Synchronized 
	fun removeStream(streamId: Int): Http2Stream? {
		// Waking all waiters lets writers blocked in writeData for this stream see that it is gone
		// and fail with "stream closed".
		val stream = streams.remove(streamId)
		(this as java.lang.Object).notifyAll()
		return stream
	}

	fun writeData(streamId: Int, outFinished: Boolean, buffer: Buffer?, byteCount: Long) {
		if (byteCount == 0L) {
			// Empty data frames are not flow-controlled.
			writer.data(outFinished, streamId, buffer, 0)
			return
		}

		var remaining = byteCount
		while (remaining > 0) {
			var toWrite: Int
			// Checking the window and reserving bytes inside one lock keeps concurrent writers
			// from claiming the same window space; the frame itself is written outside the lock.
			synchronized(this) {
				try {
					// Wait until the write window has room.
					while (writeBytesTotal >= writeBytesMaximum) {
						if (!streams.containsKey(streamId)) {
							throw IOException("stream closed")
						}
						(this as java.lang.Object).wait()
					}
				} catch (e: InterruptedException) {
					Thread.currentThread().interrupt() // Retain interrupted status.
					throw InterruptedIOException()
				}

				// Write as much as both the window and the maximum frame size allow.
				toWrite = minOf(remaining, writeBytesMaximum - writeBytesTotal).toInt()
				// Example: with 40000 bytes left, an empty window of 65535 and a maxDataLength of
				// 16384, the frames are 16384, 16384 and 7232 bytes, and only the last carries
				// outFinished.
				toWrite = minOf(toWrite, writer.maxDataLength)
				writeBytesTotal += toWrite.toLong()
			}

			remaining -= toWrite.toLong()
			writer.data(outFinished && remaining == 0L, streamId, buffer, toWrite)
		}
	}

	fun writeSynResetLater(streamId: Int, errorCode: ErrorCode) {
		val tag = "$connectionName[$streamId] writeSynReset"
		writerQueue.schedule(WriteSynResetTask(tag, this, streamId, errorCode), 0L)
	}

	fun writeWindowUpdateLater(streamId: Int, unacknowledgedBytesRead: Long) {
		val tag = "$connectionName[$streamId] windowUpdate"
		writerQueue.schedule(WindowUpdateTask(tag, this, streamId, unacknowledgedBytesRead), 0L)
	}

	fun failConnection(e: IOException?) {
		val errorCode = ErrorCode.PROTOCOL_ERROR
		shutdown(errorCode, ErrorCode.PROTOCOL_ERROR, e)
	}

	/**
	 * Failures are swallowed at each step so that later teardown still runs. Streams are copied
	 * and cleared under the lock but closed outside it.
	 */
	fun shutdown(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
		// Make an attempt to relay the condition to the peer.
		try {
			sendGoodbye(connectionCode)
		} catch (_: IOException) {
		}

		// Tear down streams, the writer and the socket.
		var streamsToClose: Array<Http2Stream>? = null
		synchronized(this@Http2Connection) {
			if (streams.isNotEmpty()) {
				streamsToClose = streams.values.toTypedArray()
				streams.clear()
			}
			Unit
		}

		if (streamsToClose != null) {
			for (stream in streamsToClose!!) {
				try {
					stream.close(streamCode, cause)
				} catch (_: IOException) {
				}
			}
		}

		try {
			writer.close()
		} catch (_: IOException) {
		}

		try {
			socket.close()
		} catch (_: IOException) {
		}

		// Release the task queues.
		writerQueue.shutdown()
		pingQueue.shutdown()
		pushQueue.shutdown()
	}

	@Synchronized
	fun acknowledgeReadBytes(unacknowledgedBytesRead: Long) {
		readBytesTotal += unacknowledgedBytesRead
		val unacknowledged = readBytesTotal - readBytesAcknowledged
		val max = (okHttpSettings.initialWindowSize / 2).toLong()
		if (unacknowledged >= max) {
			writeWindowUpdateLater(0, unacknowledged)
			readBytesAcknowledged += unacknowledged
		}
	}

	@Synchronized 
	fun getStream(streamId: Int): Http2Stream? {
		return streams[streamId]
	}

	/**
	 * Locks the writer before the connection. The isShutdown flag makes only the first caller
	 * write GOAWAY; later calls return quietly.
	 */
	@Throws(IOException::class)
	fun sendGoodbye(statusCode: ErrorCode) {
		synchronized(writer) {
			val lastGoodStreamId: Int

			synchronized(this) {
				if (isShutdown) return
				isShutdown = true
				lastGoodStreamId = this.lastGoodStreamId
			}

			writer.goAway(lastGoodStreamId, statusCode, ByteTable.EMPTY)
		}
	}

	companion object {
		val DEFAULT_SETTINGS: Settings = Settings().apply {
			set(7, 65535)
			set(5, 16384)
		}
	}


}
