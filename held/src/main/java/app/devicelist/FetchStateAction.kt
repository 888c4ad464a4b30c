/*
 * Fetches devices for keyword and pageType with the signed-in uid and token into owner.state,
 * which becomes null when mModel is null.
 */
package app.devicelist

import login.LoginManager2

class FetchStateAction(
    val owner: PhoneViewModel,
    val keyword: String,
    val pageType: Int,
) {

    suspend operator fun invoke() {
        owner.state.value = owner.mModel
            ?.yunDevices(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    keyword = keyword,
                    pageType = pageType,
            )
    }
}
