/*
 * Pushes text to a cloud device's clipboard as a background task. doInBackground sends the stored
 * text through the device, and any Exception is logged under the "clipdata" tag instead of being
 * rethrown, so a failed send still ends in the empty onSuccess.
 */
package app.util;

import com.blankj.utilcode.util.ThreadUtils;
import com.ld.cloudsdk.Device;

import app.log.ServiceLocator;

import java.util.LinkedHashMap;

public final class ClipSendTask extends ThreadUtils.SimpleTask<Void>{
	public final Device device;
	public final String clipText;
	
	public ClipSendTask(final String clipText, final Device device) {
		this.device = device;
		this.clipText = clipText;
	}
	
	@Override
	public Void doInBackground() throws Throwable {
		// A failed push is only logged, and the caller gets no signal of it.
		try {
			device.clipData(this.clipText);
		} catch (Exception e) {
			LinkedHashMap serviceMap = ServiceLocator.serviceMap;
			String message = "send clip to device fail: " + e.getMessage();
			ServiceLocator.logErrorWithTag("clipdata", message);
		}
		
		return null;
	}
	
	@Override
	public void onSuccess(Void result) {
	}
}
