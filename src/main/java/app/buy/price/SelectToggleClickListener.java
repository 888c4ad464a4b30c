/*
 * Toggles a device's selection when its overlay button is clicked. The icon's own selected state
 * holds the state, and its image flips between the selected and normal radio drawables. The device
 * id and the new state are then reported to the adapter's onDeviceSelect.
 */
package app.buy.price;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ld.common.R;
import com.ld.common.bean.PhoneRsp;

import ui.binding3.OverlayButtonBinding;

public final class SelectToggleClickListener implements View.OnClickListener {
    public final OverlayButtonBinding holder;

    public final DeviceSelectBinder adapter;

    public final PhoneRsp.RecordsBean record;

    public SelectToggleClickListener(OverlayButtonBinding holder, DeviceSelectBinder adapter, PhoneRsp.RecordsBean record) {
        this.holder = holder;
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        OverlayButtonBinding binding = holder;
        // The new state is the opposite of what the view shows now, so the click handler keeps no
        // selection set of its own.
        boolean selected = !binding.backgroundIcon.isSelected();
        AppCompatImageView icon = binding.backgroundIcon;
        int iconRes;
        if (selected) {
            iconRes = R.drawable.radio_cy_sel;
        } else {
            iconRes = R.drawable.radio_cy_nor;
        }

        icon.setSelected(selected);
        icon.setImageResource(iconRes);
        adapter.onDeviceSelect.invoke(record.getDeviceId(), selected);

    }
}
