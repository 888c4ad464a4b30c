package com.ld.share.strategy

/**
 * Declares no members, so implementers need provide no methods.
 */
interface ShareStrategy
