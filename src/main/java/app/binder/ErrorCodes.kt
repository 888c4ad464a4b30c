/*
 * Defines a RuntimeException taking a message and an optional cause, with a companion constant
 * DEFAULT_CODE of zero.
 */
package app.binder

typealias IErrorCode = Int
class ErrorCodes : RuntimeException {

  constructor(msg: String?, ex: Throwable?,code : IErrorCode = ErrorCodes.DEFAULT_CODE) : super(msg, ex)

  constructor(msg: String, ex: Throwable?) : super(msg, ex)

  constructor(msg: String) : super(msg, null)

  companion object{
    const val DEFAULT_CODE : IErrorCode = 0
  }
}
