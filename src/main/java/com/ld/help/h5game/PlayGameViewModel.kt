/*
 * Adds nothing to its base; PlayGameActivity uses only its viewModelScope.
 */
package com.ld.help.h5game

import app.base.BaseViewModel2

class PlayGameViewModel : BaseViewModel2() {

}
