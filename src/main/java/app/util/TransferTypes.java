package app.util;

public final class TransferTypes{
	/**
	 * Only a fromTo of 2 counts as receiving. Every other value returns false.
	 */
	public static boolean isReceiveType(int fromTo) {
		boolean isReceive = fromTo == 2;
		return isReceive;
	}
}
