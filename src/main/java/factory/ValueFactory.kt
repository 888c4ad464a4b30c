package factory

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ld.mine.fragment.MineDeviceFragment

/**
 * Lazy initializer chosen by [type]; 8 builds the my-devices pages: the full device list first,
 * then the list of devices about to expire (MineDeviceFragment's is_all_model false).
 */
class ValueFactory(private val type: Int) : () -> List<Fragment> {
    override fun invoke(): List<Fragment> = when (type) {
        8 -> listOf(
            MineDeviceFragment().apply { arguments = bundleOf("is_all_model" to true) },
            MineDeviceFragment().apply { arguments = bundleOf("is_all_model" to false) }
        )
        else -> throw IllegalArgumentException("unknown value type $type")
    }
}
