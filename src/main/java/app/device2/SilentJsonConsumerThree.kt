/*
 * Casts the input to JSONObject, so any other type throws, then returns Unit.
 */
package app.device2

import org.json.JSONObject

class SilentJsonConsumerThree : Function1<Any, Any> {
    override fun invoke(input: Any): Any {
        input as JSONObject
        return Unit
    }
}
