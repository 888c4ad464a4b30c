package com.ld.obdeza.model

/**
 * [ApiResult] 转为 [Result]
 */
fun <T> ApiResult<T>.toResult() = when (this) {
    is ApiResult.Success -> Result.success(this.unwrap())
    is ApiResult.Error -> Result.failure(exception = Exception(this.unwrap().errors.firstOrNull()?.toString() ?: "Error"))
}
