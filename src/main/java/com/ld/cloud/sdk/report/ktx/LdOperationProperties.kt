/*
 * Enumerates operation property keys, each constant carrying its string key in properties.
 */
package com.ld.cloud.sdk.report.ktx

enum class LdOperationProperties(val properties: String) {
    OPERATION_EVENT("operation_event"),
    GAME_ID("game_id"),
    OPERATION_ID("operation_id"),
    ERROR_RESULT("error_result"),
    SOURCE_PATH("source_path"),
    PACKAGE_NAME("package_name")
}
