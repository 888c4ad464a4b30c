package app.tracking2

import com.google.gson.reflect.TypeToken
import com.ld.track.LDBaseResponse

/**
 * Response type of an event upload: only code and message are read.
 */
class UploadResultType : TypeToken<LDBaseResponse<Any?>>()
