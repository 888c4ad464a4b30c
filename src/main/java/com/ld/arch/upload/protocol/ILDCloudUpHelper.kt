/*
 * Declares ILDCloudUpHelper, an interface with no members.
 */
package com.ld.arch.upload.protocol

interface ILDCloudUpHelper
