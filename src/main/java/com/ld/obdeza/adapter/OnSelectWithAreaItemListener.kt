/*
 * Marker interface with no members; implementing it adds no behaviour by itself.
 */
package com.ld.obdeza.adapter

interface OnSelectWithAreaItemListener
