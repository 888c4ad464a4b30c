/*
 * Decides whether the app runs inside a multi-instance engine. detect runs its checks in a fixed
 * order and returns at the first hit: a nested or deep cache path, a host package other than
 * packageName in the paths, an engine signature in the paths, then the same two checks on the proc
 * maps text. reason names the check and the matched value.
 */
package app.elvedex

/**
 * 双开应用检测器：检查运行环境中是否存在双开引擎痕迹
 */
object ElveDexDetector {

    private val engineSignatures = setOf(
        ".zmvmp",
        "libkxqp",
        "libappcls",
        "libzmvmp",
        "libmultirunvm",
    )

    // 匹配 /data/data/ 或 /data/user/N/ 下的包名目录，捕获包名
    private val dataPathRegex =
        Regex("""/data/(?:data|user)/(?:\d+/)?([a-zA-Z][a-zA-Z0-9_]*(?:\.[a-zA-Z0-9_]+)+)/""")

    fun detect(
        packageName: String,
        cacheDirAbsolute: String,
        baseApkPath: String?,
        procMapsContent: String?,
        engineSignatures: Set<String> = ElveDexDetector.engineSignatures,
    ): Evidence {
        // Splitting on the marker gives one more part than there are occurrences, so a result
        // above 1 means the marker appears at least twice.
        val nestedDataMarkers = cacheDirAbsolute.split("/data/data/").size - 1
        val nestedUserMarkers = cacheDirAbsolute.split("/data/user/").size - 1
        val isNested = nestedDataMarkers > 1 || nestedUserMarkers > 1
        // This counts slashes: "/data/user/0/com.x/a/b/cache" has 7, which is over 6, so it is
        // flagged, while "/data/data/com.x/cache" has only 4.
        val hasDeepPath = cacheDirAbsolute.split("/").size - 1 > 6
        if (isNested || hasDeepPath) {
            return Evidence(
                isElveDex = true,
                reason = "nested_path:$cacheDirAbsolute",
            )
        }

        // baseApkPath may be null and is then dropped, so only cacheDirAbsolute is checked.
        val paths = listOf(cacheDirAbsolute, baseApkPath).filterNotNull()
        for (path in paths) {
            // The first package differing from packageName wins, so the check order decides
            // which reason is reported.
            for (pkg in extractHostPackages(path)) {
                if (pkg != packageName) {
                    return Evidence(
                        isElveDex = true,
                        reason = "host_package:$pkg",
                    )
                }
            }
        }

        // Signatures are plain substring matches, tried in the set's order.
        for (sig in engineSignatures) {
            for (path in paths) {
                if (path.contains(sig)) {
                    return Evidence(
                        isElveDex = true,
                        reason = "engine_signature:$sig",
                    )
                }
            }
        }

        // The proc maps text is scanned only when it is given, and only after every path check has
        // passed.
        procMapsContent?.let { maps ->
            for (pkg in extractHostPackages(maps)) {
                if (pkg != packageName) {
                    return Evidence(
                        isElveDex = true,
                        reason = "proc_maps_host:$pkg",
                    )
                }
            }
            for (sig in engineSignatures) {
                if (maps.contains(sig)) {
                    return Evidence(
                        isElveDex = true,
                        reason = "proc_maps_engine:$sig",
                    )
                }
            }
        }

        return Evidence(isElveDex = false, reason = "")
    }

    /**
     * Null or empty inputs are skipped, and the set drops duplicates. For example,
     * "/data/user/0/com.host.app/files/" yields com.host.app, while "/data/data/com.x" yields
     * nothing because the regex needs a trailing slash.
     */
    fun extractHostPackages(vararg paths: String?): Set<String> {
        val result = mutableSetOf<String>()
        for (path in paths) {
            if (path.isNullOrEmpty()) continue
            for (match in dataPathRegex.findAll(path)) {
                result.add(match.groupValues[1])
            }
        }
        return result
    }

    data class Evidence(
        val isElveDex: Boolean,
        val reason: String,
        val debug: String = "",
    )
}
