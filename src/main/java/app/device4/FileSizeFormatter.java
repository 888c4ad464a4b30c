/*
 * Turns a byte count into a short readable size using binary units of 1024.
 */
package app.device4;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public final class FileSizeFormatter {
    @NotNull
    public static final String format(long size) {
        Object formatted;
        // The pattern always prints two decimals; a unit is chosen only when the quotient is at
        // least 1.
        DecimalFormat decimalFormat = new DecimalFormat("###.00");
        double bytes = size;
        double gigabyte = 1073741824;
        if (bytes / gigabyte >= 1.0d) {
            formatted = decimalFormat.format(bytes / gigabyte) + "GB";
        } else {
            double megabyte = 1048576;
            if (bytes / megabyte >= 1.0d) {
                formatted = decimalFormat.format(bytes / megabyte) + "MB";
            } else {
                double kilobyte = 1024;
                // Example: 1536 bytes gives 1.5 and prints "1.50KB"; 512 falls through and prints
                // "512B", as does any negative size.
                if (bytes / kilobyte >= 1.0d) {
                    formatted = decimalFormat.format(bytes / kilobyte) + "KB";
                } else {
                    formatted = Long.valueOf(size).toString() + "B";
                }
            }
        }
        return (String) formatted;
    }
}
