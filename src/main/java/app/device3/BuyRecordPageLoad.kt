/*
 * Loads one page of purchase records for the logged-in user, drops orders whose status is outside
 * BuyRecordViewModel.validStatuses and publishes the result in recordsLiveData. The page number
 * and page size come from the view model, and the server's page count is written to
 * viewModel.totalPages before filtering. Responses that are not successful reach the LiveData
 * unchanged.
 */
package app.device3

import app.log.ServiceLocator
import app.service.consumeRecordLambda
import com.ld.network.entity.ApiResponse
import com.ld.common.bean.RechargeRsp
import com.ld.network.entity.ApiSuccessResponse
import login.LoginManager2

/**
 * 任务：分页加载购买记录。
 *
 * 该任务调用接口获取当前页数据，过滤掉状态异常的订单后将结果设置到
 * recordsLiveData 供页面展示。
 */
class BuyRecordPageLoad(private val viewModel: BuyRecordViewModel) {

    suspend fun run() {
        val validStatuses = BuyRecordViewModel.validStatuses
        val mModel = viewModel.mModel
        // If mModel is null the whole chain yields null, so recordsLiveData is set to null.
        val response = mModel?.executeHttp {
            @Suppress("UNCHECKED_CAST")
            mModel.consumeRecordLambda(
                LoginManager2.getInstance().uid,
                LoginManager2.getInstance().token,
                viewModel.page,
                viewModel.PAGE_SIZE
            ) as ApiResponse<RechargeRsp>
        }

        // Extract total pages from response
        (response?.data as? RechargeRsp)?.let { rsp ->
            viewModel.totalPages = rsp.pages
        }

        // Filter dirty orders
        val result = response
        val filtered = if (result is ApiSuccessResponse) {
            val successResponse = result
            val rsp = successResponse.response as? RechargeRsp
            rsp?.let {
                val records = rsp.records
                // An empty or null record list skips filtering, and the original response object
                // is reused.
                if (!records.isNullOrEmpty()) {
                    // Example: statuses 0, 1, 3, 2, 7 keep three records and log "filtered 2 dirty
                    // orders, status=[3,7]".
                    val valid = records.filter { it.status in validStatuses }
                    if (valid.size < records.size) {
                        val dirtyStatuses = records.filter { it.status !in validStatuses }
                            .joinToString(",") { "${it.status}" }
                        ServiceLocator.logBusinessWithTag("BuyRecord", "filtered ${records.size - valid.size} dirty orders, status=[$dirtyStatuses]")
                    }
                    // Rebuild RechargeRsp with filtered records
                    RechargeRsp().apply {
                        current = rsp.current
                        size = rsp.size
                        pages = rsp.pages
                        total = rsp.total
                        this.records = ArrayList(valid)
                    }
                } else rsp
            }
        } else null

        // 非成功的响应原样写回 / Responses that are not successful are passed on unchanged
        viewModel.recordsLiveData.setValue(
            @Suppress("UNCHECKED_CAST")
            if (result is ApiSuccessResponse) ApiSuccessResponse(filtered) as ApiResponse<RechargeRsp> else result
        )
    }
}
