package app.device3

class CheckAccountInvalidCoroutine(private val owner: AccountViewModel, private val firstArg: String?, private val secondArg: String?) {

  // Asks the account service whether the account is invalid and returns its answer
  suspend fun run(): Any? {
    val acc = owner.accountApi
    // Both arguments are required. If either one is null, a NullPointerException is thrown.
    return acc.checkAccountInvalid(firstArg!!, secondArg!!)
  }
}
