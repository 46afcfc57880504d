/*
 * Names the copied protobuf-lite schema (ActivityWindowHelper.copyUnknownField / getUnknownFields)
 * gives the library's package-private UnknownFieldSetLite (the stand-in UnknownFieldBuilder) and its
 * CodedInputStream (the real class: unnamed/CodedInput.java, a copy of it, stays out of the build).
 */
package unnamed

typealias UnknownFields = UnknownFieldBuilder
typealias CodedInput = com.google.protobuf.CodedInputStream
