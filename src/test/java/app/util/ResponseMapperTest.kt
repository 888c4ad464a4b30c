package app.util

import app.calltrace.HttpRequester
import app.globals.AppGlobals
import app.http.ClientConfig
import com.google.gson.JsonParseException
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * How every business call's answer becomes a result: the token-invalid code ends the session
 * through the settings' dispatcher, other failures keep their message, and thrown errors fall
 * into the code buckets the screens show.
 */
class ResponseMapperTest {

    @After
    fun clearSettings() {
        AppGlobals.settings = null
    }

    @Test
    fun tokenInvalidCodeGoesToTheDispatcherAndOtherAnswersMapToResults() {
        val dispatched = mutableListOf<Any?>()
        AppGlobals.settings = ClientConfig("http://127.0.0.1/", 401, { dispatched += it })

        val kicked = ResponseMapper.toResult(ApiFailedResponse(401, "logged in elsewhere", null))
        assertTrue(kicked.isFailure)
        assertEquals(listOf<Any?>("logged in elsewhere"), dispatched)

        val failed = ResponseMapper.toResult(ApiFailedResponse(500, "no stock", null))
        assertEquals("no stock", failed.exceptionOrNull()?.message)
        assertEquals("ok", ResponseMapper.toResult(ApiSuccessResponse("ok")).getOrNull())
        assertNull(ResponseMapper.toResult(ApiEmptyResponse<Any>(0, "", null)).getOrThrow())
        val timeout = SocketTimeoutException()
        assertEquals(timeout, ResponseMapper.toResult(ApiErrorResponse<Any>(timeout)).exceptionOrNull())
        assertEquals(1, dispatched.size)
    }

    @Test
    fun tokenInvalidCodeWithoutAMessageStillEndsTheSession() {
        val dispatched = mutableListOf<Any?>()
        AppGlobals.settings = ClientConfig("http://127.0.0.1/", 401, { dispatched += it })

        val kicked = runBlocking { HttpRequester().executeHttp(false, true) { ApiResponse<String>(code = 401) } }
        assertTrue(kicked is ApiFailedResponse<*>)
        assertEquals(listOf<Any?>(null), dispatched)
    }

    @Test
    fun aSuccessfulCallWhosePayloadFailsKeepsItsMessage() {
        val result = ResponseMapper.wrapResult(Result.success(ApiResponse<String>(code = 500, msg = "no stock"))) as Result<*>
        assertEquals("no stock", result.exceptionOrNull()?.message)
    }

    @Test
    fun thrownErrorsFallIntoTheirCodeBuckets() {
        assertEquals(10404, ResponseMapper.errorCode(UnknownHostException()))
        assertEquals(10100, ResponseMapper.errorCode(SocketTimeoutException()))
        assertEquals(10200, ResponseMapper.errorCode(JsonParseException("bad json")))
        assertEquals(10001, ResponseMapper.errorCode(IllegalStateException()))
        assertEquals("Failed: boom", ResponseMapper.errorMessage(IllegalStateException("boom")))
    }
}
