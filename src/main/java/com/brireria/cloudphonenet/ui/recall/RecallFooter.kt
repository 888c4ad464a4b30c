/*
 * Empty marker type; an instance in the recall list selects the footer binder.
 */
package com.brireria.cloudphonenet.ui.recall

import androidx.annotation.Keep

@Keep
class RecallFooter
