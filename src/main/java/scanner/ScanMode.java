package scanner;

/** How many codes a scan session reads. */
public enum ScanMode {
    /** One code per frame: the first code decoded is reported. */
    SINGLE
}
