package app.lambdas

import android.os.Build

/**
 * Lazy initializers chosen by case: 2 tells whether the running SDK can host the virtual engine
 * (below Android 16, as VirtualAppManager.isLowEndDevice holds).
 */
class InitializerLambda(private val case: Int) : () -> Boolean {
    override fun invoke(): Boolean = when (case) {
        2 -> Build.VERSION.SDK_INT < 36
        else -> throw IllegalArgumentException("InitializerLambda: no case $case")
    }
}
