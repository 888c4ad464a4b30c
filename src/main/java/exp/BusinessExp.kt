package exp

import androidx.annotation.Keep

/**
 * The business experiment block the server may attach to a received reward
 * (ReceiveRewardBean.businessExp). The app reads none of its fields.
 */
@Keep
class BusinessExp
