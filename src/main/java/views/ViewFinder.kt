package views

/**
 * 与 [support.ViewFinder] 是同一个工具
 */
typealias ViewFinder = support.ViewFinder
