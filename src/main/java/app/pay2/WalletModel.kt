/*
 * Adds nothing to PayModel; wallet calls use its inherited PAY service.
 */
package app.pay2

class WalletModel : PayModel()
