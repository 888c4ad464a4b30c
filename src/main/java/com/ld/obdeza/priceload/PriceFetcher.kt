/*
 * Declares PriceFetcher as an empty interface that gives implementers no members to provide.
 */
package com.ld.obdeza.priceload

interface PriceFetcher
