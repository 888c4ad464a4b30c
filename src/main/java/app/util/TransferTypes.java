package app.util;

public final class TransferTypes{
	/**
	 * Only a fromTo of 2 counts as receiving. Every other value returns false.
	 */
	public static boolean isReceiveType(int fromTo) {
		return fromTo == 2;
	}

	/**
	 * Whether select-all under this fromTo must respect the 50-device cap and the minimum remaining
	 * time: only the receiving (change-device) selection hands its devices on for a change.
	 */
	public static boolean needsLimitCheck(int fromTo) {
		return isReceiveType(fromTo);
	}
}
